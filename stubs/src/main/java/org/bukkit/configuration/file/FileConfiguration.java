// Stand-in for Bukkit's FileConfiguration: YAML by dotted path over the plug-in's defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Path file;
	private final Map<String, Object> defaults;
	private Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(Path file, InputStream defaults) { this.file = file; this.defaults = new Yaml().load(defaults); load(); }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean value) { copyDefaults = value; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	/**
	 * A stored non-boolean value gives false here; Bukkit falls back to the default's boolean.
	 */
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public void load() {
		try { values = Files.exists(file) ? new Yaml().load(Files.readString(file)) : null; }
		catch(IOException e) { throw new UncheckedIOException(e); }
		if(values == null) { values = new LinkedHashMap<>(); }
	}

	public void save() {
		if(copyDefaults) { copy(defaults, values); }
		try { Files.createDirectories(file.getParent()); Files.writeString(file, new Yaml().dump(values)); }
		catch(IOException e) { throw new UncheckedIOException(e); }
	}

	private Object get(String path) { Object value = find(values, path); return value != null ? value : find(defaults, path); }

	private static Object find(Object map, String path) {
		for(String key : path.split("\\.")) { map = map instanceof Map ? ((Map<?, ?>) map).get(key) : null; }
		return map;
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			Object have = to.putIfAbsent(key, value);
			if(have instanceof Map && value instanceof Map) { copy((Map<String, Object>) value, (Map<String, Object>) have); }
		});
	}
}
