// Stand-in for the Bukkit API: the materials that the plugin and its config.yml name.
package org.bukkit;

public enum Material { AIR, BARRIER, BELL, FLINT_AND_STEEL, GLASS, GLOWSTONE, GLOWSTONE_DUST, PACKED_ICE, PAPER, STICK }
