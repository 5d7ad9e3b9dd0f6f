/*
 * Base for the plugin's commands: a subclass sets name, usage, correctArgs and aliases in its
 * constructor and implements execute. The helpers here check the argument count and the
 * permission, and send the configured usage or no-permission message. HitscanBows matches incoming
 * commands against name and aliases.
 */
package oq.hitscanbows.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.hitscanbows.HitscanBows;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand {
	
	public String name;
	public HitscanBows pl;
	public String usage;
	public int correctArgs;
	
	public Set<String> aliases = new HashSet<String>();
	public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);

	// ========================================================================================================================================
	public PluginCommand(HitscanBows pl) {
		this.pl = pl;
	}

	// ========================================================================================================================================
	public boolean isArgsNumberCorrect(int testedArgsNumb) {
		// Only an exact count passes, so a correctArgs of 0 rejects any argument.
		if (correctArgs == testedArgsNumb) {
			return true;
		}
		return false;
	}

	// ========================================================================================================================================
	public void sendUsage(CommandSender target) {

		// The usage text from messages has {usage} replaced by this command's usage and then goes
		// through format.
		target.sendMessage(
				pl.utils.format(
					pl.msgConfig.getString("usage")
					.replace("{usage}", usage)));
	}

	// ========================================================================================================================================
	public boolean hasPermission(CommandSender target, String permission, boolean sendMessage) {
		if (target.hasPermission(permission)) {
			return true;
		}

		// With sendMessage false the denial is silent.
		if (sendMessage) {
			target.sendMessage(pl.utils.format(pl.msgConfig.getString("nopermissions")));
		}
		return false;
	}
}
