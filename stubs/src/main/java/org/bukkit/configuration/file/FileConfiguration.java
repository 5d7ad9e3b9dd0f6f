// Stand-in for the server API: no reachable registry serves it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Top-level YAML keys; a key this file lacks is read from its defaults.
 */
public abstract class FileConfiguration {

	final Map<String, Object> values = new LinkedHashMap<String, Object>();
	FileConfiguration defaults;
	boolean copyDefaults;

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }
	// Stands for the options object: its one called setting lives here.
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean value) { copyDefaults = value; }

	// ========================================================================================================================================
	Object get(String path) {
		Object value = values.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A value of the wrong type gives false or 0 here, where Bukkit falls back to the default's
	 * value.
	 */
	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
	public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }

	// ========================================================================================================================================
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (get(path) instanceof List<?> raw) {
			// Every element becomes text here, while Bukkit keeps only strings and primitive
			// wrappers.
			raw.forEach(e -> list.add(String.valueOf(e)));
		}
		return list;
	}

	// ========================================================================================================================================
	// With copyDefaults on, the defaults' keys that this file lacks are written too.
	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (copyDefaults && defaults != null) {
			out.putAll(defaults.values);
		}
		out.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(out), StandardCharsets.UTF_8);
	}
}
