/*
 * Turns a list into JSON text under a single key and back, using the bundled Gson for the text
 * form and SerializeingLocation and SerializeData for the elements. Writing converts each element
 * to a plain value first. Reading walks every key's array and keeps only the elements that can
 * become the requested class.
 */
package org.valnemex.randomteleport.filemanger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.valnemex.randomteleport.libs.gson.Gson;
import org.bukkit.Location;

public class ConvertListToJson {

	public static <T> String convertToJsonList(String key, List<T> arrayList) {
		Map<String, List<Object>> maps = new HashMap<>();
		Gson gson = new Gson();
		List<Object> serializeList = new ArrayList<>();

		// A null list still writes the key, paired with an empty array.
		if (arrayList != null) {
			for (T value : arrayList) {
				// Locations go through serializeLocYaw and UUIDs become their string form;
				// everything else is handed to SerializeData.
				if (value instanceof Location) {
					serializeList.add(SerializeingLocation.serializeLocYaw((Location) value));
				} else if (value instanceof UUID) {
					serializeList.add(String.valueOf(value));
				} else {
					serializeList.add(SerializeData.serialize(value));
				}
			}
		}

		maps.put(key, serializeList);
		return gson.toJson(maps);
	}

	public static <T> List<T> convertFromJsonList(Class<T> classof, String json) {
		ArrayList<T> arrayList = new ArrayList<>();
		Gson gson = new Gson();
		// The JSON is parsed into an untyped map, so each element arrives as whatever Gson picks
		// for plain JSON values.
		Map<String, List<Object>> map = gson.fromJson(json, (Type) Map.class);
		// When parsing yields no map, the result is an empty list.
		if (map != null) {
			Map<String, List<Object>> mapList = new HashMap<>(map);
			// Entries under every key are collected, not only the key used when writing.
			for (Map.Entry<String, List<Object>> entry : mapList.entrySet()) {
				for (Object value : entry.getValue()) {
					// Location decoding is tried on every element, but its result is used only
					// when Location is requested and the result is not null.
					Location loc = SerializeingLocation.deserializeLoc(value);
					if (classof == Location.class && loc != null) {
						arrayList.add(classof.cast(loc));
						continue;
					}

					if (classof == UUID.class) {
						// UUID.fromString throws IllegalArgumentException when an element is not
						// in UUID form, which ends the whole read.
						arrayList.add(classof.cast(UUID.fromString(value.toString())));
						continue;
					}
					// Elements that fit no branch are dropped silently, so the result can be
					// shorter than the stored array.
					if (classof.isInstance(value)) {
						arrayList.add(classof.cast(value));

					}
				}
			}
		}
		return arrayList;
	}
}
