/*
 * Gives players a craftable pair of named shears that launches them toward a target made of two
 * configured block types. onEnable registers the class as its own event listener, loads the
 * bundled config.yml as defaults and adds the recipe that HookRecipe builds from Hook. onClick
 * checks the held item and the clicked and targeted blocks, then sets the launch velocity. It then
 * schedules two or three delayed main-thread tasks: one adds lift and restores a removed block,
 * one optionally teleports the player under the target, and one clears temporary glass. The
 * DownBlockId, TopBlockId, TeleportAfterClick and TimeHanging settings are read from getConfig at
 * each use, so a reload takes effect on the next click.
 */
package me.Ixrivan.com;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;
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

public class Main extends JavaPlugin implements Listener{
	/**
	 * Assigned in onEnable, so it stays null until the plugin has been enabled.
	 */
	public static Main plugin; 
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * The leading reset code is part of the name, so onClick only accepts shears whose display
	 * name carries it, as Hook produces.
	 */
	public static String name = ChatColor.RESET + "Sky hook";
	boolean hanging;
	int taskID;

	public void onDisable(){ 
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info( pdfFile.getName() + " Has been disabled!"); 
		// saveDefaultConfig writes config.yml only when the file is missing, so an existing file
		// on disk is not overwritten.
		this.saveDefaultConfig();
	}
	public void onEnable(){
		Main.plugin = this;
		PluginDescriptionFile pdfFile = this.getDescription();
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		// The bundled config.yml becomes the defaults, so any key missing from the user's file
		// falls back to its bundled value.
		Configuration config = YamlConfiguration.loadConfiguration(getResource("config.yml"));
		this.getConfig().setDefaults(config);
		this.saveDefaultConfig();
		//initialize recipe
		Bukkit.addRecipe(HookRecipe());
		this.logger.info( pdfFile.getName() + " version " + pdfFile.getVersion() + " Has been enabled!"); 
	
	}
	//Detect clicks to activate hook.
	@EventHandler
	public void onClick(PlayerInteractEvent event){
		// A click on air has no clicked block and ends here, so only a click on a block whose type
		// id equals DownBlockId goes on.
		if(event.getClickedBlock() == null) return;
		if(event.getClickedBlock().getTypeId() != this.getConfig().getInt("DownBlockId")) return;
		if(!event.getPlayer().getItemInHand().getType().equals(Material.SHEARS)) return;
		if(!event.getPlayer().getItemInHand().hasItemMeta()) return;
		if(!event.getPlayer().getItemInHand().getItemMeta().hasDisplayName()) return;
		if(!event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(name)) return;
		//If right click
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR){
			//Variables
			final Player p = event.getPlayer();
			// b is the block in the line of sight within 8 blocks, which can differ from the
			// clicked block; the rest of the launch is measured from b.
			final Block b = p.getTargetBlock(null, 8);
			//If activate block or the UpBlocks
			if(b.getRelative(BlockFace.UP).getTypeId() == this.getConfig().getInt("TopBlockId") && p.hasPermission("SkyHook.use")){
				// The eye direction is doubled and raised slightly; looking straight up, (0,1,0)
				// becomes (0,2.1,0).
				p.setVelocity(p.getEyeLocation().getDirection().multiply(2).add(new Vector(0.0D,0.1D,0D)));
				// With b at y 70, landing is the block at y 67.
				final Block landing = b.getLocation().add(0D, -3D, 0D).getBlock();
				final Block above = p.getEyeLocation().getBlock().getRelative(BlockFace.UP);
				// A DownBlockId block just above the player's head is cleared so the player can
				// pass, and tagged so the 2-tick task restores only blocks that were cleared here.
				if(above.getTypeId() == this.getConfig().getInt("DownBlockId")){
					above.setType(Material.AIR);
					above.setMetadata("skyblock", new FixedMetadataValue(this, 1));
				}
				// The flag records whether glass was placed by this click, so the cleanup task
				// leaves glass that was already there.
				final boolean glass = landing.getType() == Material.AIR;
				if(glass){
					landing.setType(Material.GLASS);
				}
				p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 1f, 1f);
				// Regeneration with amplifier 1 (level II) for 100 ticks.
				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
				// This runs 2 ticks later, after the launch velocity has taken effect. It gives
				// extra lift only while the player is still below the target, and puts back the block.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					public void run(){
						if(p.getLocation().getY() < b.getY()){
							p.setVelocity(p.getVelocity().add(new Vector(0.0D,0.1D,0D)));
						}
						if(above.getType() == Material.AIR && above.hasMetadata("skyblock")){
							above.setTypeId(getConfig().getInt("DownBlockId"));
						}
					}
				}, 2);
				//Teleport player
				if(this.getConfig().getBoolean("TeleportAfterClick")){
					// The bounds are strict and 4 wide around b's corner coordinates; a teleport
					// is scheduled only if the player starts outside that square.
					if(!(p.getLocation().getX() < b.getLocation().getX() + 2 && p.getLocation().getX() > b.getLocation().getX() - 2
							&& p.getLocation().getZ() < b.getLocation().getZ() + 2 && p.getLocation().getZ() > b.getLocation().getZ() - 2)){
						Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
							public void run(){
								// After 20 ticks the setting is read again, and the player needs
								// to be inside only the x band or the z band. For example, with b
								// at x 10, z 5, a player at x 11.5, z 20 passes.
								if(getConfig().getBoolean("TeleportAfterClick") && (((p.getLocation().getX() < b.getLocation().getX() + 2 && p.getLocation().getX() > b.getLocation().getX() - 2
								|| p.getLocation().getZ() < b.getLocation().getZ() + 2 && p.getLocation().getZ() > b.getLocation().getZ() - 2))
										)) {
									// Block coordinates give the block's corner two below b, which
									// is the block just above the landing glass, so the player
									// stands on it.
									Location loc = new Location(b.getWorld(), b.getX(), b.getY() -2, b.getZ());
									loc.setPitch(p.getEyeLocation().getPitch());
									loc.setYaw(p.getEyeLocation().getYaw());
									p.teleport(loc);
								}
							}
						}, 20);
					}
				}
				// At 20 ticks per second, a TimeHanging of 5 means 100 ticks. The glass placed here
				// is removed only if it is still glass.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					public void run(){
						if(glass && landing.getType() == Material.GLASS){
							landing.setType(Material.AIR);
						}
					}
				}, 20 * this.getConfig().getInt("TimeHanging"));
			}
		}
	}
	//shears 
	public static ItemStack Hook(){
		ItemStack block = new ItemStack(Material.SHEARS);
		ItemMeta blockM = block.getItemMeta();
		blockM.setDisplayName(name);
		block.setItemMeta(blockM);
		return block;
	}
	//Grapple recipe
	public static ShapedRecipe HookRecipe(){
		ShapedRecipe recipe = new ShapedRecipe(Hook());
		// Rows read top to bottom: iron ingots on a diagonal with the string in the top-right
		// corner.
		recipe.shape(new String[]{" #S", " ##", "#  "});
		recipe.setIngredient('S', Material.STRING);
		recipe.setIngredient('#', Material.IRON_INGOT);
		return recipe;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("SkyHook")) {
			  // Exactly one argument is accepted.
			  if (args.length == 0 || args.length > 1) {
			    sender.sendMessage(ChatColor.RED + "Incorrect number of arguments.");
			    return true;
			  }
			  else {
				  // This rereads config.yml from disk.
				  if(args[0].equalsIgnoreCase("reload")){
					  this.reloadConfig();
				  }else{
					  // An unknown argument, or help without permission, sends nothing but still
					  // returns true, so Bukkit shows no usage text.
					  if(args[0].equalsIgnoreCase("help") && sender.hasPermission("SkyHook.help")){
						  if(sender instanceof Player){

						    Player p = (Player)sender;
							  p.sendMessage(ChatColor.GREEN+""+ChatColor.BOLD+"Welcome to the SkyHook plugin help");
							  p.sendMessage(ChatColor.BOLD+"How to craft the Sky hook?");
							  p.sendMessage("[ ][I][S]");
							  p.sendMessage("[ ][I][I]");
							  p.sendMessage("[I][ ][ ]");
							  p.sendMessage("Char: 'I' = Iron ingot.");
							  p.sendMessage("Char: 'S' = String.");
							  p.sendMessage("");
							  p.sendMessage(ChatColor.BOLD+"How to use it?");
							  p.sendMessage("You right click with the sky hook,");
							  p.sendMessage("on a hookable thing.");
							  p.sendMessage("Hookable thing:");
							  p.sendMessage("[C]");
							  p.sendMessage("[F]");
							  p.sendMessage("Char: 'C' = Cobble wall.");
							  p.sendMessage("Char: 'F' = Fence.");
							  p.sendMessage("THESE need to be placed blocks.");
							  p.sendMessage("Thank you for reading, can't read everything scroll up!");
						  }else{
							  sender.sendMessage(ChatColor.RED+"Only players can use this command!");
						  }

					  }
				  }
				  return true;
			  }
		}
		// Returning false for any other label lets Bukkit print the command's usage.
		return false;
	}    
}
