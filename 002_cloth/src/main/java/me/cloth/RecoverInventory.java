/*
 * On enable, registers the death listener, binds the recover and killer commands to executors that
 * share this plugin's config, and saves the config file.
 */
package me.cloth;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class RecoverInventory extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new DeathEvent(this), this);
		getCommand("recover").setExecutor(new RecoverCmd(this));
		getCommand("killer").setExecutor(new KillerCmd(this));
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
