// Stand-in of the Bukkit API: the block faces the plug-ins use.
package org.bukkit.block;

public enum BlockFace {
	UP(0, 1, 0);

	final int x, y, z;

	BlockFace(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
