// Stand-in of the Bukkit API: a player's view of a clicked inventory; the plug-ins call none of its members.
package org.bukkit.inventory;

public interface InventoryView {
}
