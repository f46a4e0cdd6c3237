// Stand-in for the Bukkit API: the world, which prints each effect and sound played in it.
package org.bukkit;

public class World {
    public void playEffect(Location location, Effect effect, Object data) {
        System.out.println("effect " + effect + " " + data + " " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " " + volume + " " + pitch + " " + location);
    }
}
