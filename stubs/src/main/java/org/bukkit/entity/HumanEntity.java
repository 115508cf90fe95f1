// Stand-in of the Bukkit API: a named entity with a 36-slot inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class HumanEntity extends CommandSender {
	private final String name;
	private final Inventory inventory;

	public HumanEntity(String name) {
		this.name = name;
		inventory = new Inventory(36, name + "'s inventory");
	}

	@Override
	public String getName() { return name; }

	public Inventory getInventory() { return inventory; }
}
