// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps the messages and sounds it received so output and tests can read them.
 */
public class Player extends LivingEntity implements CommandSender {

	final String name;
	final Set<String> permissions;
	final PlayerInventory inventory = new PlayerInventory();
	public final List<String> messages = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();

	public Player(String name, Location location, String... permissions) {
		super(location);
		this.name = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	public String getName() { return name; }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { messages.add(message); }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Only the sound is kept; location, volume and pitch are dropped.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
}
