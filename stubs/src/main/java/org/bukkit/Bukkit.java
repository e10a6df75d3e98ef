// Stand-in for the Paper API (no real server here): the static entry point, only what the plug-in calls.
package org.bukkit;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

    private Bukkit() {}

    /** Makes an empty inventory of that many slots. */
    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        // Any size is taken here; Paper throws IllegalArgumentException unless it is a multiple of
        // 9 from 9 to 54.
        return new Inventory(holder, size, title);
    }
}
