package org.bukkit.block;

/** Stand-in for Bukkit's BlockFace: the faces the plug-in looks at. */
public enum BlockFace {
	UP(1), DOWN(-1);

	private final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}

	public int getModY() {
		return modY;
	}
}
