// Stand-in for the Paper API: an inventory as someone has it open.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class InventoryView {

    /**
     * Only the top inventory exists here; Paper's view also has the bottom one.
     */
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Component title() {
        return top.getTitle();
    }
}
