// Stand-in of the Bukkit API: settings by key, with defaults for the keys that they lack.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Configuration defaults;

	public void setDefaults(Configuration defaults) { this.defaults = defaults; }

	private Object get(String path) {
		Object value = values.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
}
