// Stand-in of the Bukkit API: a command, handed to onCommand; the plug-ins read nothing of it.
package org.bukkit.command;

public class Command {
}
