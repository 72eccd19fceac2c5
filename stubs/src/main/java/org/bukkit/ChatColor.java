// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6'), YELLOW('e'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
