// Stand-in of the Bukkit API: who sends a command; this class itself is the console, with every permission.
package org.bukkit.command;

import org.bukkit.Server;

public class CommandSender {
	public String getName() { return "CONSOLE"; }

	public void sendMessage(String message) { Server.print("to " + getName() + ": " + message); }

	public boolean hasPermission(String name) { return true; }
}
