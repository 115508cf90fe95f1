// Stand-in of the Bukkit API: dye colours with the data value of their wool.
package org.bukkit;

public enum DyeColor {
	LIME(5), GREEN(13), RED(14);

	private final byte woolData;

	DyeColor(int woolData) {
		this.woolData = (byte) woolData;
	}

	public byte getWoolData() { return woolData; }
}
