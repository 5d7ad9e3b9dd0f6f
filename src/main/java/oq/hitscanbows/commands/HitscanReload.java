/*
 * Handles /hitscanreload: after the hitscan.admin permission check and a zero-argument check, it
 * reloads every config file and rebuilds the item templates.
 */
package oq.hitscanbows.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.hitscanbows.HitscanBows;
import oq.hitscanbows.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class HitscanReload extends PluginCommand {

	public HitscanReload(HitscanBows pl) {
		super(pl);

		name = "hitscanreload";
		usage = "/hitscanreload";
		correctArgs = 0;
		
		String[] aliasInit = {"hsrl", "hsreload"};
		aliases = new HashSet<String>(Arrays.asList(aliasInit));
	}

	// ========================================================================================================================================
	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (!hasPermission(sender,"hitscan.admin",true)) {
			return;
		}

		if (!isArgsNumberCorrect(args.length)) {
			sendUsage(sender);
			return;
		}

		// Reload first, because generateItemInfo reads the bow and crossbow configs that this call
		// reassigns; in the other order the items would be rebuilt from the old files.
		pl.fileManager.reloadAllSettingsData();
		pl.iManager.generateItemInfo();
		sender.sendMessage(pl.utils.format("Plugin reloaded!"));
	}

}
