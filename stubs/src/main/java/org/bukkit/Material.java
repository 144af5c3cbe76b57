// Stand-in for the Bukkit API, not the real one: the materials the plug-ins and the stand-in world
// use; a material's id is its place in this list.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, BEDROCK, WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD, GOLD_PICKAXE,
	ARROW, SHEARS, PAPER, INK_SACK;

	public int getId() {
		return ordinal();
	}

	/** The material of that name, in any case, or null. */
	public static Material matchMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equalsIgnoreCase(name)) {
				return material;
			}
		}
		return null;
	}
}
