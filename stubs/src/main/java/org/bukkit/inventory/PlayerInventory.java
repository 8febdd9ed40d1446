package org.bukkit.inventory;

/** Stand-in for the Bukkit API: slots 0 to 35 (0 is in hand), then boots, leggings, chestplate and helmet as 36 to 39. */
public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[40];

	public int getSize() {
		return 36;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < getSize(); i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Puts the item in the first empty slot; a full inventory keeps nothing. */
	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		if (slot >= 0) {
			items[slot] = item;
		}
	}

	public ItemStack getBoots() {
		return items[36];
	}

	public ItemStack getLeggings() {
		return items[37];
	}

	public ItemStack getChestplate() {
		return items[38];
	}

	public ItemStack getHelmet() {
		return items[39];
	}

	public void setBoots(ItemStack item) {
		items[36] = item;
	}

	public void setLeggings(ItemStack item) {
		items[37] = item;
	}

	public void setChestplate(ItemStack item) {
		items[38] = item;
	}

	public void setHelmet(ItemStack item) {
		items[39] = item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(' ').append(i).append('=').append(items[i]);
			}
		}
		return text.toString();
	}
}
