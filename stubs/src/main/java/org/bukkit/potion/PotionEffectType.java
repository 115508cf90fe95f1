// Stand-in of the Bukkit API: the potion effects the plug-ins give.
package org.bukkit.potion;

public enum PotionEffectType {
	REGENERATION
}
