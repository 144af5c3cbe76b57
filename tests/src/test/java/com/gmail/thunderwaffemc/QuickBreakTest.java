/*
 * Checks the QuickBreak plug-in from folder 003's sibling 004: the saved default config, disabling
 * on an invalid item, the usage message, and which left-clicks turn a block into air.
 */
package com.gmail.thunderwaffemc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** QuickBreak, 004. */
class QuickBreakTest extends ServerTest {

	@Test
	void enableSavesTheDefaultConfigAndAnInvalidItemDisablesThePlugin() throws Exception {
		start("004");
		assertTrue(Files.readString(new File(dir, "plugins/QuickBreak/config.yml").toPath()).contains("item_needed_to_break: GOLD_PICKAXE"));
		assertFalse(printed().contains("invalid"));
		// This second start uses the same folder and overwrites the saved config with an invalid
		// item; printed also keeps the first start's output, since only run clears the buffer.
		Server server = start("004", "item_needed_to_break: GOLDEN_SPOON");
		assertTrue(printed().contains("[SEVERE] [QuickBreak] Item is invalid! Disabling...") && printed().contains("has been disabled."));
		// The plug-in disabled itself during enable, so its command is no longer known.
		assertTrue(run(server, "command alice quickbreak").contains("Unknown command"));
	}

	@Test
	void quickbreakShowsTheUsage() throws Exception {
		assertTrue(run(start("004"), "command alice quickbreak").contains("alice: [QuickBreak] To use QuickBreak you must have the permission 'quickbreak.use'"));
	}

	@Test
	void aLeftClickWithTheItemBreaksTheBlockButNotBedrockOrTheBottomLayer() throws Exception {
		Server server = start("004");
		// A left-click with the configured item on dirt at height 5 sets the block at 0.0, 5.0,
		// 0.0 to air.
		String out = run(server, "perm alice quickbreak.use", "hand alice GOLD_PICKAXE", "leftclick alice DIRT 5");
		assertTrue(out.contains("Block at 0.0, 5.0, 0.0 is now AIR"));
		// Bedrock, a block at height 0 and a right-click all leave their block in place.
		assertFalse(run(server, "leftclick alice BEDROCK 5", "leftclick alice STONE 0", "rightclick alice STONE 5").contains("is now AIR"));
		// A different item in the hand, or bob without quickbreak.use, also breaks nothing.
		assertFalse(run(server, "hand alice WOOD_SWORD", "leftclick alice STONE 5", "hand bob GOLD_PICKAXE", "leftclick bob STONE 5").contains("is now AIR"));
	}
}
