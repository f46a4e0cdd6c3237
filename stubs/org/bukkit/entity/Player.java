// Stand-in for the Bukkit API: a player, who prints what reaches them.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
    private final String name;
    private final Inventory inventory;
    private InventoryView openInventory;
    private boolean op;

    public Player(String name) {
        this.name = name;
        this.inventory = new Inventory(36, name);
        this.openInventory = new InventoryView(inventory);
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return Bukkit.getPlayerExact(name) == this;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void setWalkSpeed(float walkSpeed) {
        // Only prints; Bukkit also stores the speed and throws for values outside -1 to 1.
        System.out.println(name + " walk speed " + walkSpeed);
    }

    public void setFlySpeed(float flySpeed) {
        System.out.println(name + " fly speed " + flySpeed);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        System.out.println(name + " opens " + inventory);
        return openInventory;
    }

    public String getDisplayName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        // Every permission follows the op flag here, while Bukkit checks each permission and its
        // default.
        return op;
    }

    public Location getLocation() {
        return new Location(Bukkit.server.world, name);
    }

    public void chat(String message) {
        Bukkit.server.chat(this, message);
    }
}
