// Stand-in of the Bukkit API: a click at a slot of the open inventory or, past its last slot (raw slot), of the
// player's own, which a handler may cancel.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private final int slot;
	private final InventoryView view = new InventoryView() { };
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		slot = rawSlot < inventory.getSize() ? rawSlot : rawSlot - inventory.getSize();
	}

	public HumanEntity getWhoClicked() { return whoClicked; }

	public Inventory getInventory() { return inventory; }

	public int getSlot() { return slot; }

	public int getRawSlot() { return rawSlot; }

	public InventoryView getView() { return view; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
