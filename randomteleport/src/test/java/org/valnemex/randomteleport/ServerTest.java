package org.valnemex.randomteleport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in into the stand-in server, as the host does, with its data folder in a
 * temporary directory.
 */
public abstract class ServerTest {
	@TempDir
	protected File folder;
	protected RandomTeleport plugin;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	protected void start() throws Exception {
		server = new Server();
		server.out = new PrintStream(out, true);
		plugin = (RandomTeleport) server.load(getClass().getClassLoader(), folder);
		out.reset();
	}

	/** Writes a file of the data folder, as an owner edits it, then starts a new server. */
	protected void restart(String file, String yaml) throws Exception {
		Files.writeString(new File(folder, "RandomTeleport/" + file).toPath(), yaml);
		start();
	}

	/** Handles the input lines, runs the scheduler for ten seconds and gives what was printed. */
	protected String run(String... lines) {
		for (String line : lines)
			server.handle(line);
		for (int tick = 0; tick < 200; tick++)
			Bukkit.getScheduler().tick();
		final String printed = out.toString();
		out.reset();
		return printed;
	}

	/** The rest of each printed line that starts with prefix. */
	protected static List<String> after(String printed, String prefix) {
		return printed.lines().filter(line -> line.startsWith(prefix)).map(line -> line.substring(prefix.length())).collect(Collectors.toList());
	}
}
