// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
