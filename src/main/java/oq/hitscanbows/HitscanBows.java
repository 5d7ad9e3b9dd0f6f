/*
 * Boots the plugin and routes its commands: onEnable registers the bow listener, loads the four
 * YAML files, builds the item templates from them and fills commandList, and onCommand hands each
 * incoming command to the first entry whose name or alias matches. The managers and Utils are
 * created as fields with this plugin, so all of them read the settings and message configs it
 * holds.
 */
package oq.hitscanbows;

import java.util.ArrayList;

import oq.hitscanbows.abstracts.PluginCommand;
import oq.hitscanbows.commands.HitscanItem;
import oq.hitscanbows.commands.HitscanReload;
import oq.hitscanbows.managers.EventManager;
import oq.hitscanbows.managers.FileManager;
import oq.hitscanbows.managers.ItemManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class HitscanBows extends JavaPlugin {

	public final String version = "1.0.3";

	public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();
	public FileManager fileManager = new FileManager(this);
	public ItemManager iManager = new ItemManager(this);
	public Utils utils = new Utils(this);

	public FileConfiguration msgConfig;
	public FileConfiguration settings;

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new EventManager(this), this);

		// Must run before generateItemInfo, which reads the bow and crossbow configs that this
		// load assigns.
		fileManager.reloadAllSettingsData();
		iManager.generateItemInfo();

		commandList.add(new HitscanReload(this));
		commandList.add(new HitscanItem(this));
	}

	// ========================================================================================================================================
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		String sentCmd = cmd.getName().toLowerCase();
		for (PluginCommand currentCmd : commandList) {
			if (sentCmd.equals(currentCmd.name) || currentCmd.aliases.contains(sentCmd)) {
				currentCmd.execute(sender, cmd, commandLabel, args);
				return true;
			}
		}

		// Reached only when no entry in commandList matches.
		return false;
	}

}
