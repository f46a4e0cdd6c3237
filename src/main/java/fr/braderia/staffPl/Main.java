/*
 * Entry point of the plugin. On enable it writes the default config only if none exists, binds the
 * five staff commands to Commands instances, registers the alert-menu click handler and the emoji
 * chat listener, and adds tab completion for staffPlugin.
 */
package fr.braderia.staffPl;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        System.out.println("---------------------");
        System.out.println("Plugin Staff allumé !");
        System.out.println("---------------------");
        // Each command name must be declared in plugin.yml, or getCommand returns null and
        // enabling fails here.
        getCommand("alerte").setExecutor(new Commands(this));
        getCommand("freeze").setExecutor(new Commands(this));
        getCommand("unfreeze").setExecutor(new Commands(this));
        getCommand("staffPlugin").setExecutor(new Commands(this));
        getCommand("invsee").setExecutor(new Commands(this));
        Bukkit.getPluginManager().registerEvents(new Commands(this) ,this);
        Bukkit.getPluginManager().registerEvents(new EmojiListener(this) ,this);
        getCommand("staffPlugin").setTabCompleter(new CommandsTab());
    }

    @Override
    public void onDisable() {
        System.out.println("---------------------");
        System.out.println("Plugin Staff éteint !");
        System.out.println("---------------------");
    }

}
