// Stand-in for Bukkit's Player: a sender who joins without op.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name) { super(name, false); }
}
