// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
	/** Adds the enchantment at that level, or replaces its level; true when the meta changed. */
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	Map<Enchantment, Integer> getEnchants();
}
