// Stand-in of the Bukkit API: a plug-in, given its description, server and data folder by the server that
// loads it; its config is plugins/NAME/config.yml, with the jar's config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile description;
	private Server server;
	private File configFile;
	private YamlConfiguration config;

	/**
	 * Bukkit sets these while it constructs the plug-in, but here the config methods fail until
	 * the server calls init.
	 */
	public final void init(PluginDescriptionFile description, Server server, File dataFolder) {
		this.description = description;
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public PluginDescriptionFile getDescription() { return description; }

	public Server getServer() { return server; }

	public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

	public YamlConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null)
			config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
			// Bukkit logs only failed saves, while this stub also prints each successful one.
			Server.print("saved " + configFile);
		} catch (IOException e) {
			Server.print("could not save " + configFile + ": " + e);
		}
	}

	/** Copies the jar's config.yml where the file is missing. */
	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		try (InputStream in = getResource("config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
			Server.print("saved " + configFile);
		} catch (IOException e) {
			Server.print("could not save " + configFile + ": " + e);
		}
	}

	public void onEnable() { }

	public void onDisable() { }

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
