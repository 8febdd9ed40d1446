/*
 * Enables the plugin by registering the compass listener and the executors for givecompass,
 * compass and near. It then saves the config with its defaults copied in, for the keys the
 * handlers read.
 */
package me.Cloth;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
    	PluginManager pm = Bukkit.getPluginManager();
    	pm.registerEvents(new CompassNear(this), this);
    	getCommand("givecompass").setExecutor(new GiveCompassCommand(this));
    	getCommand("compass").setExecutor(new SpawnCompassCommand(this));
    	getCommand("near").setExecutor(new NearCommand(this));
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
