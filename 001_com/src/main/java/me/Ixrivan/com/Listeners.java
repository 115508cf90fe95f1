/*
 * Runs a hardcore death prompt for players listed by name from respawn onward. On each move, a
 * listed player either gets the shared death menu opened through Main, if holding two diamonds, or
 * is kicked and banned. Clicks and closes act only on the shared Main.respawn inventory: a slot 3
 * click compares slot 2's item with rebuilt reference items to choose paying or dying, and closing
 * that inventory bans. The plugin field copies Main.plugin when the listener is built, so onEnable
 * must have run first.
 */
package me.Ixrivan.com;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Listeners implements Listener {

	/**
	 * Player names awaiting the choice, added on every respawn and removed only on the slot 3
	 * click paths.
	 */
	List<String> players = new ArrayList<String>();

	Main plugin = Main.plugin;

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		Player p = event.getPlayer();
		p.sendMessage("Debug 1");
		players.add(p.getName());
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		// Identity comparison: only the one shared menu object passes.
		if (event.getInventory() != Main.respawn)
			return;

		Player player = (Player) event.getWhoClicked();

		player.sendMessage("Debug 2");

		// ItemStack.equals compares type, data, amount and meta, so slot 2 matches only with the
		// same color, name and lore.
		ItemStack PAY = new ItemStack(Material.WOOL, 1, DyeColor.LIME.getWoolData());
		ItemStack LEAVE = new ItemStack(Material.WOOL, 1, DyeColor.RED.getWoolData());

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

		// A slot 3 click picks its branch from what sits in slot 2, not from the slot clicked.
		if (event.getSlot() == 3) {
			player.sendMessage("Debug 3");
			Player p = (Player) event.getWhoClicked();
			if (PAY.equals(event.getInventory().getItem(2))) {
				event.setCancelled(true);
				// Removing the name stops the move handler from reopening the menu.
				p.getInventory().removeItem(new ItemStack(Material.DIAMOND, 2));
				players.remove(p.getName());
				return;
			}
			if (LEAVE.equals(event.getInventory().getItem(2))) {
				event.setCancelled(true);
				player.sendMessage("Debug 4");
				p.kickPlayer("You got banned, because you've died in a hardcore server. "
						+ "Thank you for playing on the: " + plugin.getServer().getName());
				p.setBanned(true);
				Bukkit.broadcastMessage(p.getName() + " died, he may rest in peace now!");
				players.remove(p.getName());
			}

		}

	}

	@EventHandler
	public void onInventoryclose(InventoryCloseEvent event) {

		// Closing the shared menu bans whether or not the name is listed.
		if (event.getInventory() != Main.respawn)
			return;

		Player p = (Player) event.getPlayer();

		p.sendMessage("Debug 5");
		p.kickPlayer("You got banned, because you've died in a hardcore server. " + "Thank you for playing on the: "
				+ plugin.getServer().getName());
		p.setBanned(true);
		Bukkit.broadcastMessage(event.getPlayer().getName() + " died, he may rest in peace now!");

	}

	@EventHandler
	public void onWalk(PlayerMoveEvent event) {

		// Unlisted players move freely.
		if (!players.contains(event.getPlayer().getName()))
			return;

		Bukkit.broadcastMessage("walked");

		Player p = event.getPlayer();
		p.sendMessage("Debug 6");
		// Diamonds are summed across stacks. While the name stays listed, each move reopens the menu.
		if (p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 2)) {
			plugin.openDeathInventory(p);
		} else {
			p.sendMessage("Debug 7");
			p.kickPlayer("You got banned, because you've died in a hardcore server. " + "Thank you for playing on the: "
					+ Bukkit.getServerName());
			Bukkit.broadcastMessage(p.getName() + " died, he may rest in peace now!");
			p.setBanned(true);
		}

	}

}
