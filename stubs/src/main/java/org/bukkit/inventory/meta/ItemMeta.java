// Stand-in of the Bukkit API: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * A plain class holding only name and lore here, while in Bukkit ItemMeta is an interface.
 */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public boolean hasDisplayName() { return displayName != null; }

	public void setLore(List<String> lore) { this.lore = lore; }

	@Override
	public boolean equals(Object other) { return other instanceof ItemMeta && toString().equals(other.toString()); }

	@Override
	public int hashCode() { return toString().hashCode(); }

	@Override
	public String toString() { return "'" + displayName + "'" + (lore != null ? " lore " + lore : ""); }
}
