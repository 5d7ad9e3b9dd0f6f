// Stand-in for the server API: no reachable registry serves it.
package org.bukkit;

public enum Material {
	BOW, CROSSBOW
}
