/*
 * Runs five staff commands typed by players and handles clicks in the alert menu that one of them
 * opens. onCommand picks a branch by command name: freeze and unfreeze change a target's walk and
 * fly speeds, invsee opens the target's inventory, staffPlugin reload rereads the config, and
 * alerte builds a menu titled with the configured alert title followed by the target's name.
 * onClick recognises that menu by the same configured title, strips the title to get the target's
 * name back, and acts on the type of the clicked item. Every message comes from the plugin config,
 * with & turned into § colour codes and {player} and {alertedPlayer} filled in.
 */
package fr.braderia.staffPl;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Instances keep only the plugin reference, so the separate instances made for each command and
 * for events all behave the same.
 */
public class Commands implements CommandExecutor, Listener{
    private Main main;
    public Commands(Main plugin) {
        this.main = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // A sender that is not a player, such as the console, matches no branch and gets no reply.
        if(sender instanceof Player) {
            Player player = (Player) sender;
            String playerName = player.getName();

            if(cmd.getName().equalsIgnoreCase("freeze")) {
                // Any argument count other than one sends the error. A single name of an offline
                // player gets no message in this branch, unlike unfreeze.
                if (args.length == 0 || args.length >= 2) {
                        // {player} is filled with the sender's own name, not the target's.
                        player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " +
                                main.getConfig().getString("error.FreezeNoArgs").replace("&", "§").replace("{player}", playerName));
                }
                if ((args.length == 1 && isPlayerOnline(args[0]))) {
                    Player freezeplayer = Bukkit.getPlayerExact(args[0]);
                    // Zero walk and fly speeds keep the target from moving, and unfreeze undoes
                    // this.
                    freezeplayer.setWalkSpeed(0F);
                    freezeplayer.setFlySpeed(0F);
                }
            } else if(cmd.getName().equalsIgnoreCase("unfreeze")) {
                if (args.length == 0 || args.length >= 2) {
                    player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " +
                        main.getConfig().getString("error.UnfreezeNoArgs").replace("&", "§").replace("{player}", playerName));
                }
                if(args.length == 1) {
                    if (isPlayerOnline(args[0])) {
                        Player unfreezeplayer = Bukkit.getPlayerExact(args[0]);
                        // 0.2 and 0.1 are the Bukkit default walk and fly speeds, so the target
                        // moves normally again.
                        unfreezeplayer.setWalkSpeed(0.2F);
                        unfreezeplayer.setFlySpeed(0.1F);
                    } else {
                        player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " +
                            main.getConfig().getString("error.PlayerNotConnected").replace("&", "§").replace("{player}", playerName));
                    }
                }
            } else if(cmd.getName().equalsIgnoreCase("invsee")) {
                if(args.length == 1) {
                    if (isPlayerOnline(args[0])) {
                        Player victim_player = Bukkit.getPlayerExact(args[0]);
                        Inventory targetInv = victim_player.getInventory();
                        // The view is backed by the target's own inventory object.
                        player.openInventory(targetInv);
                        player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " +
                                main.getConfig().getString("events.invseeMessage").replace("&", "§").replace("{alertedPlayer}", victim_player.getName()).replace("{player}", playerName));
                    } else {
                        player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " + main.getConfig().getString("error.PlayerNotConnected").replace("&", "§").replace("{player}", playerName));
                    }
                } else {
                    player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " +
                            main.getConfig().getString("error.InvseeNoArgs").replace("&", "§").replace("{player}", playerName));
                }
            } else if (cmd.getName().equalsIgnoreCase("staffPlugin")) {
                if(args.length == 1) {
                    if(args[0].equalsIgnoreCase("reload")) {
                        // Rereads config.yml, so later getConfig calls see new values, including
                        // the alert title that onClick matches against.
                        this.main.reloadConfig();
                        player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " "
                                + main.getConfig().getString("plugin.reload").replace("&", "§"));
                    } else {
                        player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " + main.getConfig().getString("error.StaffPlNoArgs").replace("&", "§"));
                    }
                } else {
                    player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " + main.getConfig().getString("error.StaffPlNoArgs").replace("&", "§"));
                }
            }
            else if (cmd.getName().equalsIgnoreCase("alerte")) {
                if (args.length != 1) {
                        player.sendMessage(main.getConfig().getString("prefix").replace("&", "§") + " " + main.getConfig().getString("error.AlertNoArgs").replace("&", "§"));
                }

                if(args.length == 1) {
                    // With exactly one argument this loop just copies args[0]. With more it would
                    // join the names without a separator.
                    StringBuilder victime = new StringBuilder();
                    for(String part : args) {
                        victime.append(part);
                    }
                    String invNameAlert = main.getConfig().getString("events.invAlert").replace("&", "§");
                    // The alerted player's name is appended to the title so the click handler can recover it
                    Inventory inv = Bukkit.createInventory(null, 9 * 5, invNameAlert + victime);
                    player.openInventory(inv);

                    List<String> loreFreeze = new ArrayList<>();
                    // Each lore line gets colour codes and both placeholders. Using & as a regex
                    // in replaceAll matches it literally, because & is not a special character.
                    main.getConfig().getStringList("invConfig.freeze.block.lore").forEach(s -> loreFreeze.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    List<String> loreUnFreeze = new ArrayList<>();
                    main.getConfig().getStringList("invConfig.unfreeze.block.lore").forEach(s -> loreUnFreeze.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    List<String> loreMessage = new ArrayList<>();
                    main.getConfig().getStringList("invConfig.message.block.lore").forEach(s -> loreMessage.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    List<String> loreInvsee = new ArrayList<>();
                    main.getConfig().getStringList("invConfig.invsee.block.lore").forEach(s -> loreInvsee.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    List<String> loreParticle = new ArrayList<>();
                    main.getConfig().getStringList("invConfig.particle.block.lore").forEach(s -> loreParticle.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    List<String> loreSound = new ArrayList<>();
                    main.getConfig().getStringList("invConfig.sound.block.lore").forEach(s -> loreSound.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    List<String> loreKill = new ArrayList<>();
                    main.getConfig().getStringList("invConfig.kill.block.lore").forEach(s -> loreKill.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    List<String> loreTp = new ArrayList<>();
                    main.getConfig().getStringList("invConfig.tp.block.lore").forEach(s -> loreTp.add(s.replaceAll("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName)));

                    // Each button goes in its configured slot, which must be 0 to 44 for the
                    // 45-slot menu. The type name is uppercased before Material.valueOf, which
                    // throws if the name is not a Material. If two buttons share a slot, the later
                    // setItem wins, so tp, placed last, overrides any earlier button there.
                    inv.setItem(main.getConfig().getInt("invConfig.freeze.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.freeze.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.freeze.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreFreeze));
                    inv.setItem(main.getConfig().getInt("invConfig.unfreeze.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.unfreeze.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.unfreeze.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreUnFreeze));
                    inv.setItem(main.getConfig().getInt("invConfig.message.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.message.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.message.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreMessage));
                    inv.setItem(main.getConfig().getInt("invConfig.invsee.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.invsee.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.invsee.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreInvsee));
                    inv.setItem(main.getConfig().getInt("invConfig.particle.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.particle.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.particle.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreParticle));
                    inv.setItem(main.getConfig().getInt("invConfig.sound.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.sound.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.sound.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreSound));
                    inv.setItem(main.getConfig().getInt("invConfig.kill.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.kill.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.kill.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreKill));
                    inv.setItem(main.getConfig().getInt("invConfig.tp.position"),
                            getItem(Material.valueOf(main.getConfig().getString("invConfig.tp.block.type").toUpperCase()),
                                    main.getConfig().getString("invConfig.tp.block.name")
                                            .replace("&", "§").replace("{alertedPlayer}", String.valueOf(victime)).replace("{player}", playerName), loreTp));
                }
            }
        }

        // Returning false makes Bukkit also show the command's usage text from plugin.yml after
        // every call.
        return false;
    }

   @EventHandler
    public void onClick(InventoryClickEvent event) {
        // The cast runs before the null checks and assumes the clicker is a Player.
        Player player = (Player) event.getWhoClicked();
        ItemStack current = event.getCurrentItem();

        // Skips clicks outside any inventory, on empty slots, on items without meta and on air.
        if(event.getClickedInventory() == null || event.getCurrentItem() == null ||
                event.getCurrentItem().getItemMeta() == null || event.getCurrentItem().getType() == Material.AIR) {
            return;
        }

        String invName = event.getView().getTitle();
        String invNameAlert = main.getConfig().getString("events.invAlert").replace("&", "§");
        // The title of the whole view is checked, not that of the clicked inventory. So while the
        // menu is open, clicks in the staff member's own inventory below it are also cancelled and
        // handled by item type. Cancelling stops items being taken from the menu.
        if (invName.contains(invNameAlert)) {
            event.setCancelled(true);

            // Removing the title leaves the target's name. For example, a title T and a name Steve
            // give the view title TSteve, which becomes Steve.
            String victime = invName.replace(invNameAlert, "");
            // If the target logged off after the menu opened, the click is only cancelled.
            if(isPlayerOnline(victime)) {
                Player victim_player = Bukkit.getPlayerExact(victime);

                // Only clicks on items whose type is one of these fixed materials do anything. The
                // block.type values in the config must match them for the menu buttons to work.
                // Each check is a separate if, and an item has one type, so at most one action
                // runs.
                if(current.getType() == Material.PACKED_ICE) {
                    victim_player.setWalkSpeed(0F);
                    victim_player.setFlySpeed(0F);
                }

                if(current.getType() == Material.FLINT_AND_STEEL) {
                    victim_player.setWalkSpeed(0.2F);
                    victim_player.setFlySpeed(0.1F);
                }
                if(current.getType() == Material.GLASS) {
                    Inventory targetInv = victim_player.getInventory();
                    player.openInventory(targetInv);
                    // This message has no prefix, unlike the one sent by the invsee command.
                    player.sendMessage(this.main.getConfig().getString("events.invseeMessage").replaceAll("&", "§").replace("{alertedPlayer}", victime).replace("{player}", player.getName()));
                }
                if(current.getType() == Material.PAPER) {
                    // The configured message goes to the target, not to the staff member who
                    // clicked.
                    victim_player.sendMessage(this.main.getConfig().getString("events.message").replaceAll("&", "§").replace("{alertedPlayer}", victime).replace("{player}", player.getName()));
                }
                if(current.getType() == Material.GLOWSTONE_DUST) {
                    // STEP_SOUND with GLOWSTONE plays glowstone's block-break particles and sound
                    // at the target's position.
                    victim_player.getLocation().getWorld().playEffect(victim_player.getLocation(), Effect.STEP_SOUND, Material.GLOWSTONE);
                }
                if(current.getType() == Material.BELL) {
                    victim_player.getLocation().getWorld().playSound(victim_player.getLocation(), Sound.BLOCK_BELL_USE, 1F, 1F);
                }
                if(current.getType() == Material.BARRIER) {
                    // Sending chat that starts with a slash runs the command as the staff member,
                    // so their own permissions for /kill and /tp decide whether it works. /tp with
                    // one name teleports the clicker to the target.
                    player.chat("/kill " + victim_player.getName());
                }
                if(current.getType() == Material.STICK) {
                    player.chat("/tp " + victim_player.getName());
                }
            }
        }
    }

    /**
     * A null lookup means no player has that exact name. The lookup runs twice, and the result
     * comes back as a boxed Boolean.
     */
    public static Boolean isPlayerOnline(String name){
        return !(Bukkit.getPlayerExact(name) == null) && Bukkit.getPlayerExact(name).isOnline();
    }


    /**
     * Builds a one-item stack with the given display name and lore. getItemMeta hands back a copy,
     * so the meta must be set back with setItemMeta or the name and lore would be lost.
     */
    public ItemStack getItem(Material material , String customName , List<String> lore){
        ItemStack it = new ItemStack(material, 1);
        ItemMeta itM = it.getItemMeta();
        itM.setDisplayName(customName);
        itM.setLore(lore);
        it.setItemMeta(itM);
        return it;
    }
}
