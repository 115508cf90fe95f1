// Stand-in of the Bukkit API: the chat colour codes the plug-ins use.
package org.bukkit;

public enum ChatColor {
	RESET('r'), GREEN('a'), RED('c'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() { return "\u00A7" + code; }
}
