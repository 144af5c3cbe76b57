// Stand-in for the Bukkit API, not the real one: the server console, which holds every permission.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {

	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		server.print(getName() + ": " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}
