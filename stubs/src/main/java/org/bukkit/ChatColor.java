// Stand-in for Bukkit's ChatColor: turns a chosen code char into the colour sign.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) { return text.replaceAll("(?i)" + java.util.regex.Pattern.quote("" + code) + "(?=[0-9a-fk-orx])", "\u00a7"); }
}
