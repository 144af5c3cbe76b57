/*
 * Turns the server plugin on and off. On enable it registers its own arrow-hit handler and a
 * separate sword listener, writes the default config, and creates the per-player cooldown map that
 * the listener reads and updates. It also handles one command that disables the plugin at runtime.
 * It removes every arrow as soon as it hits something.
 */
package com.gmail.thunderwaffemc;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SwordBow extends JavaPlugin implements Listener {

	/**
	 * Holds the time of each player's last sword shot, in milliseconds from
	 * System.currentTimeMillis; stays null until onEnable assigns it.
	 */
	protected HashMap<Player, Long> cooldown;
    @Override
    public void onEnable(){
        this.getServer().getPluginManager().registerEvents(this, this);
        PluginDescriptionFile pdf = this.getDescription();
        this.getLogger().info("If you recieve any errors for this version ("+pdf.getVersion()+")"
        		+ "   then report it to the SwordBow BukkitDev site.");
        this.getLogger().info("Version "+pdf.getVersion()+" has been enabled.");
        this.getLogger().info("Made by Example_Author.");
        // Writes the bundled config.yml only when no file exists yet, so the keys the listener
        // reads (time_interval, slowness_time_limit and others) have values on first run.
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(this, this);
        PluginManager manager = getServer().getPluginManager();
    	manager.registerEvents(new SwordBowListener(this, this), this);
    	this.cooldown = new HashMap<Player, Long>();
		saveConfig();

    }

    @Override
    public void onDisable() {
	    	PluginDescriptionFile pdf = this.getDescription();
	        this.getLogger().info("Version "+pdf.getVersion()+" has been disabled.");        
	}

    @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only this command name is handled; returning false for any other lets Bukkit show that
		// command's usage text.
		if(cmd.getName().equalsIgnoreCase("swordbowdisable")) {
			this.getLogger().info("Command /swordbowdisable was invoked. Disabling plugin...");
			sender.sendMessage(ChatColor.BLUE + "[SwordBow] Disabling plugin...");
			Bukkit.getPluginManager().disablePlugin(this);
			this.getLogger().info("The plugin was disabled with /swordbowdisable");
			sender.sendMessage(ChatColor.BLUE + "[SwordBow] Plugin disabled.");
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void onArrowHit(ProjectileHitEvent event){
		// The shooter is never checked, so arrows from any source disappear on impact, not only
		// those fired from swords.
		if(event.getEntity() instanceof Arrow){
			Arrow arrow = (Arrow) event.getEntity();
			arrow.remove();
		}
	}
	
	
}
