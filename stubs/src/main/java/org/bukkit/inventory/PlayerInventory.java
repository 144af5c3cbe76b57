// Stand-in for the Bukkit API, not the real one: a player's 36 slots, of which the first is the
// hand; an empty hand holds AIR.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory {

	private final Player owner;
	private final ItemStack[] slots = new ItemStack[36];

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public ItemStack getItemInHand() {
		return slots[0] != null ? slots[0] : new ItemStack(Material.AIR, 0);
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	/** Puts the items in the first empty slot after the hand. */
	public void addItem(ItemStack item) {
		for (int i = 1; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
		}
		throw new IllegalStateException(owner.getName() + "'s inventory is full");
	}

	public boolean contains(Material material) {
		for (ItemStack slot : slots) {
			if (slot != null && slot.getType() == material) {
				return true;
			}
		}
		return false;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack slot : slots) {
			if (item.isSimilar(slot)) {
				found += slot.getAmount();
			}
		}
		return found >= amount;
	}

	/** Takes each stack's amount from the slots of the same material and data value. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (item.isSimilar(slots[i])) {
					int taken = Math.min(left, slots[i].getAmount());
					left -= taken;
					slots[i].setAmount(slots[i].getAmount() - taken);
					if (slots[i].getAmount() == 0) {
						slots[i] = null;
					}
				}
			}
			ItemStack taken = new ItemStack(item.getType(), item.getAmount() - left, item.getDurability());
			owner.getServer().print(owner.getName() + " loses " + taken);
		}
	}
}
