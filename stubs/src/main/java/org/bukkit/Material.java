// Stand-in for the Bukkit server API: the block types the plugin sets; AIR for a block never set.
package org.bukkit;

public enum Material {
    AIR, GLASS
}
