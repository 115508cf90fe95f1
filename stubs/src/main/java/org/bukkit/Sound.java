// Stand-in of the Bukkit API: the sounds the plug-ins play.
package org.bukkit;

public enum Sound {
	ENDERDRAGON_WINGS
}
