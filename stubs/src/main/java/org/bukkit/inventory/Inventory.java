// Stand-in for the Paper API: a titled row of slots, each empty (null) or holding a stack.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class Inventory {

    private final ItemStack[] items;
    private final Component title;
    private final InventoryHolder holder;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.items = new ItemStack[size];
        this.title = title;
        this.holder = holder;
    }

    /** What the inventory belongs to, or null. */
    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** The title that a view of this inventory shows. */
    public Component getTitle() {
        return title;
    }
}
