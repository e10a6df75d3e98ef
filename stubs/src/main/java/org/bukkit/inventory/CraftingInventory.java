// Stand-in for the Paper API: a crafting grid; slot 0 is its result slot.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class CraftingInventory extends Inventory {

    public CraftingInventory() {
        super(null, 10, Component.text("Crafting"));
    }

    public ItemStack getResult() {
        return getItem(0);
    }

    public void setResult(ItemStack result) {
        setItem(0, result);
    }
}
