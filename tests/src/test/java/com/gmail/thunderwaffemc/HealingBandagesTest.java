/*
 * Checks the HealingBandages plug-in from folder 003 by starting a server in a temporary folder,
 * driving it with console lines and searching the printed output. Each test starts its own server,
 * calls bandage to equip a player, then asserts on messages, health values and item losses. Output
 * is collected per run call, because run clears the buffer first.
 */
package com.gmail.thunderwaffemc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** HealingBandages, 003. */
class HealingBandagesTest extends ServerTest {

	/** Shears in the hand, and paper and rose red in the inventory. */
	private String bandage(Server server, String player) {
		// Returns only the output of these three item lines, and each test that calls it ignores
		// that output.
		return run(server, "hand " + player + " SHEARS", "give " + player + " PAPER 2", "give " + player + " INK_SACK 1 1");
	}

	@Test
	void enableSavesTheDefaultConfigAndLogsTheVersion() throws Exception {
		// No run has cleared the buffer yet, so printed still holds everything the load and enable
		// printed.
		start("003");
		assertTrue(new File(dir, "plugins/HealingBandages/config.yml").exists());
		assertTrue(printed().contains("[HealingBandages] Version 1.0 has been enabled.") && printed().contains("Made by Sample_Maker."));
	}

	@Test
	void aLeftClickWithABandageHealsYourselfByFive() throws Exception {
		Server server = start("003");
		bandage(server, "alice");
		// The heal adds five: health 10 becomes 15.0, and one paper and one INK_SACK:1 are taken.
		String out = run(server, "perm alice healingbandages.use.healme", "health alice 10", "leftclick alice air");
		assertTrue(out.contains("alice's health is now 15.0") && out.contains("alice: [HealingBandages] You have healed yourself!"));
		assertTrue(out.contains("alice loses 1 PAPER") && out.contains("alice loses 1 INK_SACK:1"));
	}

	@Test
	void overFifteenHealthIsSetToTwentyAndTakesNothing() throws Exception {
		Server server = start("003");
		bandage(server, "alice");
		// At 17 the heal would pass 20, so health is set to 20.0 instead, with no message and no
		// item taken; a left-click on a block counts as well as one on air.
		String out = run(server, "op alice", "health alice 17", "leftclick alice STONE 63");
		assertTrue(out.contains("alice's health is now 20.0"));
		assertFalse(out.contains("healed") || out.contains("loses"));
	}

	@Test
	void noHealWithoutRoseRedPermissionOrALeftClick() throws Exception {
		Server server = start("003");
		// Alice is op and holds shears and paper, but her INK_SACK lacks the extra 1 that bandage
		// gives; the output of this run is kept because the next run clears the buffer.
		String out = run(server, "op alice", "hand alice SHEARS", "give alice PAPER 1", "give alice INK_SACK 1", "health alice 10", "leftclick alice air");
		bandage(server, "bob");
		// Bob has a bandage but no permission at his left-click, and after the permission is
		// granted he only right-clicks air.
		out += run(server, "health bob 10", "leftclick bob air", "perm bob healingbandages.use.healme", "rightclick bob air");
		assertFalse(out.contains("healed") || out.contains("health is now 15"));
	}

	@Test
	void aRightClickOnAnotherPlayerWithABandageHealsHim() throws Exception {
		Server server = start("003");
		bandage(server, "alice");
		bandage(server, "carol");
		// Carol has a bandage but not healothers, so only alice's click heals: bob goes from 4 to
		// 9.0, and he needs no items of his own.
		String out = run(server, "perm alice healingbandages.use.healothers", "health bob 4", "rightclick carol bob", "rightclick alice bob");
		assertTrue(out.contains("bob's health is now 9.0") && out.contains("bob: [HealingBandages] You have been healed by another player!"));
		assertTrue(out.contains("alice: [HealingBandages] You have healed a player!") && out.contains("alice loses 1 INK_SACK:1"));
		assertFalse(out.contains("carol"));
	}

	@Test
	void healingbandagedisableDisablesThePlugin() throws Exception {
		Server server = start("003");
		bandage(server, "alice");
		// Once the command has run, even an op's left-click with a bandage heals nothing.
		String out = run(server, "command alice healingbandagedisable", "op alice", "health alice 10", "leftclick alice air");
		assertTrue(out.contains("[HealingBandages] Version 1.0 has been disabled.") && out.contains("alice: [HealingBandages] Plugin disabled."));
		assertFalse(out.contains("healed"));
	}
}
