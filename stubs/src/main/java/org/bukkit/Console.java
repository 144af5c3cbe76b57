// Stand-in server's console program, not a real Minecraft server: loads the plug-in jars named on
// the command line, then reads one line at a time from standard input until "stop" (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class Console {

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."), System.out);
		for (String jar : args) {
			try {
				server.load(new File(jar));
			} catch (Exception e) {
				server.print("Could not load " + jar + ": " + e);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			line(server, line);
		}
		server.stop();
	}

	/** Runs one console line; what it does, and any error, is printed. */
	public static void line(Server server, String line) {
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
			case "console":
				server.dispatchCommand(server.getConsoleSender(), join(w, 1));
				break;
			case "command":
				server.dispatchCommand(server.getPlayer(w[1]), join(w, 2));
				break;
			case "join":
				server.getPluginManager().callEvent(new PlayerJoinEvent(server.getPlayer(w[1])));
				break;
			case "op":
				server.getPlayer(w[1]).setOp(true);
				break;
			case "perm":
				server.getPlayer(w[1]).grant(w[2]);
				break;
			case "hand":
				server.getPlayer(w[1]).getInventory().setItemInHand(item(w));
				break;
			case "give":
				server.getPlayer(w[1]).getInventory().addItem(item(w));
				break;
			case "health":
				server.getPlayer(w[1]).setHealth(Double.parseDouble(w[2]));
				break;
			case "leftclick":
			case "rightclick":
				click(server, server.getPlayer(w[1]), w);
				break;
			case "land":
				server.landArrows();
				break;
			case "wait":
				Thread.sleep(Long.parseLong(w[1]));
				break;
			case "":
				break;
			default:
				server.print("Unknown line: " + line);
			}
		} catch (Exception e) {
			server.print("Error: " + e);
		}
	}

	// "air", a block ("<material> <height>"), or for a right click another player's name.
	private static void click(Server server, Player player, String[] w) {
		if (w.length == 3 && !w[2].equals("air")) {
			server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, server.getPlayer(w[2])));
			return;
		}
		Block block = null;
		if (w.length > 3) {
			block = server.getWorld().getBlockAt(0, Integer.parseInt(w[3]), 0);
			block.setType(material(w[2]));
		}
		String side = w[0].equals("leftclick") ? "LEFT" : "RIGHT";
		PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(side + "_CLICK_" + (block == null ? "AIR" : "BLOCK")), block);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			server.print(player.getName() + "'s click is cancelled");
		}
	}

	// "<verb> <player> <material> [amount] [data value]"
	private static ItemStack item(String[] w) {
		return new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1, w.length > 4 ? Short.parseShort(w[4]) : 0);
	}

	private static Material material(String name) {
		Material material = Material.matchMaterial(name);
		if (material == null) {
			throw new IllegalArgumentException("No material " + name);
		}
		return material;
	}

	private static String join(String[] words, int from) {
		return String.join(" ", Arrays.copyOfRange(words, from, words.length));
	}
}
