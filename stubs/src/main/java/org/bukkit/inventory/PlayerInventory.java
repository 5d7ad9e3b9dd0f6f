// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 36 slots holding one item each.
 */
public class PlayerInventory {

	final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot) { return slots[slot]; }

	// ========================================================================================================================================
	// Each item takes a copy into the first empty slot; what finds none is returned under its
	// argument index.
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			// Items never stack here; Bukkit first tops up matching stacks.
			int slot = Arrays.asList(slots).indexOf(null);
			if (slot < 0) {
				left.put(i, items[i]);
			} else {
				slots[slot] = items[i].clone();
			}
		}
		return left;
	}
}
