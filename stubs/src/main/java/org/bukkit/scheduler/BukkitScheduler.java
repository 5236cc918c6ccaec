package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's scheduler. Time goes on only by tick(), which the Server calls 20 times a
 * second and a test may call by hand. A delay below one tick runs on the next tick.
 */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	/** A period below one tick runs the task once. */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		final BukkitTask task = new BukkitTask(runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	/** Runs every task that is due, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.isCancelled() || task.nextRun > currentTick)
				continue;
			if (task.period < 1)
				task.cancel();
			task.nextRun += task.period;
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Logger.getLogger("Server").log(Level.WARNING, "A task generated an exception", e);
			}
		}
		tasks.removeIf(BukkitTask::isCancelled);
	}

	public boolean hasTasks() {
		return !tasks.isEmpty();
	}
}
