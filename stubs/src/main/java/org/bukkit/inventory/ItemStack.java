// Stand-in for the Bukkit API, not the real one: an amount of one material with a data value.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private final short data;
	private int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public short getDurability() {
		return data;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** Same material and data value. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && data == other.data;
	}

	@Override
	public String toString() {
		return amount + " " + type + (data != 0 ? ":" + data : "");
	}
}
