// Stand-in for the Paper API: someone who can have an inventory open.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity extends CommandSender {

    private InventoryView openInventory;

    public HumanEntity(String name) {
        super(name);
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    /** The open view, or null when nothing is open. */
    public InventoryView getOpenInventory() {
        // Paper never gives null; with nothing open, it returns the player's own inventory view.
        return openInventory;
    }
}
