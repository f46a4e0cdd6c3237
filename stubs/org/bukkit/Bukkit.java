// Stand-in for the Bukkit API: static access to the stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

import server.StandInServer;

public final class Bukkit {
    public static StandInServer server;

    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        // Owner is ignored here; Bukkit makes it the inventory's holder.
        return new Inventory(size, title);
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }
}
