// Stand-in of the Bukkit API: an amount of one material, with its data value and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	public void setAmount(int amount) { this.amount = amount; }

	/** The meta to change and set back; a new one where the stack has none. */
	public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

	public void setItemMeta(ItemMeta meta) { this.meta = meta; }

	public boolean hasItemMeta() { return meta != null; }

	public boolean isSimilar(ItemStack other) { return other != null && type == other.type && data == other.data && Objects.equals(meta, other.meta); }

	@Override
	public boolean equals(Object other) { return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount; }

	@Override
	public int hashCode() { return type.hashCode(); }

	/** A stack of the same kind with another amount. */
	public ItemStack clone(int amount) {
		ItemStack clone = new ItemStack(type, amount, data);
		clone.meta = meta;
		return clone;
	}

	@Override
	public String toString() { return type + ":" + data + " x" + amount + (meta != null ? " " + meta : ""); }
}
