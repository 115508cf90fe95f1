// Stand-in of the Bukkit API: numbered slots of item stacks; a stack holds 64.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }

	public ItemStack getItem(int slot) { return items[slot]; }

	public void setItem(int slot, ItemStack item) { items[slot] = item; }

	/** Fills stacks of the same kind first, then empty slots; what finds no room is dropped. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int left = item.getAmount();
			for (int pass = 0; pass < 2; pass++)
				for (int i = 0; i < items.length && left > 0; i++) {
					if (pass == 0 ? !item.isSimilar(items[i]) : items[i] != null)
						continue;
					if (items[i] == null)
						items[i] = item.clone(0);
					int moved = Math.min(left, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + moved);
					left -= moved;
				}
		}
	}

	public void removeItem(ItemStack... remove) {
		for (ItemStack item : remove) {
			int left = item.getAmount();
			for (int i = 0; i < items.length && left > 0; i++)
				if (item.isSimilar(items[i])) {
					int taken = Math.min(left, items[i].getAmount());
					items[i].setAmount(items[i].getAmount() - taken);
					left -= taken;
					if (items[i].getAmount() == 0)
						items[i] = null;
				}
		}
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack held : items)
			if (item.isSimilar(held))
				amount -= held.getAmount();
		return amount <= 0;
	}

	/** Whether a slot holds a stack of that kind and amount. */
	public boolean contains(ItemStack item) {
		for (ItemStack held : items)
			if (item.equals(held))
				return true;
		return false;
	}

	/** Empties each slot that holds a stack of that kind and amount. */
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++)
			if (item.equals(items[i]))
				items[i] = null;
	}

	public void clear() { java.util.Arrays.fill(items, null); }

	@Override
	public String toString() { return "'" + title + "'"; }
}
