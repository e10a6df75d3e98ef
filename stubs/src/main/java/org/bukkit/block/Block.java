// Stand-in for the Paper API: a block of one material in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final Material type;
    private final World world;
    private final Location location = new Location();

    public Block(Material type, World world) {
        this.type = type;
        this.world = world;
    }

    public Material getType() {
        return type;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }
}
