// Stand-in for the Paper API: the result is taken from the grid; unless cancelled, the crafter
// receives what the result slot then holds.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;

/**
 * On Paper this extends InventoryClickEvent, so click handlers receive it too; here they don't.
 */
public class CraftItemEvent extends Event {

    private final CraftingInventory inventory;
    private boolean cancelled;

    public CraftItemEvent(CraftingInventory inventory) {
        this.inventory = inventory;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
