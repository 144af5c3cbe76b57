package com.gmail.thunderwaffemc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a new folder with one plug-in, built in its numbered folder, and
 * runs console lines against it.
 */
abstract class ServerTest {

	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Writes the config lines into the plug-in's data folder, then loads and enables it. */
	Server start(String folder, String... config) throws Exception {
		if (config.length > 0) {
			String name = folder.equals("003") ? "HealingBandages" : folder.equals("004") ? "QuickBreak" : "SwordBow";
			File file = new File(dir, "plugins/" + name + "/config.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), String.join("\n", config));
		}
		Server server = new Server(dir, new PrintStream(out, true));
		server.load(new File("../" + folder + "_thunderwaffemc/target/classes"));
		return server;
	}

	/** What was printed since the last run. */
	String printed() {
		return out.toString();
	}

	String run(Server server, String... lines) {
		out.reset();
		for (String line : lines) {
			Console.line(server, line);
		}
		return printed();
	}
}
