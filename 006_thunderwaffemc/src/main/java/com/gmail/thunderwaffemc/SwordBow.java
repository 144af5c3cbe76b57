package com.gmail.thunderwaffemc;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SwordBow extends JavaPlugin implements Listener
{
	
	protected UpdateChecker updateChecker;
		
	/* Updater Code */
	// Logger
	protected Logger log;
	
	public void onEnable() {
		// Both calls only copy the bundled config.yml when no file exists yet, so a config the
		// server owner edited is never overwritten here.
		if (!new File(getDataFolder(), "config.yml").exists()) // If the config file has not been created, do the following code.
		{
			this.saveResource("config.yml", false);
			saveDefaultConfig();
		}
		
		this.getServer().getPluginManager().registerEvents(this, this); // Register this class as a listener
		PluginDescriptionFile pdf = this.getDescription(); // Get the descriptionFile to later get the version.
		this.getLogger().info("Version " + pdf.getVersion() + " has been enabled.");
		this.getLogger().info("Made by Example_Author.");
		
		// Updater Code
		log = getLogger();
		// The update check runs during enable, so enabling waits until updateNeeded() returns.
		if(getConfig().getBoolean("update_notify")) // If the config is set to update_notify, check for new version.
		{
			updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/swordbow/files.rss");
			if(updateChecker.updateNeeded()) {
				log.warning("A new version is available: " + updateChecker.getVersion());
				log.warning("It is recommended you have the latest version");
				log.warning("Get the update here:");
				log.warning("http://dev.bukkit.org/server-mods/swordbow/files/");
			}
		}
		
		Bukkit.getPluginManager().registerEvents(this, this); // Registers this class
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new SwordBowListener(this), this);
		// The listener reads this map on every right-click. Each value is the time of that
		// player's last shot, in milliseconds from System.currentTimeMillis().
		cooldown = new HashMap<Player, Long>();
	}
	
	public void onDisable(){
		PluginDescriptionFile pdf = this.getDescription(); // Get the descriptionFile to later get the version.
		this.getLogger().info("Version " + pdf.getVersion() + " has been disabled.");
	}
		
	/**
	 * /swordbowdisable is handled here and /swordbow goes to onSwordBowCommand. Returning false for
	 * any other command lets Bukkit show that command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("swordbow")) return onSwordBowCommand(sender, cmd, label, args);
		// Disable plugin
		if(cmd.getName().equalsIgnoreCase("swordbowdisable")){
			// Logger Info
			getLogger().info("Command /swordbowdisable was invoked. Disabling plugin...");
			sender.sendMessage(ChatColor.BLUE + "[SwordBow] Disabling plugin...");
			// Execution continues after disablePlugin returns, so the second log line and the
			// confirmation message are still sent.
			Bukkit.getPluginManager().disablePlugin(this);
			getLogger().info("The plugin was disabled with /swordbowdisable");
			sender.sendMessage(ChatColor.BLUE + "[SwordBow] Plugin disabled.");
			return true;
		}
		return false;
	}
	
	public boolean onSwordBowCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Reload the SwordBow config
		if (args.length > 0 && args[0].equalsIgnoreCase("reload") && (sender instanceof Player || sender instanceof ConsoleCommandSender) && sender.hasPermission("swordbow.reloadconfig") == true){
			reloadConfig(); // Reloads the config.
			sender.sendMessage(ChatColor.BLUE + "[SwordBow] Config successfully reloaded.");
			// Players are named by their display name. The console is named by its plain sender
			// name.
			String name = sender instanceof Player ? ((Player) sender).getDisplayName() : sender.getName();
			System.out.println(ChatColor.AQUA + name + " reloaded the SwordBow config");
		}
		return true;
	}
	
	// HashMap to store players and values.
	protected HashMap<Player, Long> cooldown;
}
