// Stand-in for the Paper API: a world that keeps the stacks dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    private final List<ItemStack> dropped = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        // Only recorded here; Paper spawns an item entity and returns it.
        dropped.add(item);
    }

    /** Every stack dropped so far, oldest first. */
    public List<ItemStack> getDropped() {
        return dropped;
    }
}
