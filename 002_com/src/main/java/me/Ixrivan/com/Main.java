/*
 * A Bukkit plugin that adds a craftable shears item named "Sky hook" and launches a player who
 * right-clicks a fence with it. The launch only happens when the block the player looks at has a
 * cobblestone wall on top. onEnable stores the static instance, registers this class as its own
 * listener and adds the recipe built from Hook(). The static plugin field must be set before
 * onClick runs, because onClick uses it for metadata and scheduling. onClick changes blocks for a
 * short time and then schedules two delayed sync tasks that undo those changes. onCommand answers
 * /SkyHook help and reload.
 */
package me.Ixrivan.com;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener
{
	public static Main plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * The reset code is part of the name, so onClick matches only items whose display name carries
	 * this exact prefix, as Hook() sets it.
	 */
	public static String name = ChatColor.RESET + "Sky hook";
	@Override
	public void onDisable() 
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been disabled!");
		// Writes the in-memory config back to the plugin's config file when the plugin shuts down.
		this.saveConfig();
	}
	@Override
	public void onEnable() 
	{
		plugin = this;
		PluginDescriptionFile pdfFile = this.getDescription();
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		Bukkit.addRecipe(HookRecipe());
		this.logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " Has been enabled!");
	}
	boolean hanging;
	int taskID;
	@EventHandler
	public void onClick(PlayerInteractEvent event)
	{
		// The checks run from cheapest to most specific, and any failing one ends the handler
		// quietly; an air click has no clicked block, so it returns here.
		if (event.getClickedBlock() == null) return;
		if (event.getClickedBlock().getType() != Material.FENCE) return;
		if (event.getPlayer().getItemInHand().getType() != Material.SHEARS) return;
		if (!event.getPlayer().getItemInHand().hasItemMeta()) return;
		if (!event.getPlayer().getItemInHand().getItemMeta().hasDisplayName()) return;
		if (!event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(name)) return;
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)
		{
			final Player p = event.getPlayer();
			// The target is the block in the line of sight up to 6 blocks away, which may differ
			// from the clicked fence; the cobblestone wall check applies to this target.
			final Block b = p.getTargetBlock(null, 6);
			if (b.getRelative(BlockFace.UP).getType() != Material.COBBLE_WALL) return;
			if (p.hasPermission("SkyHook.use"))
			{
				// Eye direction times 2 plus a small lift: looking level along +x gives a velocity
				// of (2, 0.1, 0).
				p.setVelocity(p.getEyeLocation().getDirection().multiply(2).add(new Vector(0, 0.1, 0)));
				// The landing block sits three blocks below the target block.
				final Block landing = b.getLocation().add(0, -3, 0).getBlock();
				final Block above = p.getEyeLocation().getBlock().getRelative(BlockFace.UP);
				// A fence right above the player's head is cleared so it does not block the
				// launch, and tagged so the 5-tick task restores only a block this code removed.
				if (above.getType() == Material.FENCE)
				{
					above.setType(Material.AIR);
					above.setMetadata("skyblock", new FixedMetadataValue(plugin, 1));
				}
				// Records whether this call placed the glass, so the 65-tick task never removes
				// glass that was already there.
				final boolean glass = landing.getType() == Material.AIR;
				if (glass)
				{
					landing.setType(Material.GLASS);
				}
				p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 1, 1);
				// Regeneration for 100 ticks, about 5 s, at amplifier 1 (level II).
				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
				// After 5 ticks, a player still below the target gets a small extra lift. The
				// removed fence is put back in any case.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
				{
					@Override public void run() 
					{
						if (p.getLocation().getY() < b.getY ())
						{
							p.setVelocity(p.getVelocity().add(new Vector(0, 0.1, 0)));
						}
						if (above.getType() == Material.AIR && above.hasMetadata("skyblock"))
							above.setType(Material.FENCE);
					}
				}, 5L);
				// After 65 ticks, about 3.25 s at 20 ticks per second, the glass placed here is
				// cleared only if it is still glass.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
				{
					@Override public void run() 
					{
						if (glass && landing.getType() == Material.GLASS)
						{
							landing.setType(Material.AIR);
						}
					}
				}, 65L);
			}
		}
	}
	public static ItemStack Hook()
	{
		ItemStack block = new ItemStack(Material.SHEARS);
		ItemMeta blockM = block.getItemMeta();
		blockM.setDisplayName(name);
		block.setItemMeta(blockM);
		return block;
	}
	public static ShapedRecipe HookRecipe()
	{
		// The recipe yields a fresh Hook() item; in the shape, # is an iron ingot, S is string and
		// a space is an empty slot.
		ShapedRecipe recipe = new ShapedRecipe(Hook());
		recipe.shape (
				new String[] { " #S", " ##", "#  " });
		recipe.setIngredient('S' , Material.STRING);
		recipe.setIngredient('#', Material.IRON_INGOT);
		return recipe;
	}
	@Override
	public boolean onCommand(
			CommandSender sender, 
			Command cmd, 
			String commandLabel, 
			String[] args)
	{
		if (commandLabel.equalsIgnoreCase("SkyHook"))
		{
			// Exactly one argument is accepted.
			if (args.length == 0 || args.length > 1)
			{
				sender.sendMessage(ChatColor.RED + "Incorrect number of arguments.");
			}
			else if (args[0].equalsIgnoreCase("help") &&
					sender.hasPermission("SkyHook.help"))
			{
				if (sender instanceof Player)
				{
					Player p = (Player) sender;
					p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Welcome to the SkyHook plugin help");
					p.sendMessage(ChatColor.BOLD + "How to craft the Sky hook?");
					p.sendMessage("[ ][I][S]");
					p.sendMessage("[ ][I][I]");
					p.sendMessage("[I][ ][ ]");
					p.sendMessage("Char: 'I' = Iron ingot.");
					p.sendMessage("Char: 'S' = String.");
					p.sendMessage("");
					p.sendMessage(ChatColor.BOLD + "How to use it?");
					p.sendMessage("You right click with the sky hook,");
					p.sendMessage("on a hookable thing.");
					p.sendMessage("Hookable thing:");
					p.sendMessage("[C]");
					p.sendMessage("[F]");
					p.sendMessage("Char: 'C' = Cobble wall.");
					p.sendMessage("Char: 'F' = Fence.");
					p.sendMessage("THESE need to be placed blocks.");
					p.sendMessage("Thank you for reading, can't read everything scroll up!");
				}
				else
				{
					sender.sendMessage(ChatColor.RED + "Only players can use this command!");
				}
			}
			else if (args[0].equalsIgnoreCase("reload"))
			{
				// Re-reads the config from disk, replacing the values held in memory.
				this.reloadConfig();
			}
			// Returning true for every SkyHook label stops Bukkit from printing the usage text;
			// other labels return false.
			return true;
		}
		return false;
	}
}
