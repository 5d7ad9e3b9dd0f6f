// Stand-in for the server API: no reachable registry serves it.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() { return pluginManager; }
	public static Logger getLogger() { return Logger.getLogger("Server"); }
}
