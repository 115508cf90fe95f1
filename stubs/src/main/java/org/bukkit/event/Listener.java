// Stand-in of the Bukkit API: marks a class that has event handlers.
package org.bukkit.event;

public interface Listener {
}
