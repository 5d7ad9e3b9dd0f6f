// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {

	File dataFolder;

	// The server calls this once, right after making the plug-in.
	public final void init(File dataFolder) { this.dataFolder = dataFolder; }
	public File getDataFolder() { return dataFolder; }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

	// ========================================================================================================================================
	// Read from the plug-in's own class path; null when it holds no such file.
	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	// ========================================================================================================================================
	// Copies a bundled file into the data folder, keeping an existing one unless told to replace.
	public void saveResource(String name, boolean replace) {
		File target = new File(dataFolder, name);
		try (InputStream in = getResource(name)) {
			if (in == null) {
				throw new IllegalArgumentException("No bundled resource " + name);
			}
			// An existing file is kept silently; Bukkit also logs a warning.
			if (replace || !target.exists()) {
				target.getParentFile().mkdirs();
				Files.write(target.toPath(), in.readAllBytes());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
