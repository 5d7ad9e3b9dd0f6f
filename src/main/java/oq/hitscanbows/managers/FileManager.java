/*
 * Loads, caches and saves the plugin's YAML files: settings, messages, bow and crossbow, each kept
 * as name.yml in the data folder. reloadAllSettingsData reads each file through initDataFrom,
 * stores it in settingsList and writes it back. It then points the plugin's and ItemManager's
 * config fields at the new objects. getLocalData and saveLocalData work only on names already in
 * settingsList, while getConcreteData and saveData go straight to disk.
 */
package oq.hitscanbows.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.hitscanbows.HitscanBows;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public HitscanBows pl;

	public Map<String, FileConfiguration> settingsList = new HashMap<String, FileConfiguration>();
	/**
	 * These names decide which files reloadAllSettingsData loads; defaults apply only where a
	 * bundled resource of the same name.yml exists.
	 */
	final String[] pluginConfigNames = {"settings", "messages", "bow", "crossbow"};

	public FileManager(HitscanBows pl) {
		this.pl = pl;
	}

	// ========================================================================================================================================
	public void saveLocalData(String name) {

		if (!settingsList.containsKey(name)) {
			Bukkit.getLogger().info("Can't save " + name + " as it does not exist locally!");
			return;
		}

		try {
			settingsList.get(name).save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ========================================================================================================================================
	public void saveData(String name, FileConfiguration newData) {
		try {
			newData.save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ========================================================================================================================================
	public FileConfiguration getLocalData(String name) {

		if (!settingsList.containsKey(name)) {
			Bukkit.getLogger().info("Can't get " + name + " as it does not exist locally!");
			// A caller gets null for a name that was never loaded; the log line is the only other
			// sign.
			return null;
		}

		return settingsList.get(name);
	}

	// ========================================================================================================================================
	public FileConfiguration getConcreteData(String name) {
		// Reads the file again on each call and leaves settingsList unchanged.
		return initDataFrom(name);
	}

	// ========================================================================================================================================
	public FileConfiguration initDataFrom(String name) {

		File dataFile = new File(pl.getDataFolder(), name + ".yml");
		FileConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);

		// With no bundled resource of that name, the file is returned as loaded, and a missing
		// file gives an empty config.
		if (pl.getResource(name + ".yml") == null) {
			return configuration;
		}

		if (!dataFile.exists()) {
			// Copies the bundled default to disk only when no file exists, so a user's edited file
			// is kept.
			pl.saveResource(name + ".yml", false);
		}
		configuration = YamlConfiguration.loadConfiguration(dataFile);
		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(pl.getResource(name + ".yml"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			configuration.setDefaults(defConfig);
			// Keys missing from the user's file take the bundled values, and copyDefaults makes
			// them part of the config, so the save in reloadAllSettingsData writes them into the
			// file.
			configuration.options().copyDefaults(true);
		}

		return configuration;
	}

	// ========================================================================================================================================
	public void reloadAllSettingsData() {
		for (String name : pluginConfigNames) {
			FileConfiguration data = initDataFrom(name);
			settingsList.put(name, data);
			saveLocalData(name);
		}
		// Runs after the loop, so every name is in settingsList before the shortcut fields read
		// it.
		updateShortCuts();
	}

	// ========================================================================================================================================
	// Copies the loaded configs into the fields the rest of the plugin reads directly.
	private void updateShortCuts() {

		pl.msgConfig = getLocalData("messages");
		pl.settings = getLocalData("settings");
		
		pl.iManager.bowConfig = getLocalData("bow");
		pl.iManager.crossbowConfig = getLocalData("crossbow");
	}
}
