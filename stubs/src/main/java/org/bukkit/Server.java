// Stand-in for the Bukkit server: loads the plug-in, runs its commands and events, reads typed lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public CommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return this; }
	public Command getPluginCommand(String name) { return commands.get(name); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * An unknown name creates and keeps a new player here; Bukkit returns null for a player who is
	 * not online.
	 */
	public Player getPlayer(String name) { return players.computeIfAbsent(name, Player::new); }

	public void broadcastMessage(String text) {
		for(Player player : players.values()) { player.sendMessage(text); }
		console.sendMessage(text);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) { sender.sendMessage("Unknown command."); }
		else { command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)); }
	}

	public void chat(Player player, String line) throws ReflectiveOperationException {
		// Events fire on the calling thread here, so even the chat event runs synchronously.
		if(line.startsWith("/")) { if(!call(new PlayerCommandPreprocessEvent(player, line))) { dispatchCommand(player, line.substring(1)); } }
		else if(!call(new AsyncPlayerChatEvent(player, line))) { broadcastMessage("<" + player.getName() + "> " + line); }
	}

	private boolean call(AsyncPlayerChatEvent event) throws ReflectiveOperationException {
		for(Listener listener : listeners) {
			// Handlers run in registration and reflection order; EventPriority and ignoreCancelled
			// are not honoured, unlike Bukkit.
			for(Method method : listener.getClass().getMethods()) { if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) { method.invoke(listener, event); } }
		}
		return event.isCancelled();
	}

	public JavaPlugin load(File plugins) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		// Aliases listed in plugin.yml are not registered here, unlike Bukkit.
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) { commands.put("" + name, new Command("" + name)); }
		JavaPlugin plugin = (JavaPlugin) Class.forName("" + description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, "" + description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new File("plugins"));
		for(Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
			String line = in.nextLine();
			int colon = line.indexOf(": ");
			if(line.startsWith("op ")) { server.getPlayer(line.substring(3)).setOp(true); }
			else if(colon > 0) { server.chat(server.getPlayer(line.substring(0, colon)), line.substring(colon + 2)); }
			else { server.dispatchCommand(server.getConsoleSender(), line); }
		}
		plugin.onDisable();
	}
}
