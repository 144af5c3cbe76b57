// Stand-in for a Minecraft server and the Bukkit Server, not the real ones. It loads plug-in jars
// and holds the players, the world, the arrows in flight and the plug-ins' commands; every line it
// prints tells what happens.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager(this);
	private final World world = new World(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Arrow> arrows = new ArrayList<Arrow>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		new File(folder, "plugins").mkdirs();
		Bukkit.setServer(this);
	}

	/** Loads a plug-in jar (or classes folder) in a class loader of its own and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IllegalArgumentException(jar + " holds no plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, loader);
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), (String) usage, plugin));
		}
		pluginManager.enablePlugin(plugin);
	}

	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	/** Prints one line of what happens, without colour codes. */
	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld() {
		return world;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** The player of that name, who is created the first time the name is used. */
	public Player getPlayer(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(this, name));
		}
		return players.get(name);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void dropCommands(Plugin plugin) {
		commands.values().removeIf(command -> command.getPlugin() == plugin);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void launch(Arrow arrow) {
		arrows.add(arrow);
		print(arrow.getShooter().getName() + " launches an arrow");
	}

	/** Every arrow in flight lands; one that no plug-in removes stays on the ground. */
	public void landArrows() {
		List<Arrow> landing = new ArrayList<Arrow>(arrows);
		arrows.clear();
		for (Arrow arrow : landing) {
			print(arrow + " lands");
			pluginManager.callEvent(new ProjectileHitEvent(arrow));
			if (!arrow.isDead()) {
				print(arrow + " stays on the ground");
			}
		}
	}
}
