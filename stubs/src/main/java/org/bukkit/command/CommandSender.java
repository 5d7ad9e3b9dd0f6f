// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.command;

public interface CommandSender {

	String getName();
	boolean hasPermission(String permission);
	void sendMessage(String message);
}
