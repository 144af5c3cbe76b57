// Stand-in for the Bukkit API, not the real one: the base of a plug-in's main class. Its data folder
// is plugins/<name>/ under the server's folder, and the config.yml in its jar gives the defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private Server server;
	private PluginDescriptionFile description;
	private URLClassLoader loader;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server when it loads the plug-in, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, URLClassLoader loader) {
		this.server = server;
		this.description = description;
		this.loader = loader;
		this.logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				server.print("[" + record.getLevel() + "] [" + getName() + "] " + record.getMessage()
						+ (record.getThrown() != null ? ": " + record.getThrown() : ""));
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return new File(server.getFolder(), "plugins/" + description.getName());
	}

	private File getConfigFile() {
		return new File(getDataFolder(), "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(getConfigFile(), loader.findResource("config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(getConfigFile());
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public void saveDefaultConfig() {
		if (!getConfigFile().exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies the file of that name from the jar into the data folder; one already there stays unless replace. */
	public void saveResource(String name, boolean replace) {
		URL resource = loader.findResource(name);
		if (resource == null) {
			throw new IllegalArgumentException("The jar holds no " + name);
		}
		File file = new File(getDataFolder(), name);
		if (file.exists() && !replace) {
			logger.warning("Could not save " + name + " to " + file + " because " + name + " already exists.");
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = resource.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The command of that name from plugin.yml, or null when this plug-in has none. */
	public PluginCommand getCommand(String name) {
		PluginCommand command = server.getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}
}
