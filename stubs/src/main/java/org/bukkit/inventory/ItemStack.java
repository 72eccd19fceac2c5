// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		// The live map, where Bukkit returns an immutable copy.
		return enchantments;
	}

	/** A copy: its changes reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>(enchantments);
		return new ItemMeta() {
			public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
				// Ignores ignoreLevelRestriction, where Bukkit refuses a level above the maximum
				// when it is false.
				return !Integer.valueOf(level).equals(enchants.put(ench, level));
			}

			public Map<Enchantment, Integer> getEnchants() {
				return enchants;
			}
		};
	}

	public boolean setItemMeta(ItemMeta meta) {
		enchantments = new LinkedHashMap<Enchantment, Integer>(meta.getEnchants());
		return true;
	}
}
