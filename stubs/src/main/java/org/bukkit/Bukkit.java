// Stand-in of the Bukkit API: static access to the one running server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	/** The owner may be null: this stand-in keeps none. */
	public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }

	public static void addRecipe(ShapedRecipe recipe) { server.addRecipe(recipe); }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	public static void broadcastMessage(String message) { server.broadcastMessage(message); }

	public static String getServerName() { return server.getName(); }
}
