// Stand-in of the Bukkit API: the materials the plug-ins use, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), GLASS(20), WOOL(35), FENCE(85), COBBLE_WALL(139), DIAMOND(264), IRON_INGOT(265), STRING(287), SHEARS(359);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() { return id; }

	/** The material of an id, or null for an id that this stand-in lacks. */
	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
