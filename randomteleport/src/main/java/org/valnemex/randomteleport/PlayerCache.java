/*
 * Keeps a cooldown deadline per player as absolute epoch milliseconds; setPlayer stores now plus
 * the given seconds, and the readers compare it with the current time.
 */
package org.valnemex.randomteleport;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class PlayerCache {

    Map<Player, Long> playerCache = new HashMap<>();

    public Map<Player, Long> getPlayerCache() {
        return playerCache;
    }

    public Long getPlayerTimeMilli(Player player) {
        return playerCache.get(player);
    }

    /**
     * Whole seconds left, truncated: 2800 ms left gives 2, and a passed deadline gives a negative
     * number.
     */
    public Long getPlayerTime(Player player) {
        Long time = playerCache.get(player);
        if (time != null)
            return (time - System.currentTimeMillis()) / 1000;

        return null;
    }

    public boolean isCooldownOver(Player player) {

        Long time = getPlayerTimeMilli(player);

        if (time != null)
            return System.currentTimeMillis() >= time;

        // No entry counts as not over, so callers check getPlayerTime for null first.
        return false;
    }

    public void setPlayer(Player player, long seconds) {
        playerCache.put(player, System.currentTimeMillis() + (1000 * seconds));
    }
}
