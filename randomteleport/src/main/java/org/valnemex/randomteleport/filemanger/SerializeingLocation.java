package org.valnemex.randomteleport.filemanger;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class SerializeingLocation {
	/**
	 * A map of world name, x, y, z, yaw and pitch, which Gson writes as a JSON object.
	 */
	public static Map<String, Object> serializeLocYaw(Location location) {
		final Map<String, Object> map = new LinkedHashMap<>();
		map.put("world", location.getWorld().getName());
		map.put("x", location.getX());
		map.put("y", location.getY());
		map.put("z", location.getZ());
		map.put("yaw", location.getYaw());
		map.put("pitch", location.getPitch());
		return map;
	}

	/**
	 * Reads back what serializeLocYaw wrote. Anything that is not such a map gives null.
	 */
	public static Location deserializeLoc(Object value) {
		if (!(value instanceof Map) || !((Map<?, ?>) value).keySet().containsAll(Arrays.asList("world", "x", "y", "z", "yaw", "pitch")))
			return null;
		final Map<?, ?> map = (Map<?, ?>) value;
		return new Location(Bukkit.getWorld(String.valueOf(map.get("world"))), ((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(),
				((Number) map.get("z")).doubleValue(), ((Number) map.get("yaw")).floatValue(), ((Number) map.get("pitch")).floatValue());
	}
}
