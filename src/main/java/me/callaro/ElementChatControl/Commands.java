/*
 * Handles the "chat" and "tc" commands for senders holding the wildcard permission or operator
 * status. /chat shows help, clears the screen, switches chat on or off, reports its state or
 * reloads the config, and /tc flips the state. The state is the flag kept by Main through getChat
 * and setChat, which Events reads to block messages. Replies come from the config's Messages
 * section and pass through Main.format for colour codes.
 */
package me.callaro.ElementChatControl;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor{

	private Main main;

	/**
	 * One instance serves both commands and reads all config and chat state through main.
	 */
	public Commands(Main main) { this.main = main; }
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("chat")) {
			// Either the wildcard permission or operator status is enough; anyone else gets only
			// the NoPermission reply.
			if(!sender.hasPermission("ElementChatControl.*") && !sender.isOp()) { sender.sendMessage(main.format(main.getConfig().getString("Messages.NoPermission"))); }
			else if(args.length == 0) {
				sender.sendMessage("§7§m------§r §8< §bElementChatControl §8> §7§m------");
				sender.sendMessage("§b/chat clear§r §7- §fClear chat");
				sender.sendMessage("§b/chat (enable/on)§r §7- §fEnable chat");
				sender.sendMessage("§b/chat (disable/off)§r §7- §fDisable chat");
				sender.sendMessage("§b/chat status§r §7- §fView status of chat");
				sender.sendMessage("§b/chat reload§r §7- §fReload config file");
				sender.sendMessage("§7§m--------------------------------");
			}
			else if(args.length == 1) {
				// Subcommands match case-insensitively, and more than one argument falls through
				// every branch, so no reply is sent.
				if(args[0].equalsIgnoreCase("clear")) {
					// A hundred blank broadcast lines push earlier messages out of every client's
					// visible chat before the notice appears.
					for(int i = 0; i < 100; i++) { main.getServer().broadcastMessage(""); }
					main.getServer().broadcastMessage(main.format(main.getConfig().getString("Messages.ChatClear")));
				}
				else if(args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("on")) {
					main.setChat(true);
					main.getServer().broadcastMessage(main.format(main.getConfig().getString("Messages.ChatEnable")));
				}
				else if(args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("off")) {
					main.setChat(false);
					main.getServer().broadcastMessage(main.format(main.getConfig().getString("Messages.ChatDisable")));
				}
				else if(args[0].equalsIgnoreCase("status")) {
					// Only the sender gets the status reply, unlike enable and disable, which tell
					// the whole server.
					if(!main.getChat()) { sender.sendMessage(main.format(main.getConfig().getString("Messages.StatusDisabled"))); }
					else { sender.sendMessage(main.format(main.getConfig().getString("Messages.StatusEnabled"))); }
				}
				else if(args[0].equalsIgnoreCase("reload")) {
					main.getConfig().options().copyDefaults(true);
					main.reloadConfig();
					sender.sendMessage(main.format(main.getConfig().getString("Messages.ConfigReloaded")));
				}
				else { sender.sendMessage(main.format("§bType /chat for help")); }
			}
		}
		else if(cmd.getName().equalsIgnoreCase("tc")) {
			// Senders without permission get no reply here, unlike the NoPermission message /chat
			// sends.
			if(sender.hasPermission("ElementChatControl.*") || sender.isOp()) {
				if(main.getChat()) {
					main.setChat(false);
					// The toggle announces with the Status messages, not the ChatEnable or
					// ChatDisable ones /chat uses.
					main.getServer().broadcastMessage(main.format(main.getConfig().getString("Messages.StatusDisabled")));
				}
				else {
					main.setChat(true);
					main.getServer().broadcastMessage(main.format(main.getConfig().getString("Messages.StatusEnabled")));
				}
			}
		}
		
		// Returning true for every path stops Bukkit from printing the command's usage text, even
		// for unknown arguments.
		return true;
	}
	
}
