// Stand-in for the Bukkit API: a place in a world, here where a player stands.
package org.bukkit;

public class Location {
    private final World world;
    private final String playerName;

    public Location(World world, String playerName) {
        this.world = world;
        this.playerName = playerName;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public String toString() {
        return "at " + playerName;
    }
}
