/*
 * Greets each joining player who has swordbow.use or is an operator with a recommendation to get
 * the SwordBow texture, as long as the display_texture_message option is true.
 */
package com.gmail.thunderwaffemc;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{

	private SwordBow plugin;
	
	public PlayerJoin(SwordBow plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		Player player = event.getPlayer();
		// Both options are read from the config on each join, so a changed value applies from the
		// next join on.
		if(plugin.getConfig().getBoolean("display_texture_message") && (player.hasPermission("swordbow.use") || player.isOp())) {
			player.sendMessage(ChatColor.BLUE + "[" + plugin.getConfig().getString("swordbow_prefix") + ChatColor.BLUE + "] " + ChatColor.RED + "It is recommended you get the SwordBow texture");
			player.sendMessage(ChatColor.BLUE + "http://dev.bukkit.org/server-mods/swordbow/pages/textures/");
		}
		
	}
	
}
