// Stand-in for a Minecraft server: loads the plugin of plugin.yml as a server does, and lets the console act as players.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public final Map<String, Player> players = new HashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    public final World world = new World();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final JavaPlugin plugin;

    public StandInServer(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        System.out.println(name + " joined the game");
        return player;
    }

    public void chat(Player player, String message) {
        if (message.startsWith("/")) {
            String[] words = message.substring(1).split(" ");
            PluginCommand command = commands.get(words[0].toLowerCase());
            if (command == null) {
                System.out.println(player.getName() + " issued server command: " + message);
            } else {
                // Plugin commands skip the log line and permission check of a Bukkit server, and a
                // false return from the executor brings no usage message here.
                command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
            // The event is fired on the calling thread, whereas a server fires it asynchronously
            // for player chat.
            pluginManager.callEvent(event);
            System.out.println("<" + player.getDisplayName() + "> " + event.getMessage());
        }
    }

    public InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, slot);
        pluginManager.callEvent(event);
        return event;
    }

    public List<String> tab(Player player, String text) {
        String[] words = text.substring(1).split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        // A command without a completer throws here; a Bukkit server falls back to suggesting
        // player names.
        return command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        StandInServer server = new StandInServer(new File("plugins"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
            String[] words = line.trim().split(" ", 3);
            try {
                Player player = words[0].equals("join") ? server.join(words[1]) : Bukkit.getPlayerExact(words[1]);
                if (words[0].equals("op")) {
                    player.setOp(true);
                    System.out.println("Made " + player.getName() + " a server operator");
                } else if (words[0].equals("chat")) {
                    player.chat(words[2]);
                } else if (words[0].equals("click")) {
                    server.click(player, Integer.parseInt(words[2]));
                } else if (words[0].equals("tab")) {
                    System.out.println(server.tab(player, words[2]));
                } else if (!words[0].equals("join")) {
                    throw new IllegalArgumentException(words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println(e + "; commands: join NAME, op NAME, chat NAME TEXT, click NAME SLOT, tab NAME TEXT, stop");
            }
        }
        server.stop();
    }
}
