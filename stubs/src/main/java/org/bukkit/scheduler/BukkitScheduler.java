// Stand-in of the Bukkit API: runs each delayed task when its tick comes; 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
	private long now;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		long due = now + Math.max(1, delay);
		if (!tasks.containsKey(due))
			tasks.put(due, new ArrayList<Runnable>());
		tasks.get(due).add(task);
		return ++lastId;
	}

	/**
	 * Time advances only when something calls tick, unlike Bukkit's server loop, which ticks by
	 * itself.
	 */
	public void tick() {
		List<Runnable> due = tasks.remove(++now);
		if (due != null)
			for (Runnable task : due)
				try {
					task.run();
				} catch (RuntimeException e) {
					Server.print("error in a task: " + e);
				}
	}
}
