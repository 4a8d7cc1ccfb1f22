/*
 * Runs the ElementChatControl plug-in inside the stub server and checks what each sender was sent
 * and what ends up in config.yml. Before each test, load() loads the plug-in into a temporary
 * folder and makes "Op" an operator, while "Steve" stays without op. The tests then type lines
 * through say() and compare the message lists each sender collected.
 */
package me.callaro.ElementChatControl;

import static org.junit.Assert.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class ChatControlTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private Server server = new Server();
	/**
	 * JUnit builds a new instance for each test, so every test gets its own server and its own two
	 * players.
	 */
	private Player op = server.getPlayer("Op"), player = server.getPlayer("Steve");
	private Main main;
	private Path config;

	@Before
	public void load() throws Exception {
		main = (Main) server.load(folder.getRoot());
		config = folder.getRoot().toPath().resolve("ElementChatControl/config.yml");
		op.setOp(true);
	}

	private void say(Player who, String... lines) throws Exception { for(String line : lines) { server.chat(who, line); } }

	@Test
	public void enableWritesDefaultsAndDisable() throws Exception {
		List<String> console = server.getConsoleSender().messages;
		assertEquals("§f[§bElementChatControl§f] §aPlugin has been Enabled!", console.get(2));
		// Both sides are parsed into maps, so key order and layout in the written file do not
		// matter.
		assertEquals(new Yaml().load(getClass().getResourceAsStream("/config.yml")), (Object) new Yaml().load(Files.readString(config)));
		main.onDisable();
		assertEquals("§f[§bElementChatControl§f] §cPlugin has been Disabled!", console.get(5));
		assertEquals(7, console.size());
	}

	@Test
	public void permissionChatLockAndToggles() throws Exception {
		// Steve has no op, so none of these lines can turn chat off, and getChat() stays true.
		say(player, "/chat off", "/tc", "/CC");
		assertTrue(main.getChat());
		say(op, "/chat off");
		say(player, "hi");
		say(op, "hello", "/chat status", "/tc", "/tc", "/chat on", "/chat status");
		assertEquals(List.of("§cNo permission.", "§cNo permission.", "Unknown command.", "§cChat disabled.", "§cChat is currently disabled.", "<Op> hello", "§aChat is on.", "§cChat is off.", "§aChat enabled."), player.messages);
		assertEquals(List.of("§cChat is off.", "§aChat is on."), List.of(op.messages.get(2), op.messages.get(6)));
	}

	@Test
	public void helpReloadAliasAndUnknownWord() throws Exception {
		// Only ChatClear is overridden here; the reload in this test must pick up this edit.
		Files.writeString(config, "Messages:\n  ChatClear: '&2Edited'\n");
		say(op, "/chat", "/chat reload", "/cC", "/chat what");
		// The clear is expected as 100 empty lines followed by the edited message, with &2 turned
		// into §2.
		List<String> cleared = new ArrayList<>(Collections.nCopies(100, ""));
		cleared.add("§2Edited");
		assertEquals(cleared, player.messages);
		// The op has 7 messages before the reload reply, the clear fills indexes 8 to 107, and the
		// edited line is at 108.
		assertEquals(List.of("§aConfig reloaded.", "§2Edited", "§bType /chat for help"), List.of(op.messages.get(7), op.messages.get(108), op.messages.get(109)));
	}
}
