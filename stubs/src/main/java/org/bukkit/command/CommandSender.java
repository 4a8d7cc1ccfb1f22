// Stand-in for Bukkit's CommandSender: prints and keeps its messages; an op has every permission.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	private final String name;
	private boolean op;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean value) { op = value; }
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String text) { messages.add(text); System.out.println("[" + name + "] " + text); }
}
