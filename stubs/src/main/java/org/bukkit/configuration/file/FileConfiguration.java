package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Bukkit's FileConfiguration: values read from a file, found by dotted paths. */
public class FileConfiguration {
	protected Map<String, Object> values = new LinkedHashMap<>();

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public int getInt(String path, int def) {
		final Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public String getString(String path) {
		final Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	/** The list's values as text, nulls left out; an empty list when the path holds no list. */
	public List<String> getStringList(String path) {
		final Object values = get(path);
		final List<String> list = new ArrayList<>();
		if (values instanceof List)
			for (Object value : (List<?>) values)
				if (value != null)
					list.add(String.valueOf(value));
		return list;
	}

	/** The keys at the top level; deep is not followed. */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}
}
