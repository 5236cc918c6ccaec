package org.bukkit.entity;

/** Stand-in for Bukkit's HumanEntity. */
public interface HumanEntity extends Entity {
	String getName();
}
