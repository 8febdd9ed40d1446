package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a plug-in, and how the stand-in server loads and enables one. */
public class JavaPlugin {
	private File dataFolder;
	private ClassLoader loader;
	private FileConfiguration config;

	/** Reads plugin.yml through the loader, creates its main class with the data folder plugins/NAME, registers its commands and enables it. */
	public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.loader = loader;
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			Bukkit.getServer().commands.put((String) name, new Command());
		}
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}

	/** Loads plugins/NAME/config.yml once, with the plug-in's own config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"), loader.getResource("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}
}
