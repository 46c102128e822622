// Stand-in for the Bukkit server API: the potion effect types the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
    JUMP
}
