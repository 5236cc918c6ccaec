package org.valnemex.randomteleport.filemanger;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * This interface deals with all configuration classes that store data
 * in a configuration that can be serialized.
 *
 * This interface is a MUST for all configuration based classes that store serializable data.
 */
public interface ConfigurationSerializeUtility {

	/**
	 * Return the data class into a map. The map isn't converted into json, the conversion to json is handled by GSON.
	 *
	 * @return The map to convert to a string
	 */
	@Nonnull
	Map<String, Object> serialize();
}
