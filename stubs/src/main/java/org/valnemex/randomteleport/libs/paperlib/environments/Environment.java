package org.valnemex.randomteleport.libs.paperlib.environments;

/** Stand-in for PaperLib's Environment: the kind of server the plug-in runs on. */
public abstract class Environment {
	public abstract String getName();
}
