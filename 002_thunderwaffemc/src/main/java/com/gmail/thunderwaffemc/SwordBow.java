/*
 * Plugin entry point: onEnable writes the bundled config.yml if none exists, registers this class,
 * SwordBowListener and PlayerJoin as listeners and SwordBowCommands as the /swordbow executor, and
 * creates the cooldown map that SwordBowListener reads and updates. When update_notify is true it
 * also builds an UpdateChecker and logs a warning if updateNeeded() is true. The checker is kept
 * in a field so that onPlayerJoin can repeat the notice to admins.
 */
package com.gmail.thunderwaffemc;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SwordBow extends JavaPlugin implements Listener {

	/**
	 * Last firing time per player, in System.currentTimeMillis() milliseconds, read and written by
	 * SwordBowListener through plugin.cooldown.
	 */
	protected HashMap<Player, Long> cooldown;

	/**
	 * Stays null when update_notify was false at enable time, which onPlayerJoin checks before
	 * use.
	 */
	protected UpdateChecker updateChecker;
	protected Logger log;
	public static Server server;

	@Override
	public void onEnable() {
		
		server = getServer();
		
		File config = new File(getDataFolder(), "config.yml");
		// Copies the bundled file only when none exists, so an edited config on disk is kept.
		if(!config.exists()) {
			saveResource("config.yml", false);
			saveDefaultConfig();
		}
		
		// Registers this class itself so that its onPlayerJoin handler receives events.
		getServer().getPluginManager().registerEvents(this, this);

		//Plugin version information
		PluginDescriptionFile pdf = this.getDescription();
		getLogger().info("Version " + pdf.getVersion() + " has been enabled.");
		getLogger().info("Made by ExampleDev.");
		
		//Check for a newer plugin version
		log = getLogger();
		if(getConfig().getBoolean("update_notify")) {
			updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/swordbow/files.rss");
			if (updateChecker.updateNeeded()) {
				log.warning(ChatColor.RED + "A new version is available: " + updateChecker.getVersion());
				log.warning(ChatColor.RED + "It is recommended you have the latest version");
				log.warning(ChatColor.RED + "Get the update here:");
				log.warning(ChatColor.RED + "http://dev.bukkit.org/server-mods/swordbow/files/");
			}
		}
		
		//Commands
		this.getCommand("swordbow").setExecutor(new SwordBowCommands(this));
		
		//Register Events
		PluginManager manager = getServer().getPluginManager();
		manager.registerEvents(new SwordBowListener(this), this);
		manager.registerEvents(new PlayerJoin(this), this);
		
		cooldown = new HashMap<Player, Long>();
		
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		PluginDescriptionFile pdf = this.getDescription();
		if (player.hasPermission("swordbow.admin") || player.isOp()) {
			// updateNeeded() is called again on every join by an admin or operator instead of
			// reusing the result from enable time.
			if (updateChecker != null && updateChecker.updateNeeded()) {
				// A line made only of color codes shows as a blank spacer above and below the
				// notice.
				player.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW);
				player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Update" + ChatColor.YELLOW + "---");
				player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "An update for SwordBow is available!");
				player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "Your version: " + ChatColor.RED + pdf.getVersion());
				player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "Available version: " + ChatColor.GREEN + updateChecker.getVersion());
				player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "Get the update here:");
				player.sendMessage(ChatColor.BLUE + "[SwordBow] " + ChatColor.GOLD + "http://dev.bukkit.org/server-mods/swordbow/files/");
				player.sendMessage(ChatColor.YELLOW + "---" + ChatColor.GOLD + "SwordBow Update" + ChatColor.YELLOW + "---");
				player.sendMessage(ChatColor.YELLOW + "" + ChatColor.GOLD + "" + ChatColor.YELLOW);
			}
		}
	}

	public void onDisable() {
		
		PluginDescriptionFile pdf = this.getDescription();
		getLogger().info("Version " + pdf.getVersion() + " has been disabled.");

	}
	
}
