package org.valnemex.randomteleport.libs.rbglib;

import org.bukkit.ChatColor;

public class TextTranslator {
  /**
   * Turns '&' colour codes into chat colours.
   */
  public static String toSpigotFormat(String message) {
    return ChatColor.translateAlternateColorCodes('&', message);
  }
}
