// Stand-in for the Bukkit API and a Minecraft world, not the real ones: blocks are air until set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final Server server;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(new Location(this, x, y, z)));
		}
		return blocks.get(key);
	}

	public void playEffect(Location location, Effect effect, int data) {
		server.print("Effect " + effect + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("Sound " + sound + " at " + location);
	}

	public Server getServer() {
		return server;
	}
}
