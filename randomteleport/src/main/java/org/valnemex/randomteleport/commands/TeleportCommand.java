/*
 * Runs the random teleport for the sender or a named player. After permission and cooldown checks
 * it picks a distance and starts several asynchronous location searches around world spawn; the
 * first that finds air above solid ground starts the teleport. playerLocationMap marks that a
 * search has claimed the player, so later searches stop and the final fallback search reports
 * failure only when none succeeded. The teleport waits the configured seconds under a boss bar
 * countdown, then lowers the frozen player from the world top in steps.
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
import org.valnemex.randomteleport.language.PluginMessages;
import org.valnemex.randomteleport.libs.paperlib.PaperLib;
import org.valnemex.randomteleport.uttillity.MaterialChecks;
import org.valnemex.randomteleport.uttillity.Messages;
import org.valnemex.randomteleport.uttillity.RandomUntility;
import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.GameMode;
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
	private final PlayerCache playerCache = RandomTeleport.getInstance().getPlayerCache();
	/**
	 * True once a search for this player has chosen a spot. It is cleared at the start of every
	 * command so a new run can teleport again.
	 */
	private final Map<Player, Boolean> playerLocationMap = new HashMap<>();
	private final Settings setting = RandomTeleport.getInstance().getSettings();
	/**
	 * Both values are copied once when this executor is built, so a later settings reload does not
	 * change them, unlike min, max and delay, which are read on each use.
	 */
	private final int LOCATION_SEACH_ATTEMPTS = setting.getAttempsToTeleport();
	private final int HIGHT_DECREASE_PER_TELEPORT = setting.getHightDecrease();
	private final RandomUntility random = RandomTeleport.getInstance().getRandomUntility();

	private Player player;

	@Override
	public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, String[] args) {
		Player bukkitPlayer = null;
		// Only a single argument is taken as a target name; an unknown name leaves the sender as
		// the target.
		if (args.length == 1) {
			bukkitPlayer = Bukkit.getPlayer(args[0]);
		}
		Player playerSender = sender instanceof Player ? (Player) sender : null;
		if (playerSender != null) {
			// Naming another player needs the others permission; a self teleport needs the base
			// permission, which is not checked when a target is named.
			if (bukkitPlayer != null && !playerSender.hasPermission("randomteleport.command.randomteleport_others")) {
				RandomTeleport.getInstance().sendMessage(playerSender, "Command_random_teleport_others_noperm");
				return true;
			}

			Player player = bukkitPlayer != null ? bukkitPlayer : playerSender;
			if (bukkitPlayer == null && !player.hasPermission("randomteleport.command.randomteleport")) {
				RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport_noperm");
				return true;
			}
			// The cooldown and its bypass permission belong to the target. The timer restarts only
			// when no time is stored or the old cooldown is over, so a refused call does not
			// extend it. Console calls skip all these checks.
			if (!player.hasPermission("randomteleport.command.randomteleport_bypass_cooldown")) {
				Long time = playerCache.getPlayerTime(player);
				if (time != null && !playerCache.isCooldownOver(player)) {
					RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport_bypass_cooldown", time);
					return true;
				} else {
					playerCache.setPlayer(player, setting.getCooldownBetweenCommands());
				}
			}

		}
		this.player = bukkitPlayer != null ? bukkitPlayer : playerSender;
		if (player == null) {
			RandomTeleport.getInstance().getLogger().log(Level.WARNING, "Player name is null");
			return true;
		}

		playerLocationMap.remove(player);
		// With the defaults this is a random bound somewhere from 1500 to 8000, drawn once per
		// command and shared by every attempt.
		int range = random.randomIntNumber(setting.getMinSeachAria(), setting.getMaxSeachAria());
		RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport", player.getName());

		attemptsToFindLocation(player, player.getWorld().getSpawnLocation(), range, (sender instanceof Player));

		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		if (sender.hasPermission("randomteleport.command.randomteleport_others") && args.length == 1)
			return getPlayers();
		return new ArrayList<>();
	}

	public List<String> getPlayers() {

		return Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).collect(Collectors.toList());
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * The search attempts start at once and finish asynchronously in any order. Only indexes below
	 * LOCATION_SEACH_ATTEMPTS may teleport; the last one starts when they have all ended and only
	 * sends the no-location message. With the default of 5, six searches run.
	 */
	private void attemptsToFindLocation(Player player, Location centerLocation, int range, boolean isSenderPlayer) {
		CompletableFuture<?>[] searches = new CompletableFuture<?>[LOCATION_SEACH_ATTEMPTS];
		for (int i = 0; i < LOCATION_SEACH_ATTEMPTS; i++) {
			searches[i] = findRandomLocation(player, centerLocation, range, i, isSenderPlayer);
		}
		CompletableFuture.allOf(searches).thenRun(() -> findRandomLocation(player, centerLocation, range, LOCATION_SEACH_ATTEMPTS, isSenderPlayer));
	}

	/**
	 * The returned future completes with the location when this attempt teleports, else with null
	 * when the attempt ends.
	 */
	private CompletableFuture<Location> findRandomLocation(Player player, Location centerLocation, int range, int attempt, boolean isSenderPlayer) {

		CompletableFuture<Location> future = new CompletableFuture<>();

		// Each attempt draws its own random point, so the attempts test different spots in
		// parallel.
		Location location = random.nextLocation(centerLocation, setting.getMinSeachAria(), range, false);

		PaperLib.getChunkAtAsync(location).thenAccept(chunks -> {
			// Leaves are not counted as the highest block. A result of -1 means no block was
			// found, and the attempt is dropped; the last one still reports when nothing was found.
			int highestBlock = MaterialChecks.findHighestBlock(location, material -> !MaterialChecks.isLeaves(material));

			if (highestBlock == -1) {
				if (attempt == LOCATION_SEACH_ATTEMPTS && playerLocationMap.get(player) == null)
					RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport_no_suitable_location");
				return;
			}
			location.setY(highestBlock);
			// block coordinates relative to the chunk
			Block block = chunks.getBlock(Math.abs(((location.getBlockX() >> 4) * 16) - location.getBlockX()), location.getBlockY(), Math.abs(((location.getBlockZ() >> 4) * 16) - location.getBlockZ()));
			Block blockAbove = block.getRelative(BlockFace.UP);
			Block blockBlow = block.getRelative(BlockFace.DOWN);
			// Another attempt for this player already claimed a spot, so this one stops. This
			// includes the final fallback, which then sends no failure message.
			if (!playerLocationMap.isEmpty() && playerLocationMap.get(player) != null && playerLocationMap.get(player))
				return;

			if (attempt < LOCATION_SEACH_ATTEMPTS) {
				// A spot is accepted only with two air blocks for the body and solid ground
				// beneath.
				if (MaterialChecks.isAir(block)
						&& MaterialChecks.isAir(blockAbove)
						&& MaterialChecks.isSolid(blockBlow)) {
					// Claimed before the slower steps below, so parallel attempts that finish
					// later see it and back off.
					playerLocationMap.put(player, true);
					// Loads the chunk if needed, allowing generation; if that fails the player is
					// told, but the teleport still goes ahead.
					if (!location.getWorld().isChunkLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4)) {
						Chunk chunk = location.getWorld().getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
						if (!chunk.load(true)) {
							RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport_chunk_notloaded");
						}
					}
					location.setPitch(90);
					location.setYaw(0);
					RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport_start_teleport", player.getName(), setting.getSecondsBeforeTeleport());

					PluginMessages pluginMessages = RandomTeleport.getInstance().getLanguageCache().getLanguage().getPluginMessages();
					List<String> message = pluginMessages != null ? pluginMessages.getMessage("Command_random_teleport_start_bossbar") : null;
					if (message != null && !message.isEmpty()) {
						runBossBar(player, message.get(0));
					}
					player.playEffect(player.getLocation(), Effect.ENDER_SIGNAL, null);
					player.playSound(player.getLocation(), Sound.ITEM_CROSSBOW_HIT, 1, 1);
					teleportLocation(player, location, isSenderPlayer);

					// Completes before the delayed teleport runs, so the later complete(null) from
					// thenRun has no effect.
					future.complete(location);
				}
			} else {
				// Reached only by the final fallback, when it found a top block and no attempt had
				// claimed a spot.
				RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport_no_suitable_location");
			}
		}).thenRun(() -> future.complete(null));

		return future;
	}

	private void teleportLocation(Player player, Location destation, boolean isSenderPlayer) {

		// Starts after 20 ticks per configured second, the same delay the boss bar shows, and
		// repeats every 15 ticks.
		new BukkitRunnable() {
			private int currentHeight = destation.getWorld().getMaxHeight();
			private boolean firstTeleport;
			private float previusWalkSpeed;
			private float previusPlySpeed;

			@Override
			public void run() {
				// The first run saves walk and fly speed before they are zeroed, so they can be
				// restored after landing.
				if (!firstTeleport) {
					previusWalkSpeed = player.getWalkSpeed();
					previusPlySpeed = player.getFlySpeed();
					setPlayerMoveData(player, true);
					firstTeleport = true;
				}
				// Example with a max height of 320 and a step of 50: runs place the player 270,
				// 220, 170, 120, 70 and then 20 above the spot. The next run subtracts 20, landing
				// them on the destination, centred on the block.
				if (currentHeight <= HIGHT_DECREASE_PER_TELEPORT) {
					cancel();
					Location groundLocation = player.getLocation().subtract(0, currentHeight, 0);
					groundLocation.setX(groundLocation.getBlockX() + 0.5);
					groundLocation.setZ(groundLocation.getBlockZ() + 0.5);
					groundLocation.setYaw(90);
					groundLocation.setPitch(0);
					PaperLib.teleportAsync(player, groundLocation).thenAccept(result -> {
						if (!result) {
							if (!isSenderPlayer) {
								RandomTeleport.getInstance().getLogger().log(Level.WARNING, "Fail to teleport player");
							} else {
								RandomTeleport.getInstance().sendMessage(player, "Command_random_teleport_fail");
							}
						}
					});
					// Movement is restored right after the async teleport is requested, without
					// waiting for its result.
					setBackDataAfterTeleport(player);
				} else {
					currentHeight -= HIGHT_DECREASE_PER_TELEPORT;
					player.teleport(destation.clone().add(0, currentHeight, 0));
					runEffectLater(player);
					player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_FLAP, 1, 1);
				}
			}

			public void setBackDataAfterTeleport(Player player) {
				setPlayerMoveData(player, false);
			}

			public void setPlayerMoveData(final Player player, final boolean preperTeleport) {
				// On restore a saved speed of 0 becomes 0.2 walk or 0.1 fly, so the player is not
				// left unable to move.
				player.setWalkSpeed(preperTeleport ? 0 : previusWalkSpeed == 0 ? 0.2F : previusWalkSpeed);
				player.setFlySpeed(preperTeleport ? 0 : previusPlySpeed == 0 ? 0.1F : previusPlySpeed);
				player.setAllowFlight(preperTeleport);
				player.setFlying(preperTeleport);
				player.setGravity(!preperTeleport);
				player.setInvulnerable(preperTeleport);
				if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
					player.setAllowFlight(true);
					player.setFlying(true);
				}
			}

		}.runTaskTimer(RandomTeleport.getInstance(), 20L * setting.getSecondsBeforeTeleport(), 15L);

	}

	public void runEffectLater(Player player) {
		Bukkit.getScheduler().runTaskLater(RandomTeleport.getInstance(), () -> {
			player.playEffect(player.getLocation(), Effect.ENDER_SIGNAL, null);
		}, 5L);
	}

	/**
	 * Runs every tick. countdown falls by 0.05 per tick, so progress goes from 1 to 0 over the
	 * configured seconds and turns yellow below 0.80 and red below 0.34. With 3 seconds the title
	 * shows 3 on tick 0, then 2, 1 and 0 for 20 ticks each, and the bar is removed on tick 60,
	 * when seconds reaches -1.
	 */
	public  void runBossBar(final Player player, String message) {
		new BukkitRunnable() {
			private int seconds = setting.getSecondsBeforeTeleport();
			private double countdown = seconds;
			private double counter;
			private final BossBar bossBar = Bukkit.createBossBar(
					Messages.translateColors(message.replace("{sec}", seconds + "")),
					BarColor.GREEN,
					BarStyle.SEGMENTED_6);

			@Override
			public void run() {
				double percentage = countdown / (setting.getSecondsBeforeTeleport());
				bossBar.setTitle(Messages.translateColors(message.replace("{sec}", seconds + "")));
				bossBar.setVisible(true);
				bossBar.addPlayer(player);
				if (percentage > 0 && percentage <= 1) {
					bossBar.setProgress(percentage);
				}
				if (percentage < 0.80) {
					bossBar.setColor(BarColor.YELLOW);
				}
				if (percentage < 0.34) {
					bossBar.setColor(BarColor.RED);
				}

				if (counter % 20 == 0)
					seconds--;

				if (seconds < 0) {
					bossBar.removePlayer(player);
					cancel();
				}
				countdown -= 0.05;
				counter++;
			}
		}.runTaskTimer(RandomTeleport.getInstance(), 0, 1);
	}
}
