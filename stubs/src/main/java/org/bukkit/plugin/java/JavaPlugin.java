// Stand-in for Bukkit's JavaPlugin: server, commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) { this.server = server; config = new FileConfiguration(dataFolder.toPath().resolve("config.yml"), getClass().getResourceAsStream("/config.yml")); }
	public Server getServer() { return server; }
	public Command getCommand(String name) { return server.getPluginCommand(name); }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
	/**
	 * Keeps the same config object and its copyDefaults flag; Bukkit builds a new one, resetting
	 * that flag.
	 */
	public void reloadConfig() { config.load(); }
	public void onEnable() {}
	public void onDisable() {}
}
