/*
 * Replaces a broken block's normal item drops with one random stack while the block randomizer
 * flag is on. The break itself goes ahead; only the vanilla item drops are suppressed, and a stack
 * is spawned in their place. The material comes uniformly from a fixed pool of 44 entries, and the
 * amount is capped at that material's stack size.
 */
package de.norrerel.listeners;

import de.norrerel.RandomizerPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreakListener implements Listener {

    private final RandomizerPlugin plugin;

    /** Alle Materialien die als Block-Drop moeglich sind */
    private static final List<Material> DROP_POOL = new ArrayList<>();

    /**
     * One generator per listener instance, reused for every break; the material and the amount
     * come from separate draws.
     */
    private final Random random = new Random();

    static {
        // Filled once at class load. Each entry is equally likely (1 in 44), and a material added
        // twice would double its odds.
        DROP_POOL.add(Material.DIAMOND);
        DROP_POOL.add(Material.EMERALD);
        DROP_POOL.add(Material.GOLD_INGOT);
        DROP_POOL.add(Material.IRON_INGOT);
        DROP_POOL.add(Material.COAL);
        DROP_POOL.add(Material.REDSTONE);
        DROP_POOL.add(Material.LAPIS_LAZULI);
        DROP_POOL.add(Material.QUARTZ);
        DROP_POOL.add(Material.AMETHYST_SHARD);
        DROP_POOL.add(Material.NETHERITE_SCRAP);
        DROP_POOL.add(Material.COBBLESTONE);
        DROP_POOL.add(Material.DIRT);
        DROP_POOL.add(Material.GRAVEL);
        DROP_POOL.add(Material.SAND);
        DROP_POOL.add(Material.OAK_LOG);
        DROP_POOL.add(Material.STONE);
        DROP_POOL.add(Material.OBSIDIAN);
        DROP_POOL.add(Material.NETHERRACK);
        DROP_POOL.add(Material.GLOWSTONE_DUST);
        DROP_POOL.add(Material.BLAZE_ROD);
        DROP_POOL.add(Material.BREAD);
        DROP_POOL.add(Material.COOKED_BEEF);
        DROP_POOL.add(Material.COOKED_CHICKEN);
        DROP_POOL.add(Material.GOLDEN_APPLE);
        DROP_POOL.add(Material.ENCHANTED_GOLDEN_APPLE);
        DROP_POOL.add(Material.CARROT);
        DROP_POOL.add(Material.POTATO);
        DROP_POOL.add(Material.STICK);
        DROP_POOL.add(Material.FLINT_AND_STEEL);
        DROP_POOL.add(Material.BOW);
        DROP_POOL.add(Material.ARROW);
        DROP_POOL.add(Material.BONE);
        DROP_POOL.add(Material.STRING);
        DROP_POOL.add(Material.FEATHER);
        DROP_POOL.add(Material.LEATHER);
        DROP_POOL.add(Material.DRAGON_EGG);
        DROP_POOL.add(Material.NETHER_STAR);
        DROP_POOL.add(Material.BEACON);
        DROP_POOL.add(Material.TNT);
        DROP_POOL.add(Material.SPONGE);
        DROP_POOL.add(Material.ELYTRA);
        DROP_POOL.add(Material.TOTEM_OF_UNDYING);
        DROP_POOL.add(Material.ENDER_PEARL);
        DROP_POOL.add(Material.ENDER_EYE);
    }

    public BlockBreakListener(RandomizerPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Ersetzt die Drops eines abgebauten Blocks durch einen zufaelligen
     * Gegenstand (1-4 Stk, 10% Chance auf 5-8, hoechstens ein voller Stapel).
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockBreak(BlockBreakEvent event) {
        // Wenn Feature deaktiviert ist, Vanilla-Verhalten verwenden
        if (!plugin.isBlockRandomizerEnabled()) return;

        // Bereits abgebrochene Events ignorieren
        if (event.isCancelled()) return;

        // Abbau erlauben, nur Drops ersetzen
        event.setDropItems(false);
        // nextInt(size) returns 0 to size-1, so every index is reachable and none is out of range;
        // each material comes up about 2.3% of the time.
        Material dropMat = DROP_POOL.get(random.nextInt(DROP_POOL.size()));
        // The first draw (0-99) takes the bonus branch for 10 of its 100 values. nextInt(4) gives
        // 0-3, so adding 5 yields 5-8 and adding 1 yields 1-4; e.g. 3 then 2 gives 7.
        int amount = (random.nextInt(100) < 10) ? random.nextInt(4) + 5 : random.nextInt(4) + 1;
        // Nie mehr als ein Stapel des Materials fasst (z.B. nur 1 Bogen)
        ItemStack drop = new ItemStack(dropMat, Math.min(amount, dropMat.getMaxStackSize()));
        // dropItemNaturally scatters the stack slightly around the block as vanilla drops do.
        // Experience is separate from setDropItems, so XP from the block still drops.
        event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), drop);
    }
}
