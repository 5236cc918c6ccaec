/*
 * Fills numbered tokens by plain text replacement, so "Hi {0}, {1}" with Steve and 3 gives "Hi
 * Steve, 3".
 */
package org.valnemex.randomteleport.uttillity;

public class TextConvertPlaceholders {
	/**
	 * Replaces {0}, {1} ... with the placeholders in order.
	 */
	public static String translatePlaceholders(String message, Object... placeholders) {
		// Any token without a matching argument stays as written.
		for (int i = 0; i < placeholders.length; i++)
			message = message.replace("{" + i + "}", String.valueOf(placeholders[i]));
		return message;
	}
}
