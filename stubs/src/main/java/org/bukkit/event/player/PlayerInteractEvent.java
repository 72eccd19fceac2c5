// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * Not Cancellable, unlike Bukkit's, so a handler cannot cancel a click.
 */
public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
		this.player = player;
		this.action = action;
		this.clickedBlock = clickedBlock;
	}

	public Player getPlayer() {
		return player;
	}

	/** Null for a click in the air. */
	public Block getClickedBlock() {
		return clickedBlock;
	}

	public Action getAction() {
		return action;
	}
}
