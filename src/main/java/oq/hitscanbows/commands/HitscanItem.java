/*
 * Handles /hitscanitem and its aliases by giving the sender the configured bow and crossbow. The
 * checks run in this order: the hitscan.admin permission, a player sender, the item setting, then
 * no arguments. The first check that fails sends its message and stops.
 */
package oq.hitscanbows.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.hitscanbows.HitscanBows;
import oq.hitscanbows.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HitscanItem extends PluginCommand {
	
	// ========================================================================================================================================
	public HitscanItem(HitscanBows pl) {
		super(pl);

		name = "hitscanitem";
		usage = "/hitscanitem";
		correctArgs = 0;
		
		String[] aliasInit = {"hsi", "hsitem"};
		// Replaces the inherited empty set; HitscanBows compares these with the lower-cased
		// command name.
		aliases = new HashSet<String>(Arrays.asList(aliasInit));
	}

	// ========================================================================================================================================
	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (!hasPermission(sender,"hitscan.admin",true)) {
			return;
		}
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(pl.utils.format("Only players can use this command!"));
			return;
		}
		
		if (!pl.settings.getBoolean("item")) {
			sender.sendMessage(pl.utils.format("This command is useless if \"item\" is not enabled in the setting.yml!"));
			return;
		}

		if (!isArgsNumberCorrect(args.length)) {
			sendUsage(sender);
			return;
		}

		// giveItem returns the reply text, which format then wraps and colours.
		sender.sendMessage(pl.utils.format(pl.iManager.giveItem((Player) sender)));
	}

}
