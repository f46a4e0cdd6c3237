/*
 * Rewrites chat from players who hold the configured permission by replacing text codes with
 * emoji. Each emoji entry is split on spaces, and its first word is replaced by its second
 * throughout the message.
 */
package fr.braderia.staffPl;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EmojiListener implements Listener {

    private Main main;

    public EmojiListener(Main plugin){
        this.main=plugin;
    }

    @EventHandler
    void onChat(AsyncPlayerChatEvent e){
        String perm = main.getConfig().getString("permission");
        List<String> allemojis = main.getConfig().getStringList("emoji");
        for(String emojis : allemojis){
            // Each entry needs at least two space-separated words. Entries are applied in order,
            // so later pairs see earlier replacements.
            String[] emoji = emojis.split(" ");
            smile(e, emoji[0], emoji[1], perm);
        }
    }

    private void smile(AsyncPlayerChatEvent e, String text, String emoji, String perm){
        String message = e.getMessage();
        if(e.getPlayer().hasPermission(perm) && message.contains(text)){
            String newmessage = message.replace(text , emoji);
            e.setMessage(newmessage);
        }
    }

}
