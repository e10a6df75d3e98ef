// Stand-in for the Paper API (no real server here): the static entry point, only what the plug-in calls.
package org.bukkit;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

    private Bukkit() {}

    /** Makes an empty inventory of that many slots; no holder is kept. */
    public static Inventory createInventory(Object holder, int size, Component title) {
        return new Inventory(size, title);
    }
}
