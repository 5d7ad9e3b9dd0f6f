// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.event;

public interface Listener {
}
