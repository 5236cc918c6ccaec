package org.valnemex.randomteleport.filemanger;

public class SerializeData {
	/**
	 * A ConfigurationSerializeUtility becomes its serialize() map. Any other value is returned as
	 * it is.
	 */
	public static Object serialize(Object value) {
		if (value instanceof ConfigurationSerializeUtility)
			return ((ConfigurationSerializeUtility) value).serialize();
		return value;
	}
}
