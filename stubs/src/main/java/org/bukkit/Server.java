package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server: the host program. {@code java -jar <this jar> <plug-in jar>}
 * loads the plug-in as a server does (plugin.yml, main class, commands, data folder
 * plugins/&lt;name&gt;/, onEnable), then reads lines from standard input while it runs the
 * scheduler at 20 ticks a second:
 * <pre>
 * join &lt;player&gt; &lt;world&gt; [survival|creative|spectator] [permission ...]   (* = every permission)
 * &lt;player|console&gt; /&lt;command&gt; [args ...]
 * tab &lt;player|console&gt; /&lt;command&gt; [args ...]   (a trailing space starts a new word)
 * </pre>
 * At the end of input it lets the scheduled tasks finish, disables the plug-in and exits. It
 * prints what a player would see: messages, teleports and boss-bar titles.
 */
public class Server {
	/** Where everything a player or the console would see is printed. */
	public PrintStream out = System.out;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};

	public Server() {
		worlds.put("world", new World("world", World.Environment.NORMAL, 65));
		worlds.put("world_nether", new World("world_nether", World.Environment.NETHER, 32));
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
		final Server server = new Server();
		final JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		final Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
		reader.start();
		while (reader.isAlive() || !lines.isEmpty() || server.scheduler.hasTasks()) {
			for (String line; (line = lines.poll()) != null;)
				server.handle(line);
			server.scheduler.tick();
			Thread.sleep(50);
		}
		plugin.onDisable();
	}

	/**
	 * Reads plugin.yml through the loader, registers its commands, makes the main class and
	 * enables it with its data folder in pluginsFolder.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		final Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		final String name = (String) description.get("name");
		((Map<String, Map<String, String>>) description.get("commands")).forEach((command, values) -> commands.put(command, new PluginCommand(command, values.get("usage"))));
		final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		print("Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	/** Handles one input line, as the class comment describes. */
	public void handle(String line) {
		final String[] words = line.split(" ", -1);
		if (words[0].equals("join") && words.length > 2) {
			join(words);
			return;
		}
		final int at = words[0].equals("tab") ? 1 : 0;
		final CommandSender sender = words[at].equals("console") ? console : getPlayer(words[at]);
		final PluginCommand command = words.length > at + 1 ? commands.get(words[at + 1].substring(1)) : null;
		if (sender == null || command == null) {
			print("Unknown player or command: " + line);
			return;
		}
		final String[] args = Arrays.copyOfRange(words, at + 2, words.length);
		if (at == 1)
			print("Tab: " + command.tabComplete(sender, args));
		else
			command.execute(sender, args);
	}

	private void join(String[] words) {
		final World world = worlds.get(words[2]);
		if (world == null) {
			print("Unknown world: " + words[2]);
			return;
		}
		final boolean hasMode = words.length > 3 && words[3].matches("(?i)survival|creative|spectator");
		final GameMode mode = hasMode ? GameMode.valueOf(words[3].toUpperCase()) : GameMode.SURVIVAL;
		players.put(words[1].toLowerCase(), new Player(words[1], world.getSpawnLocation(), mode, new HashSet<>(Arrays.asList(words).subList(hasMode ? 4 : 3, words.length))));
		print(words[1] + " joined " + world.getName() + " in " + mode);
	}

	/** Prints a line as a console shows it, without colour codes. */
	public void print(String line) {
		out.println(line.replaceAll("§[0-9a-fk-orA-FK-OR]", ""));
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
