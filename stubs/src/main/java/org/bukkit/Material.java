// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    ARROW, BOW, GOLD_INGOT, BLAZE_ROD
}
