// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	boolean isOp();

	ItemStack getItemInHand();

	PlayerInventory getInventory();

	void updateInventory();
}
