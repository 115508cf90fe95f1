/*
 * Runs a hardcore respawn gate. A death while holding at least two diamonds earns two diamonds
 * back on respawn. Each respawn lists the player and, two ticks later, either opens a shared
 * nine-slot menu or kicks and bans them. While a name is listed, every click is cancelled, menu
 * slot 2 pays two diamonds and unlists, slot 6 bans, and closing any inventory bans. onEnable must
 * run first, as it sets the static instance used by the delayed task and by other classes.
 */
package me.Ixrivan.com;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Assigned in onEnable; null before that.
	 */
	public static Main plugin;

	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * One inventory object shared by every player; each openDeathInventory call rewrites its
	 * contents for all viewers.
	 */
	public static Inventory respawn = Bukkit.createInventory(null, 9, ChatColor.RESET + "You have died, choose.");

	List<String> players = new ArrayList<String>();

	/**
	 * Names that died with two or more diamonds; each entry yields one refund of two, then is
	 * removed.
	 */
	List<String> refunds = new ArrayList<String>();
	@Override
	public void onDisable() {

		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been disabled!");

		// Removes every recipe on the server when the plugin stops.
		this.getServer().clearRecipes();

	}

	public void onEnable() {

		plugin = this;

		PluginDescriptionFile pdfFile = this.getDescription();

		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);

		this.logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " Has been enabled!");

	}

	public void openDeathInventory(Player player) {

		// The menu is opened before filling; the viewer sees the writes below because it is the
		// same object.
		player.openInventory(respawn);

		ItemStack PAY = new Wool(DyeColor.GREEN).toItemStack(1);
		ItemStack LEAVE = new Wool(DyeColor.RED).toItemStack(1);

		ItemMeta pay = PAY.getItemMeta();
		pay.setDisplayName(ChatColor.GREEN + "Respawn");
		List<String> payS = new ArrayList<String>();
		payS.add(ChatColor.BOLD + "Costs: " + ChatColor.RESET + "2 diamonds");
		pay.setLore(payS);
		PAY.setItemMeta(pay);

		ItemMeta leave = LEAVE.getItemMeta();
		leave.setDisplayName(ChatColor.RED + "Die in peace");
		List<String> leaveS = new ArrayList<String>();
		leaveS.add(ChatColor.BOLD + "Costs: " + ChatColor.RESET + "Your life");
		leave.setLore(leaveS);
		LEAVE.setItemMeta(leave);

		ItemStack fence = new ItemStack(Material.FENCE);

		// Fences fill all nine slots, then slots 2 and 6 are overwritten, leaving pay at 2 and die
		// at 6.
		for (int i=0; i < 9; i++) {
			respawn.setItem(i, fence);
		}

		respawn.setItem(2, PAY);
		respawn.setItem(6, LEAVE);	

	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {

		final Player p = event.getPlayer();

		// Every respawn lists the player, with or without diamonds.
		players.add(p.getName());

		if (!players.contains(event.getPlayer().getName()))
			return;

		// Example: dying with 5 diamonds put the name here; adding 2 makes the delayed check find
		// at least 2 and open the menu.
		if (refunds.contains(p.getName())) {
			p.getInventory().addItem(new ItemStack(Material.DIAMOND, 2));
			refunds.remove(p.getName());
		}

		// Runs 2 server ticks later on the main thread with the player captured above.
		this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
			public void run(){
				if (p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 2)) {
					plugin.openDeathInventory(p);
				} else {
					p.kickPlayer("You got banned, because you've died in a hardcore server. Thank you for playing on the server!");
					plugin.getServer().broadcastMessage(p.getName() + " died, he may rest in peace now!");
					p.setBanned(true);
				}
			}
		},2);

	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {

		Player p = (Player) event.getWhoClicked();

		if (!players.contains(p.getName()))
			return;

		// Cancelled in any inventory, so a listed player cannot move items while choosing.
		event.setCancelled(true);

		ItemStack PAY = new Wool(DyeColor.GREEN).toItemStack(1);
		ItemStack LEAVE = new Wool(DyeColor.RED).toItemStack(1);

		ItemMeta pay = PAY.getItemMeta();
		pay.setDisplayName(ChatColor.GREEN + "Respawn");
		List<String> payS = new ArrayList<String>();
		payS.add(ChatColor.BOLD + "Costs: " + ChatColor.RESET + "2 diamonds");
		pay.setLore(payS);
		PAY.setItemMeta(pay);

		ItemMeta leave = LEAVE.getItemMeta();
		leave.setDisplayName(ChatColor.RED + "Die");
		List<String> leaveS = new ArrayList<String>();
		leaveS.add(ChatColor.BOLD + "Costs: " + ChatColor.RESET + "Your life");
		leave.setLore(leaveS);
		LEAVE.setItemMeta(leave);

		// Menu slot 2 pays and 6 dies, matching openDeathInventory. Other slots, and the player's own
		// inventory below the menu, do nothing.
		if (event.getRawSlot() == 2) {
			// Diamonds are checked again at click time; with fewer than two, the pay slot bans
			// just like slot 6.
			if (p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 2)) {
				event.setCancelled(true);
				p.getInventory().removeItem(new ItemStack(Material.DIAMOND, 2));
				// Leave the list first so closing the menu does not count as dying
				players.remove(p.getName());
				p.closeInventory();
				return;
			} else {
				event.setCancelled(true);
				// Unlisting before the kick makes the close handler return early if it fires for
				// this player.
				players.remove(p.getName());
				p.kickPlayer("You got banned, because you've died in a hardcore server. Thank you for playing on the server!");
				p.setBanned(true);
				plugin.getServer().broadcastMessage(p.getName() + " died, he may rest in peace now!");
				return;
			}
		} else if (event.getRawSlot() == 6) {
			event.setCancelled(true);
			players.remove(p.getName());
			p.kickPlayer("You got banned, because you've died in a hardcore server. Thank you for playing on the server!");
			p.setBanned(true);
			plugin.getServer().broadcastMessage(p.getName() + " died, he may rest in peace now!");
			return;
		}

	}

	@EventHandler
	public void onInventoryclose(InventoryCloseEvent event) {

		Player p = (Player) event.getPlayer();

		// A listed player closing any inventory, by any means, is kicked and banned.
		if (!players.contains(p.getName()))
			return;

		p.kickPlayer("You got banned, because you've died in a hardcore server. Thank you for playing on the server!");
		p.setBanned(true);
		plugin.getServer().broadcastMessage(event.getPlayer().getName() + " died, he may rest in peace now!");

	}

	@EventHandler
	public void onDead(PlayerDeathEvent event) {

		// Diamonds are counted across all stacks.
		if (!event.getEntity().getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 2))
			return;

		refunds.add(event.getEntity().getName());

	}

}
