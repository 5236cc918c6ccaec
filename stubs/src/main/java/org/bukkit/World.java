package org.bukkit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;

/**
 * Stand-in for a Bukkit world, generated in memory from a plain rule; blocks placed by code are
 * kept. NORMAL: bedrock at y 0, stone, dirt and grass at y 64 within 5000 blocks of spawn, and
 * beyond that ocean with water up to y 63. NETHER: bedrock at y 0 and y 127, netherrack from 1
 * to 31 and from 100 to 126, air between and above the roof.
 */
public class World {
	public enum Environment {
		NORMAL, NETHER
	}

	private final String name;
	private final Environment environment;
	private final int spawnY;
	private final Map<List<Integer>, Material> placed = new HashMap<>();
	private final Set<List<Integer>> loadedChunks = new HashSet<>();

	public World(String name, Environment environment, int spawnY) {
		this.name = name;
		this.environment = environment;
		this.spawnY = spawnY;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public int getMaxHeight() {
		return 256;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, spawnY, 0);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public boolean isChunkLoaded(int x, int z) {
		return loadedChunks.contains(List.of(x, z));
	}

	/** Loads the chunk, as Bukkit does. */
	public Chunk getChunkAt(int x, int z) {
		loadedChunks.add(List.of(x, z));
		return new Chunk(this, x, z);
	}

	public Material getType(int x, int y, int z) {
		final Material type = placed.get(List.of(x, y, z));
		if (type != null)
			return type;
		if (y == 0 || environment == Environment.NETHER && y == 127)
			return Material.BEDROCK;
		if (environment == Environment.NETHER)
			return y < 32 || y >= 100 && y < 127 ? Material.NETHERRACK : Material.AIR;
		if (Math.hypot(x, z) > 5000)
			return y < 50 ? Material.STONE : y < 64 ? Material.WATER : Material.AIR;
		return y < 60 ? Material.STONE : y < 64 ? Material.DIRT : y == 64 ? Material.GRASS_BLOCK : Material.AIR;
	}

	public void setType(int x, int y, int z, Material type) {
		placed.put(List.of(x, y, z), type);
	}
}
