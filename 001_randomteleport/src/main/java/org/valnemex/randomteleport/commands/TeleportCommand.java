/*
 * Handles the random teleport command: it picks a target, enforces permissions and a per-target
 * cooldown, then fires parallel searches for a random spot around the world spawn. The first
 * search whose ground passes the checks marks the player in playerLocationMap so later ones stop,
 * then starts a boss-bar countdown and a timed task that drops the frozen player in steps from the
 * world's top height. A trailing search runs after all others end and only reports failure.
 */
package org.valnemex.randomteleport.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.valnemex.randomteleport.PlayerCache;
import org.valnemex.randomteleport.RandomTeleport;
import org.valnemex.randomteleport.Settings;
import org.valnemex.randomteleport.libs.paperlib.PaperLib;
import org.valnemex.randomteleport.uttillity.MaterialChecks;
import org.valnemex.randomteleport.uttillity.Messages;
import org.valnemex.randomteleport.uttillity.RandomUntility;
import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TeleportCommand implements CommandExecutor, TabCompleter {

    /**
     * The executor is built once in onEnable, so the two int copies below are taken then and do
     * not follow later changes to the settings object, unlike values read through setting at call
     * time.
     */
    private final PlayerCache playerCache = RandomTeleport.getInstance().getPlayerCache();
    /**
     * True once an attempt for that player passed its checks; cleared per command so a new request
     * searches afresh.
     */
    private final Map<Player, Boolean> playerLocationMap = new HashMap<>();
    private final Settings setting = RandomTeleport.getInstance().getSettings();
    private final int LOCATION_SEACH_ATTEMPTS = setting.getAttempsToTeleport();
    private final int HIGHT_DECREASE_PER_TELEPORT = setting.getHightDecrease();
    private final RandomUntility random = RandomTeleport.getInstance().getRandomUntility();
    /**
     * Target of the latest command, shared by every call on this executor; getPlayer returns it.
     */
    private Player player;

    @Override
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, String[] args) {
        // Only a single argument names the target; with none, several, or an offline name, the
        // sender is the target.
        Player bukkitPlayer = null;
        if (args.length == 1)
            bukkitPlayer = Bukkit.getPlayer(args[0]);

        Player playerSender = null;

        if (sender instanceof Player) {
            playerSender = (Player) sender;
            // Naming an online player requires the others permission; the plain permission is then
            // not checked.
            if (bukkitPlayer != null && !playerSender.hasPermission("randomteleport.command.randomteleport_others")) {
                Messages.sendMessage(playerSender, "&4You has not this permission: randomteleport.command.randomteleport_others");
                return true;
            }
            Player player = bukkitPlayer != null ? bukkitPlayer : playerSender;

            if (bukkitPlayer == null && !player.hasPermission("randomteleport.command.randomteleport")) {
                Messages.sendMessage(player, "&4You has not this permission: randomteleport.command.randomteleport");
                return true;
            }

            // The cooldown belongs to the target. If an entry exists and its deadline has not
            // passed the command stops; otherwise a new deadline is stored, so a request that
            // later finds no spot still starts a cooldown. A deadline 2800 ms away prints 2
            // seconds, as getPlayerTime truncates.
            if (!player.hasPermission("randomteleport.command.randomteleport_bypass_cooldown")) {
                final Long time = playerCache.getPlayerTime(player);
                if (time != null) {
                    if (!playerCache.isCooldownOver(player)) {
                        Messages.sendMessage(player, "&4You can´t teleport, you have still&6 " + time + "&4 seconds left of the cooldown.");
                        return true;
                    }
                }
                playerCache.setPlayer(player, setting.getCooldownBetweenCommands());

            }
        }
        // Console senders skip the permission and cooldown checks and must name an online player,
        // else the warning is logged.
        this.player = bukkitPlayer != null ? bukkitPlayer : playerSender;

        if (this.player == null) {
            RandomTeleport.getInstance().getLogger().log(Level.WARNING, "Player name is null");
            return true;
        }
        playerLocationMap.remove(this.player);
        final int range = random.randomIntNumber(setting.getMinSeachAria(), setting.getMaxSeachAria());
        Messages.sendMessage(this.player, "&6Start prepere teleport " + this.player.getName() + " ...");
        // isSenderPlayer chooses whether a failed final teleport is reported in chat or in the
        // server log.
        attemptsToFindLocation(this.player, getPlayer().getWorld().getSpawnLocation(), range, sender instanceof Player);

        return true;

    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission("randomteleport.command.randomteleport_others") && (args.length == 1)) {
            return getPlayers();
        }

        return new ArrayList<>();
    }
    public List<String> getPlayers() {
        return Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).collect(Collectors.toList());
    }

    public Player getPlayer() {
        return player;
    }

    private void attemptsToFindLocation(Player player, Location centerLocation, int range, boolean isSenderPlayer) {
        // Starts attempts + 1 searches. Indexes below the attempt count may teleport. The last
        // index starts when they have all ended and only sends the failure message, unless a
        // location was already marked found. With the default of 5, indexes 0-4 search and index
        // 5 reports.
        final CompletableFuture<?>[] searches = new CompletableFuture<?>[LOCATION_SEACH_ATTEMPTS];
        for (int i = 0; i < LOCATION_SEACH_ATTEMPTS; i++) {
            searches[i] = findRandomLocation(player, centerLocation, range, i, isSenderPlayer);
        }
        // Each search future completes when its callback ends, so allOf lets the trailing search
        // start only after all of them finish.
        CompletableFuture.allOf(searches).thenRun(() -> findRandomLocation(player, centerLocation, range, LOCATION_SEACH_ATTEMPTS, isSenderPlayer));
    }

    // The returned future completes with the location when this attempt teleports, else with null
    // when the attempt ends.
    private CompletableFuture<Location> findRandomLocation(Player player, Location centerLocation, int range, int attempt, boolean isSenderPlayer) {
        CompletableFuture<Location> future = new CompletableFuture<>();
        final Location location = random.nextLocation(centerLocation, setting.getMinSeachAria(), range, false);
        PaperLib.getChunkAtAsync(location).thenAccept(chunks -> {
            final int highestBlock = MaterialChecks.findHighestBlock(location, material -> !MaterialChecks.isLeaves(material));
            // -1 means no usable block was found, so this attempt ends, and the last one reports
            // when nothing was found.
            if (highestBlock == -1) {
                if (attempt == LOCATION_SEACH_ATTEMPTS && playerLocationMap.get(player) == null)
                    Messages.sendMessage(player, "&6Could not find suitable location,try again later");
                return;
            }
            location.setY(highestBlock);
            // Converts world X and Z to the 0 to 15 offset inside the chunk: (x >> 4) * 16 is the
            // chunk's first block and the absolute difference is the offset. For x = -20: -20 >> 4
            // = -2, times 16 is -32, and |-32 - -20| = 12; for x = 37 the result is 5.
            final Block block = chunks.getBlock(Math.abs((location.getBlockX() >> 4) * 16 - location.getBlockX()), location.getBlockY(),
                    Math.abs((location.getBlockZ() >> 4) * 16 - location.getBlockZ()));
            final Block blockAbove = block.getRelative(BlockFace.UP);
            final Block blockBlow = block.getRelative(BlockFace.DOWN);

            // a location has already been found for this player
            if (!playerLocationMap.isEmpty())
                if (playerLocationMap.get(player) != null)
                    if (playerLocationMap.get(player)) {
                        return;
                    }
            // Only search indexes may teleport; the trailing index lands in the else branch, since
            // any earlier success already returned above.
            if (attempt < LOCATION_SEACH_ATTEMPTS) {

                // A spot needs air at feet and head and a solid block beneath; otherwise this
                // attempt just ends.
                if (!(MaterialChecks.isAir(block) && MaterialChecks.isAir(blockAbove) && MaterialChecks.isSolid(blockBlow))) return;
                // Marked before teleporting so attempts finishing afterwards return at the check
                // above instead of teleporting again.
                playerLocationMap.put(player, true);
                if (!location.getWorld().isChunkLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4)) {
                    final Chunk chunk = location.getWorld().getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
                    if (!chunk.load(true)) {
                        Messages.sendMessage(player, "&6Could not load the chunk, will teleport you (The chunks can be invisible for couple of seconds)");
                    }
                }
                location.setPitch(90);
                location.setYaw(0);
                Messages.sendMessage(player, "&6Start teleport " + player.getName() + " in " + setting.getSecondsBeforeTeleport() + " seconds.");
                runBossBar(player, "&aWill teleport you in:&6 {sec}&a seconds");
                player.playEffect(player.getLocation(), Effect.ENDER_SIGNAL, null);
                player.playSound(player.getLocation(), Sound.ITEM_CROSSBOW_HIT, 1.0F, 1.0F);
                teleportLocation(player, location, isSenderPlayer);
                // The thenRun below then calls complete(null), which has no effect on a future
                // already completed with the location.
                future.complete(location);
            } else {
                Messages.sendMessage(player, "&6Could not find suitable location,try again later");
            }
        }).thenRun(() -> future.complete(null));
        return future;
    }

    private void teleportLocation(Player player, Location destation, boolean isSenderPlayer) {
        // First run waits 20 ticks per configured second, matching the boss-bar countdown, then
        // repeats every 15 ticks.
        new BukkitRunnable() {
            private int currentHeight = destation.getWorld().getMaxHeight();
            private boolean firstTeleport = false;
            private float previusWalkSpeed;
            private float previusPlySpeed;

            @Override
            public void run() {
                // The first run saves walk and fly speeds before freezing the player, so they can
                // be restored at the end.
                if (!firstTeleport) {
                    previusWalkSpeed = player.getWalkSpeed();
                    previusPlySpeed = player.getFlySpeed();
                    setPlayerMoveData(player, true);
                    firstTeleport = true;
                }
                // With a max height of 256 and a step of 50, runs place the player 206, 156, 106,
                // 56 and 6 blocks above the spot, then 6 <= 50 ends the descent.
                if (currentHeight <= HIGHT_DECREASE_PER_TELEPORT) {

                    cancel();
                    // The previous run left the frozen player currentHeight above the spot, so
                    // subtracting it lands on the found Y; X and Z are centered on the block.
                    final Location groundLocation = player.getLocation().subtract(0, currentHeight, 0);
                    groundLocation.setX(groundLocation.getBlockX() + 0.5);
                    groundLocation.setZ(groundLocation.getBlockZ() + 0.5);
                    groundLocation.setYaw(90F);
                    groundLocation.setPitch(0F);
                    PaperLib.teleportAsync(player, groundLocation).thenAccept(result -> {
                                if (!result) {
                                    if (!isSenderPlayer) {
                                        RandomTeleport.getInstance().getLogger().log(Level.WARNING, "Fail to teleport player");
                                    } else {
                                        Messages.sendMessage(player, "Fail to teleport player");
                                    }
                                }
                            }
                    );
                    // Movement is restored right after the asynchronous teleport starts, without
                    // waiting for its result.
                    setBackDataAfterTeleport(player);

                    return;
                }
                currentHeight -= HIGHT_DECREASE_PER_TELEPORT;
                player.teleport(destation.clone().add(0, currentHeight, 0));
                runEffectLater(player);

                player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_FLAP, 1.0F, 1.0F);
            }

            public void setBackDataAfterTeleport(Player player) {
                setPlayerMoveData(player, false);
            }

            public void setPlayerMoveData(Player player, boolean preperTeleport) {
                // On restore a saved speed of 0 falls back to 0.2 walk or 0.1 fly. Flight, gravity
                // and invulnerability follow the flag rather than earlier values, so flight ends
                // up off after the drop.
                player.setWalkSpeed(preperTeleport ? 0F : previusWalkSpeed == 0 ? 0.2F : previusWalkSpeed);
                player.setFlySpeed(preperTeleport ? 0F : previusPlySpeed == 0 ? 0.1F : previusPlySpeed);
                player.setAllowFlight(preperTeleport);
                player.setFlying(preperTeleport);
                player.setGravity(!preperTeleport);
                player.setInvulnerable(preperTeleport);
            }
        }.runTaskTimer(RandomTeleport.getInstance(), 20 * setting.getSecondsBeforeTeleport(), 15);
    }

    public void runEffectLater(Player player) {
        Bukkit.getScheduler().runTaskLater(RandomTeleport.getInstance(), () -> player.playEffect(player.getLocation(), Effect.ENDER_SIGNAL, null), 5);
    }

    /**
     * Runs every tick for the configured delay, replacing {sec} in the title with the remaining
     * whole seconds.
     */
    public void runBossBar(Player player, String message) {
        new BukkitRunnable() {
            private int seconds = setting.getSecondsBeforeTeleport();
            private double countdown = seconds;
            private double counter;
            private final BossBar bossBar = Bukkit.createBossBar(Messages.translateColors(message.replace("{sec}", seconds + "")), BarColor.GREEN, BarStyle.SEGMENTED_6);

            @Override
            public void run() {
                // countdown loses 0.05 per tick, 1.0 per 20 ticks, so the ratio falls from 1
                // toward 0. With a delay of 0 it is NaN, so no progress or color is set and the
                // bar ends on its first run.
                double percentage = countdown / setting.getSecondsBeforeTeleport();

                bossBar.setTitle(Messages.translateColors(message.replace("{sec}", seconds + "")));
                bossBar.setVisible(true);
                bossBar.addPlayer(player);
                // Keeps setProgress inside the 0 to 1 it accepts, as floating error can push the
                // last ratio just below zero.
                if (percentage > 0 && percentage <= 1.0)
                    bossBar.setProgress(percentage);
                if (percentage < 0.80)
                    bossBar.setColor(BarColor.YELLOW);
                if (percentage < 0.34)
                    bossBar.setColor(BarColor.RED);

                // With a delay of 3 the title shows 3 on tick 0, then 2, 1 and 0 for 20 ticks
                // each; at tick 60 seconds reaches -1 and the bar is removed.
                if (counter % 20 == 0)
                    seconds--;
                if (seconds < 0) {
                    bossBar.removePlayer(player);
                    this.cancel();
                }

                countdown -= 0.05;
                counter++;
            }
        }.runTaskTimer(RandomTeleport.getInstance(), 0, 1);
    }
}
