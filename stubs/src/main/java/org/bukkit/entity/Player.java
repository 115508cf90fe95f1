// Stand-in of the Bukkit API: a player, who prints what is done to them; an operator has every permission,
// anyone else none.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player extends HumanEntity {
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private final boolean op;
	private boolean online = true, banned;
	private Inventory open;

	public Player(String name, Location location, boolean op) {
		super(name);
		this.location = location;
		this.op = op;
	}

	@Override
	public boolean hasPermission(String name) { return op; }

	public boolean isOnline() { return online; }

	public boolean isBanned() { return banned; }

	/** The inventory opened over the player's own, or null. */
	public Inventory getOpenInventory() { return open; }

	public void openInventory(Inventory inventory) {
		open = inventory;
		Server.print(getName() + " opens " + inventory);
	}

	public void closeInventory() {
		Inventory closed = open;
		if (closed == null)
			return;
		open = null;
		Server.print(getName() + " closes " + closed);
		Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
	}

	public void kickPlayer(String message) {
		online = false;
		Server.print(getName() + " is kicked: " + message);
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
		Server.print(getName() + (banned ? " is banned" : " is no longer banned"));
	}

	/** Slot 0 of the inventory; air when it is empty. */
	public ItemStack getItemInHand() {
		ItemStack hand = getInventory().getItem(0);
		return hand != null ? hand : new ItemStack(Material.AIR);
	}

	/** Walks the line of sight from the eyes: the first block that is not air within range, else the last one reached. */
	public Block getTargetBlock(HashSet<Byte> transparent, int range) {
		Location eye = getEyeLocation();
		Vector look = eye.getDirection();
		Block block = null;
		for (double d = 0; d <= range; d += 0.05) {
			block = new Location(eye.getWorld(), eye.getX(), eye.getY(), eye.getZ()).add(look.getX() * d, look.getY() * d, look.getZ() * d).getBlock();
			if (block.getType() != Material.AIR)
				break;
		}
		return block;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		Server.print(getName() + "'s velocity is " + velocity);
	}

	public Vector getVelocity() { return velocity; }

	public Location getLocation() { return at(0); }

	/** Eyes are 1.62 above the feet. */
	public Location getEyeLocation() { return at(1.62); }

	private Location at(double height) {
		Location at = new Location(location.getWorld(), location.getX(), location.getY() + height, location.getZ());
		at.setYaw(location.getYaw());
		at.setPitch(location.getPitch());
		return at;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) { Server.print(getName() + " hears " + sound); }

	public void addPotionEffect(PotionEffect effect) { Server.print(getName() + " gets " + effect); }

	public void teleport(Location location) {
		this.location = location;
		Server.print(getName() + " is teleported to " + location);
	}
}
