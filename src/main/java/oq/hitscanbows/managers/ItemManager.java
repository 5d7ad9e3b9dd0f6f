/*
 * Holds the item templates for the hitscan bow and crossbow: generateItemInfo builds one ItemInfo
 * from each of the bow and crossbow configs, giveItem hands both to a player, and isValid decides
 * whether a fired weapon matches its template. FileManager sets the config fields, so they must be
 * loaded before generateItemInfo runs.
 */
package oq.hitscanbows.managers;

import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import oq.hitscanbows.HitscanBows;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {
	
	HitscanBows pl;
	
	public FileConfiguration bowConfig;
	public FileConfiguration crossbowConfig;
	
	ItemInfo bowInfo;
	ItemInfo crossbowInfo;

	public ItemManager(HitscanBows pl) {
		this.pl = pl;
	}

	// ========================================================================================================================================
	class ItemInfo {

		boolean enable;
		String name;
		List<String> lore;
		
		ItemStack itemStack;

		/**
		 * A name of "-" means no name rule and an empty lore list means no lore rule; both are
		 * translated from & colour codes, so they compare with the text in item meta.
		 */
		public ItemInfo(boolean rawEnable, String rawName, List<String> rawLore, boolean bow) {
			enable = rawEnable;
			name = rawName.equals("-") ? null : ChatColor.translateAlternateColorCodes('&', rawName);
			if (!rawLore.isEmpty()) {
				lore =  rawLore.stream().map(e -> ChatColor.translateAlternateColorCodes('&', e)).collect(Collectors.toList());
			}
			
			itemStack = new ItemStack(bow ? Material.BOW : Material.CROSSBOW);
			ItemMeta itemMeta = itemStack.getItemMeta();
			if (name != null) {
				itemMeta.setDisplayName(name);
			}
			if (lore != null) {
				itemMeta.setLore(lore);
			}
			itemStack.setItemMeta(itemMeta);
		}
	}
	
	// ========================================================================================================================================
	public void generateItemInfo() {
		bowInfo = new ItemInfo(bowConfig.getBoolean("enabled"), bowConfig.getString("name"), bowConfig.getStringList("lore"), true);
		crossbowInfo = new ItemInfo(crossbowConfig.getBoolean("enabled"), crossbowConfig.getString("name"), crossbowConfig.getStringList("lore"), false);
	}
	
	// ========================================================================================================================================
	public String giveItem(Player sender) {
		// addItem returns the stacks that did not fit, so an empty map means both items were
		// added; otherwise whatever fit stays in the inventory.
		return sender.getInventory().addItem(bowInfo.itemStack, crossbowInfo.itemStack).isEmpty() ? "Items spawned!" : "Your inventory is full!";
	}
	
	// ========================================================================================================================================
	public boolean isValid(ItemStack weaponUsed) {
		
		// Any weapon that is not a crossbow is checked against the bow template.
		ItemInfo itemInfo = weaponUsed.getType() == Material.CROSSBOW ? crossbowInfo : bowInfo;
		// A disabled template rejects every weapon of that type, which blocks hitscan for that
		// type while item is on.
		if (!itemInfo.enable) {
			return false;
		}
		ItemMeta weaponUsedMeta = weaponUsed.getItemMeta();
		
		if (itemInfo.name != null) {
			if (!weaponUsedMeta.hasDisplayName()) {
				return false;
			}
			if (!weaponUsedMeta.getDisplayName().equals(itemInfo.name)) {
				return false;
			}
		}
		
		if (itemInfo.lore != null) {
			if (!weaponUsedMeta.hasLore()) {
				return false;
			}
			if (!weaponUsedMeta.getLore().equals(itemInfo.lore)) {
				return false;
			}
		}
		
		return true;
	}
}
