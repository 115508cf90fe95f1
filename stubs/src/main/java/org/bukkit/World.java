// Stand-in of the Bukkit API: a world that keeps each block that was reached; air where nothing was set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		Block block = blocks.get(key);
		if (block == null)
			blocks.put(key, block = new Block(this, x, y, z));
		return block;
	}
}
