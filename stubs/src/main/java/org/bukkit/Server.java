// Stand-in of the Bukkit API and of the Minecraft server: a console program that loads plug-in jars by
// their plugin.yml and turns console lines into players, blocks, events, commands and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final Logger LOG = Logger.getLogger("Minecraft");

	static {
		// The plug-ins log to "Minecraft": their lines are printed as they are.
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print(record.getMessage());
			}

			@Override
			public void flush() { }

			@Override
			public void close() { }
		});
	}

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final CommandSender console = new CommandSender();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** A server whose plug-ins keep their data in pluginsFolder/NAME. */
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	/** Loads each plug-in jar named, then runs console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String jar : args)
			server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.run(line);
		server.stop();
	}

	public static void print(String line) { System.out.println(line.replaceAll("\u00A7.", "")); }

	/** Loads a plug-in jar or classes folder in its own class loader by its plugin.yml, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()) {
			@Override
			protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null)
					return loaded;
				return findResource(name.replace('.', '/') + ".class") != null ? findClass(name) : super.loadClass(name, resolve);
			}
		};
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), this, new File(pluginsFolder, name));
		if (yml.get("commands") != null)
			for (String command : ((Map<String, Object>) yml.get("commands")).keySet())
				commands.put(command.toLowerCase(), plugin);
		plugins.add(plugin);
		// Bukkit loads every plug-in and calls onLoad before enabling any; this stub never calls
		// onLoad and enables each plug-in as soon as its jar is read.
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty())
			return;
		try {
			switch (w[0]) {
			case "join":
				Player old = players.get(w[1]);
				if (old != null && old.isBanned()) {
					print(w[1] + " is banned and may not join");
				} else {
					players.put(w[1], new Player(w[1], new Location(world, 0.5, 64, 0.5), w.length > 2 && w[2].equals("op")));
					print(w[1] + " joined");
				}
				break;
			case "give":
				online(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
				break;
			case "craft":
				craft(online(w[1]), Arrays.copyOfRange(w, 2, 11));
				break;
			case "inv":
				Player player = online(w[1]);
				for (Inventory inventory : Arrays.asList(player.getInventory(), player.getOpenInventory()))
					for (int slot = 0; inventory != null && slot < inventory.getSize(); slot++)
						if (inventory.getItem(slot) != null)
							print(inventory + " slot " + slot + ": " + inventory.getItem(slot));
				break;
			case "die":
				player = online(w[1]);
				pluginManager.callEvent(new PlayerDeathEvent(player));
				player.getInventory().clear();
				print(w[1] + " died and dropped the inventory");
				break;
			case "respawn":
				pluginManager.callEvent(new PlayerRespawnEvent(online(w[1])));
				break;
			case "click":
				player = online(w[1]);
				Inventory clicked = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
				InventoryClickEvent click = new InventoryClickEvent(player, clicked, Integer.parseInt(w[2]));
				pluginManager.callEvent(click);
				print("click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
				break;
			case "close":
				online(w[1]).closeInventory();
				break;
			case "block":
				block(w, 1).setType(Material.valueOf(w[4]));
				break;
			case "tp":
				Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
				to.setYaw(Float.parseFloat(w[5]));
				to.setPitch(Float.parseFloat(w[6]));
				online(w[1]).teleport(to);
				break;
			case "use":
				Block block = w.length > 2 ? block(w, 2) : null;
				pluginManager.callEvent(new PlayerInteractEvent(online(w[1]), block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block));
				break;
			case "tick":
				for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--)
					scheduler.tick();
				break;
			case "as":
				dispatch(online(w[1]), Arrays.copyOfRange(w, 2, w.length));
				break;
			default:
				dispatch(console, w);
			}
		} catch (RuntimeException e) {
			print("error: " + e);
		}
	}

	private Player online(String name) {
		Player player = players.get(name);
		if (player == null || !player.isOnline())
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private Block block(String[] w, int at) { return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2])); }

	private void craft(Player player, String[] cells) {
		Material[] grid = new Material[9];
		for (int i = 0; i < 9; i++)
			grid[i] = cells[i].equals("_") ? null : Material.valueOf(cells[i]);
		for (ShapedRecipe recipe : recipes)
			if (recipe.matches(grid)) {
				player.getInventory().addItem(recipe.getResult());
				print(player.getName() + " crafted " + recipe.getResult());
				return;
			}
		print("no recipe matches");
	}

	/**
	 * The boolean from onCommand is dropped, so a false return sends no usage message as Bukkit
	 * does, and plugin.yml aliases are never registered.
	 */
	private void dispatch(CommandSender sender, String[] words) {
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null)
			print("unknown command: " + words[0]);
		else
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public void addRecipe(ShapedRecipe recipe) {
		// Bukkit's addRecipe returns whether the recipe was added and prints nothing; here it
		// returns nothing and prints the result item.
		recipes.add(recipe);
		print("recipe added: " + recipe.getResult());
	}

	public void clearRecipes() {
		recipes.clear();
		print("recipes cleared");
	}

	/**
	 * Bukkit sends the message to each player with the broadcast permission and returns how many
	 * got it; this stub only prints it.
	 */
	public void broadcastMessage(String message) { print("[broadcast] " + message); }

	/**
	 * A fixed text, where Bukkit gives the name of the server implementation.
	 */
	public String getName() { return "Bukkit stand-in"; }
}
