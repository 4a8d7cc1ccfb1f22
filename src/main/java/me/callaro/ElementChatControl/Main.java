/*
 * Plugin entry point: on enable it loads the config, binds one Commands executor to both commands
 * and registers Events as a listener. It holds the chat flag that Commands writes and Events
 * reads, and the format helper that turns '&' colour codes into the section-sign codes the client
 * shows.
 */
package me.callaro.ElementChatControl;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Prefix for console startup and shutdown lines only; player messages use config text.
	 */
	private String prefix = "§f[§bElementChatControl§f] ";
	
	public void onEnable(){
		registerAll();
		this.getServer().getConsoleSender().sendMessage(prefix + "§bCreated by PluginAuthor");
		this.getServer().getConsoleSender().sendMessage(prefix + "§b-------------------------");
		this.getServer().getConsoleSender().sendMessage(prefix + "§aPlugin has been Enabled!");
		this.getServer().getConsoleSender().sendMessage(prefix + "§b-------------------------");
	}

	public void onDisable(){
		this.getServer().getConsoleSender().sendMessage(prefix + "§b-------------------------");
		this.getServer().getConsoleSender().sendMessage(prefix + "§cPlugin has been Disabled!");
		this.getServer().getConsoleSender().sendMessage(prefix + "§b-------------------------");
	}
	
	public void registerAll(){
		// Defaults are merged and saved before the handlers exist, since both read config keys as
		// soon as they run.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		
		Commands commands = new Commands(this);
		this.getCommand("chat").setExecutor(commands);
		this.getCommand("tc").setExecutor(commands);
	
		getServer().getPluginManager().registerEvents(new Events(this), this);
	}
	
	/**
	 * Volatile because async chat threads read it while commands set it on the main thread; it
	 * starts true on each enable and is never saved.
	 */
	private volatile boolean chat = true;
	
	public boolean getChat() { return chat; }	
	/**
	 * Returns the value it was given; no caller uses it.
	 */
	public boolean setChat(boolean value) { chat = value; return value; }
	public String format(String string) { return ChatColor.translateAlternateColorCodes('&', string); }
	
}
