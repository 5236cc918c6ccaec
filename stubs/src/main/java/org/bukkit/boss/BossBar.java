/*
 * Style is ignored, and titles still print while the bar is set hidden, unlike Bukkit, where a
 * hidden bar shows nothing.
 */
package org.bukkit.boss;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Stand-in for a Bukkit boss bar. Each title its players get to see is printed. */
public class BossBar {
	private final Set<Player> players = new LinkedHashSet<>();
	private String title;
	private BarColor color;
	private double progress = 1;
	private boolean visible = true;

	public BossBar(String title, BarColor color, BarStyle style) {
		this.color = color;
		setTitle(title);
	}

	public void setTitle(String title) {
		if (!title.equals(this.title)) {
			this.title = title;
			players.forEach(this::show);
		}
	}

	public void addPlayer(Player player) {
		if (players.add(player))
			show(player);
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setColor(BarColor color) {
		this.color = color;
	}

	public void setProgress(double progress) {
		if (progress < 0 || progress > 1)
			throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		this.progress = progress;
	}

	private void show(Player player) {
		Bukkit.getServer().print("* " + player.getName() + " boss bar: " + title);
	}
}
