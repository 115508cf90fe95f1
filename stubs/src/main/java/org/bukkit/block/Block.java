// Stand-in of the Bukkit API: one block of a world, with its type id and metadata.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

public class Block {
	private final World world;
	private final int x, y, z;
	private int id;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return Material.getMaterial(id); }

	public void setType(Material type) { setTypeId(type.getId()); }

	public int getTypeId() { return id; }

	/**
	 * Bukkit's setTypeId returns whether the change succeeded and prints nothing; this stub
	 * returns nothing and prints the new type.
	 */
	public void setTypeId(int id) {
		this.id = id;
		Server.print("block " + x + " " + y + " " + z + " is now " + (getType() != null ? getType() : "id " + id));
	}

	public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.x, y + face.y, z + face.z); }

	public Location getLocation() { return new Location(world, x, y, z); }

	public int getX() { return x; }

	public int getY() { return y; }

	public int getZ() { return z; }

	public World getWorld() { return world; }

	public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }

	public boolean hasMetadata(String key) { return metadata.containsKey(key); }
}
