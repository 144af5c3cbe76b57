/*
 * Runs the SwordBow plug-in from folders 001, 002, 005 and 006 through the same console scenarios,
 * with most tests parameterized over the folder list. Where the folders behave differently,
 * assertEquals compares a check on the folder name with whether a message was printed. A small
 * HTTP server on the local machine serves a files feed for the update checks, and its port is
 * passed through the http.proxyPort system property. After each test, stopFeed stops that server
 * and resets the property.
 */
package com.gmail.thunderwaffemc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import com.sun.net.httpserver.HttpServer;

/** The four versions of SwordBow: 001, 002, 005 and 006. */
class SwordBowTest extends ServerTest {

	@ParameterizedTest
	@ValueSource(strings = { "001", "002", "005", "006" })
	void enableSavesTheDefaultConfigInTheDataFolderOnce(String folder) throws Exception {
		// An empty config.yml in the server's own folder shows that the default is written under
		// plugins/SwordBow instead.
		new File(dir, "config.yml").createNewFile();
		start(folder).stop();
		assertTrue(printed().contains("] Version 1.0 has been enabled.") && printed().contains("] Made by "));
		assertTrue(Files.readString(new File(dir, "plugins/SwordBow/config.yml").toPath()).contains("time_interval:"));
		// A second start finds the saved file; printed now covers both starts, so the absence of
		// the saveResource warning holds for both.
		start(folder);
		assertFalse(printed().contains("already exists"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "001", "002", "005", "006" })
	void aSwordShootsThenWaitsForTheIntervalThenShootsWithSlowness(String folder) throws Exception {
		// With a 1500 ms interval: right after a shot, 1500 ms are left and show as 1 second;
		// after wait 700, 800 ms are left and show as 0 seconds; after a further wait 900, 1600 ms
		// have passed and the next shot fires.
		Server server = start(folder, "time_interval: 1500");
		String first = run(server, "perm alice swordbow.use", "hand alice GOLD_SWORD", "rightclick alice air");
		assertTrue(first.contains("alice launches an arrow") && first.contains("Effect MOBSPAWNER_FLAMES at"));
		// Only 001 and 002 play the shoot sound, and only 002 adds slowness to the first shot.
		assertEquals(folder.equals("001") || folder.equals("002"), first.contains("Sound SHOOT_ARROW at"));
		assertEquals(folder.equals("002"), first.contains("alice gets SLOW"));
		String soon = run(server, "rightclick alice STONE 63");
		assertTrue(soon.contains("alice: [SwordBow] Wait 1 more second to shoot an arrow."));
		assertFalse(soon.contains("launches"));
		assertTrue(run(server, "wait 700", "rightclick alice air").contains("alice: [SwordBow] Wait 0 more seconds to shoot an arrow."));
		String later = run(server, "wait 900", "rightclick alice air");
		// A shot after the interval carries slowness in every folder: 40 ticks at amplifier 2.
		assertTrue(later.contains("alice launches an arrow") && later.contains("alice gets SLOW for 40 ticks, amplifier 2"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "001", "002", "005", "006" })
	void withoutIntervalNotificationAClickInTheIntervalIsCancelledExceptIn002(String folder) throws Exception {
		// The second click falls inside the interval; with notifications off, no Wait message is
		// printed.
		String out = run(start(folder, "interval_notification: false"), "op alice", "hand alice WOOD_SWORD", "rightclick alice air", "rightclick alice air");
		// Every folder except 002 reports the second click as cancelled.
		assertEquals(!folder.equals("002"), out.contains("alice's click is cancelled"));
		assertFalse(out.contains("Wait"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "001", "002", "005", "006" })
	void anotherItemAnotherClickOrNoPermissionShootsNothing(String folder) throws Exception {
		// Bob lacks permission, and alice holds shears for her right-click and uses a left-click
		// with the sword.
		String out = run(start(folder), "hand bob WOOD_SWORD", "rightclick bob air", "op alice", "hand alice SHEARS",
				"rightclick alice air", "hand alice WOOD_SWORD", "leftclick alice air");
		assertFalse(out.contains("launches"));
	}

	@ParameterizedTest
	@CsvSource({ "001, true", "002, true", "005, true", "006, true", "001, false", "002, false", "006, false" })
	void aLandedArrowIsRemovedWhenArrowPickupIsDisabled(String folder, boolean disabled) throws Exception {
		// After the shot, land makes the arrow come down; the config value alone decides whether
		// it is removed or stays.
		String out = run(start(folder, "disable_arrow_pickup: " + disabled), "op alice", "hand alice WOOD_SWORD", "rightclick alice air", "land");
		assertEquals(disabled, out.contains("Arrow of alice is removed"));
		assertEquals(!disabled, out.contains("Arrow of alice stays on the ground"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "001", "002", "006" })
	void joinRecommendsTheTextureToPlayersWhoMayUseIt(String folder) throws Exception {
		String out = run(start(folder), "perm alice swordbow.use", "join alice", "join bob");
		assertTrue(out.contains("alice: [SwordBow] It is recommended you get the SwordBow texture"));
		assertFalse(out.contains("bob:"));
		// This start writes a config with only this line over the one saved before, and alice,
		// with no permission granted in this server, gets no texture message.
		assertFalse(run(start(folder, "display_texture_message: false"), "join alice").contains("texture"));
	}

	@ParameterizedTest
	@CsvSource({ "001, swordbow disable", "002, swordbow disable", "005, swordbowdisable", "006, swordbowdisable" })
	void disableStopsThePlugin(String folder, String command) throws Exception {
		// The disable command is one word in 005 and 006 and a subcommand in 001 and 002; after
		// it, a right-click with the sword shoots nothing.
		String out = run(start(folder), "op alice", "hand alice WOOD_SWORD", "command alice " + command, "rightclick alice air");
		assertTrue(out.contains("alice: [SwordBow] Plugin disabled.") && out.contains("] Version 1.0 has been disabled."));
		assertFalse(out.contains("launches"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "001", "002" })
	void swordbowCommandShowsUsageAndCreditsAndRefusesWithoutPermission(String folder) throws Exception {
		// Bob has no swordbow.use for either command, the console is refused, and alice, once
		// given permission, sees the usage and the credits.
		String out = run(start(folder), "command bob swordbow", "command bob swordbow disable", "console swordbow",
				"perm alice swordbow.use", "command alice swordbow", "command alice swordbow credits");
		assertTrue(out.contains("bob: [SwordBow] You do not have permission to view SwordBow!"));
		assertTrue(out.contains("bob: [SwordBow] You do not have permission to disable SwordBow!"));
		// Bob's refused disable must not have disabled the plug-in.
		assertFalse(out.contains("has been disabled"));
		assertTrue(out.contains("CONSOLE: [SwordBow] Command /swordbow cannot be run from the console!"));
		assertTrue(out.contains("alice: [SwordBow] How to use SwordBow:"));
		assertTrue(out.contains("alice: [SwordBow] Plugin created by:"));
	}

	/**
	 * The running feed server, or null; kept so that serveFeed and stopFeed can stop it.
	 */
	private HttpServer feed;

	/** Serves a files feed on this machine, whose newest file has the given title. */
	private void serveFeed(String title) throws Exception {
		// A previous feed in the same test is stopped first, so each call leaves exactly one
		// server running.
		stopFeed();
		feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		feed.createContext("/server-mods/swordbow/files.rss", exchange -> {
			// The newest item comes first, followed by an older v0.9 entry.
			byte[] rss = ("<rss><channel><item><title>" + title + "</title></item><item><title>SwordBow v0.9</title></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
			// The body length is sent in the headers before the body itself is written; close then
			// ends the exchange.
			exchange.sendResponseHeaders(200, rss.length);
			exchange.getResponseBody().write(rss);
			exchange.close();
		});
		feed.start();
		System.setProperty("http.proxyPort", String.valueOf(feed.getAddress().getPort()));
	}

	@AfterEach
	void stopFeed() {
		if (feed != null) {
			feed.stop(0);
		}
		// Resetting the port keeps a stopped server's port from carrying over into the next test.
		System.setProperty("http.proxyPort", "1");
	}

	@ParameterizedTest
	@ValueSource(strings = { "001", "002", "006" })
	void anotherVersionInTheFeedIsLoggedAndToldToAdminsOnJoin(String folder) throws Exception {
		// The feed names 1.7, while the plug-in reports itself as 1.0, so an update is logged at
		// enable.
		serveFeed("SwordBow v1.7");
		Server server = start(folder);
		assertTrue(printed().contains("A new version is available: 1.7"));
		// Alice as op and bob with swordbow.admin are told on join, but only outside 006; carol
		// has neither and hears nothing.
		String out = run(server, "op alice", "perm bob swordbow.admin", "join alice", "join bob", "join carol");
		assertEquals(!folder.equals("006"), out.contains("alice: [SwordBow] Available version: 1.7"));
		assertEquals(!folder.equals("006"), out.contains("bob: [SwordBow] An update for SwordBow is available!"));
		assertFalse(out.contains("carol:"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "001", "002" })
	void noUpdateNoticeWhenTheFeedIsUnreachableNamesThisVersionOrUpdateNotifyIsOff(String folder) throws Exception {
		// No feed has been served in this test, so the check fails, and joins bring no notice.
		Server server = start(folder);
		assertTrue(printed().contains("Could not check for updates"));
		assertFalse(run(server, "op alice", "join alice").contains("An update"));
		// A feed whose newest title names 1.0, the plug-in's own version, gives no notice; the
		// buffer was cleared by the run above, so printed shows only this start.
		serveFeed("SwordBow v1.0");
		server = start(folder);
		assertFalse(printed().contains("A new version") || run(server, "op alice", "join alice").contains("An update"));
		serveFeed("SwordBow v1.7");
		// With update_notify off, even a newer feed gives no update message, and no event error is
		// printed on join.
		String off = run(start(folder, "update_notify: false"), "op alice", "join alice");
		assertFalse(off.contains("update") || off.contains("Could not pass"));
	}

	@Test
	void usePlayerArrowsTakesAnArrowForEachShotIn006() throws Exception {
		// Alice has two arrows and clicks twice, but the second click falls inside the interval;
		// bob has no arrows at all.
		String out = run(start("006", "use_player_arrows: true"), "op alice", "give alice ARROW 2", "hand alice WOOD_SWORD",
				"rightclick alice air", "rightclick alice air", "op bob", "hand bob WOOD_SWORD", "rightclick bob air");
		// Equal first and last indexes, together with the next check, mean exactly one arrow was
		// taken.
		assertEquals(out.indexOf("alice loses 1 ARROW"), out.lastIndexOf("alice loses 1 ARROW"));
		assertTrue(out.contains("alice loses 1 ARROW") && out.contains("alice: [SwordBow] Wait"));
		// The text "bob l" catches both an arrow loss and a launch for bob.
		assertFalse(out.contains("bob l"));
	}

	@Test
	void swordbowReloadReadsTheEditedConfigIn006() throws Exception {
		Server server = start("006");
		run(server, "op alice", "hand alice WOOD_SWORD", "rightclick alice air");
		Path config = new File(dir, "plugins/SwordBow/config.yml").toPath();
		// The saved default has a 3000 ms interval; editing it to 0 on disk has no effect until a
		// reload.
		Files.writeString(config, Files.readString(config).replace("time_interval: 3000", "time_interval: 0"));
		// Bob is refused the reload, so alice is still inside the old interval.
		String refused = run(server, "command bob swordbow reload", "rightclick alice air");
		assertTrue(refused.contains("alice: [SwordBow] Wait") && !refused.contains("launches"));
		String out = run(server, "command alice swordbow reload", "rightclick alice air");
		assertTrue(out.contains("alice: [SwordBow] Config successfully reloaded.") && out.contains("alice launches an arrow"));
		// The reload only read the edited file and left its contents unchanged.
		assertTrue(Files.readString(config).contains("time_interval: 0"));
	}
}
