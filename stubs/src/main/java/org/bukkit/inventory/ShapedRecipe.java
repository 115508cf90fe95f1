// Stand-in of the Bukkit API: a crafting recipe of 3 rows of 3, a character an ingredient, a space an empty cell.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) { this.result = result; }

	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ItemStack getResult() { return result.clone(result.getAmount()); }

	/** Whether a 3x3 grid, row by row with null for an empty cell, holds the shape. */
	public boolean matches(Material[] grid) {
		for (int cell = 0; cell < 9; cell++)
			if (grid[cell] != ingredients.get(rows[cell / 3].charAt(cell % 3)))
				return false;
		return true;
	}
}
