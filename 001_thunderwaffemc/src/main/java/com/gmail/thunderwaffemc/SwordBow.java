/*
 * Serves as the plugin's entry point. On enable it writes the default config if absent, may run an
 * update check, binds the /swordbow command to SwordBowCommands, and registers itself,
 * SwordBowListener and PlayerJoin as event listeners. The cooldown map and update checker are
 * shared state: the listener reads and writes the map, and this class's own join handler reads the
 * checker. That handler reports an update only when onEnable created the checker, which requires
 * update_notify to be true at enable time.
 */
package com.gmail.thunderwaffemc;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SwordBow extends JavaPlugin implements Listener {
	
	// Time of each player's last arrow shot, in milliseconds
	protected HashMap<Player, Long> cooldown;
	/**
	 * Stays null unless update_notify was true during onEnable, which is why onPlayerJoin tests
	 * for null before using it.
	 */
	protected UpdateChecker updateChecker;
    /**
     * Set from getLogger() inside onEnable and used for the update warnings there.
     */
    protected Logger log;
	
	public void onEnable() {
	    // The default config.yml is written only when the data folder holds no file of that name.
	    File configFile = new File(getDataFolder(), "config.yml");
	    if (!(configFile.exists())) {
	        saveResource("config.yml", false);
	        saveDefaultConfig();
	    }
	    // Registers this class so that its own onPlayerJoin receives join events, in addition to
	    // the handler in PlayerJoin.
	    getServer().getPluginManager().registerEvents(this, this);
	    PluginDescriptionFile pdf = getDescription();
	    getLogger().info("Version " + pdf.getVersion() + " has been enabled.");
	    getLogger().info("Made by Example_Author.");
	    log = getLogger();
	    if(getConfig().getBoolean("update_notify")){
	        updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/swordbow/files.rss");
	        if (updateChecker.updateNeeded()) {
	        	log.warning(ChatColor.RED + "A new version is available: " + updateChecker.getVersion());
	        	log.warning(ChatColor.RED + "It is recommended you have the latest version");
	        	log.warning(ChatColor.RED + "Get the update here:");
	        	log.warning(ChatColor.RED + "http://dev.bukkit.org/server-mods/swordbow/files/");
	        }
	    }
	    getCommand("swordbow").setExecutor(new SwordBowCommands(this));
        PluginManager manager = getServer().getPluginManager();
        manager.registerEvents(new SwordBowListener(this), this);
        manager.registerEvents(new PlayerJoin(this), this);
        // SwordBowListener keys this map by Player and overwrites a player's entry each time an
        // arrow fires.
        cooldown = new HashMap<Player, Long>();
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
    	Player player = event.getPlayer();
    	PluginDescriptionFile pdf = getDescription();
    	// Only holders of swordbow.admin or operators see the notice, which compares the running
    	// plugin's description version with the version the checker reports.
    	if (player.hasPermission("swordbow.admin") || player.isOp()) {
	        if (updateChecker != null && updateChecker.updateNeeded()) {
	            player.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW + "");
	            player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Update" + ChatColor.YELLOW + "---");
	            player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "An update for SwordBow is available!");
	            player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "Your version: " + ChatColor.RED + pdf.getVersion());
	            player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "Available version: " + ChatColor.GREEN + updateChecker.getVersion());
	            player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "Get the update here:");
	            player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "http://dev.bukkit.org/server-mods/swordbow/files/");
	            player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Update" + ChatColor.YELLOW + "---");
	            player.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW + "");
	        }
    	}
    }
    
    /**
     * Only logs the version, leaving the cooldown map and update checker as they are.
     */
    public void onDisable() {
	    PluginDescriptionFile pdf = getDescription();
	    getLogger().info("Version " + pdf.getVersion() + " has been disabled.");
    }
}
