/*
 * Enforces the chat flag and a configurable clear-chat alias. onChat cancels a player's message
 * while Main reports chat as off, unless the player holds the bypass or wildcard permission.
 * onCommand compares typed commands with the configured alias and, for permitted players, runs
 * "chat clear" through the console so Commands does the clearing.
 */
package me.callaro.ElementChatControl;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Events implements Listener{
	
	private Main main;

	public Events(Main main) { this.main = main; }
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		// This event can fire off the main thread, so it reads the flag Main declares volatile.
		if(!main.getChat()) {
			Player player = event.getPlayer();
			if(!player.hasPermission("ElementChatControl.bypass") && !player.hasPermission("ElementChatControl.*")) {
				event.setCancelled(true);
				player.sendMessage(main.format(main.getConfig().getString("Messages.ChatCurrentlyDisabled")));
			}
		}
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		// The whole typed text, including the slash and any arguments, must equal the alias
		// ignoring case.
		if(event.getMessage().equalsIgnoreCase(main.getConfig().getString("ChatClearAlias")) && main.getConfig().getBoolean("ChatClearAliasEnabled")) {
			// A denied player's event is not cancelled, so the typed command still goes on to the
			// server.
			if(!event.getPlayer().isOp() && !event.getPlayer().hasPermission("ElementChatControl.*")) { event.getPlayer().sendMessage(main.format(main.getConfig().getString("Messages.NoPermission"))); }
			else { 
				// The console sender meets the permission check in Commands, so the clear always
				// runs.
				main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "chat clear"); 
			    event.setCancelled(true);
			}
			
		}
	}
	
}
