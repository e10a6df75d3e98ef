package de.norrerel.listeners;

import de.norrerel.RandomizerPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

/**
 * Ersetzt die Ergebnisse von Crafting-Rezepten wenn der Crafting-Randomizer
 * aktiv ist. Reagiert auf PrepareItemCraftEvent und CraftItemEvent, um das
 * Ziel-Item und die Menge komplett zufaellig zu aendern.
 *
 * Feature: 90% normal (1-4 Stk), 10% Bonusmenge (5-8 Stk), hoechstens ein voller Stapel.
 */
public class CraftingListener implements Listener {

    private final RandomizerPlugin plugin;
    private final Random random = new Random();

    /** Alle Materialien die als Craft-Ergebnis moeglich sind */
    private static final List<Material> CRAFT_POOL = new ArrayList<>();

    static {
        // Tools & Waffen
        CRAFT_POOL.add(Material.DIAMOND_SWORD);
        CRAFT_POOL.add(Material.DIAMOND_PICKAXE);
        CRAFT_POOL.add(Material.DIAMOND_AXE);
        CRAFT_POOL.add(Material.DIAMOND_SHOVEL);
        CRAFT_POOL.add(Material.IRON_SWORD);
        CRAFT_POOL.add(Material.IRON_PICKAXE);
        CRAFT_POOL.add(Material.STONE_PICKAXE);
        CRAFT_POOL.add(Material.WOODEN_PICKAXE);
        CRAFT_POOL.add(Material.BOW);
        CRAFT_POOL.add(Material.CROSSBOW);
        CRAFT_POOL.add(Material.SHIELD);
        CRAFT_POOL.add(Material.FLINT_AND_STEEL);
        CRAFT_POOL.add(Material.FISHING_ROD);
        CRAFT_POOL.add(Material.SHEARS);
        // Ruestung
        CRAFT_POOL.add(Material.DIAMOND_HELMET);
        CRAFT_POOL.add(Material.DIAMOND_CHESTPLATE);
        CRAFT_POOL.add(Material.DIAMOND_LEGGINGS);
        CRAFT_POOL.add(Material.DIAMOND_BOOTS);
        CRAFT_POOL.add(Material.IRON_HELMET);
        CRAFT_POOL.add(Material.IRON_CHESTPLATE);
        CRAFT_POOL.add(Material.LEATHER_BOOTS);
        // Ressourcen
        CRAFT_POOL.add(Material.DIAMOND);
        CRAFT_POOL.add(Material.EMERALD);
        CRAFT_POOL.add(Material.GOLD_INGOT);
        CRAFT_POOL.add(Material.IRON_INGOT);
        CRAFT_POOL.add(Material.COAL);
        CRAFT_POOL.add(Material.REDSTONE);
        CRAFT_POOL.add(Material.STICK);
        CRAFT_POOL.add(Material.STONE);
        CRAFT_POOL.add(Material.COBBLESTONE);
        CRAFT_POOL.add(Material.OBSIDIAN);
        // Nahrungsmittel
        CRAFT_POOL.add(Material.GOLDEN_APPLE);
        CRAFT_POOL.add(Material.ENCHANTED_GOLDEN_APPLE);
        CRAFT_POOL.add(Material.BREAD);
        CRAFT_POOL.add(Material.COOKED_BEEF);
        CRAFT_POOL.add(Material.COOKED_PORKCHOP);
        CRAFT_POOL.add(Material.COOKIE);
        CRAFT_POOL.add(Material.CAKE);
        // Sonstiges
        CRAFT_POOL.add(Material.TNT);
        CRAFT_POOL.add(Material.ENDER_PEARL);
        CRAFT_POOL.add(Material.ENDER_EYE);
        CRAFT_POOL.add(Material.NETHER_STAR);
        CRAFT_POOL.add(Material.TOTEM_OF_UNDYING);
        CRAFT_POOL.add(Material.ELYTRA);
        CRAFT_POOL.add(Material.BEACON);
        CRAFT_POOL.add(Material.DRAGON_EGG);
        CRAFT_POOL.add(Material.SPONGE);
        // Natuerliche Gegenstaende
        CRAFT_POOL.add(Material.DIRT);
        CRAFT_POOL.add(Material.GRAVEL);
        CRAFT_POOL.add(Material.FEATHER);
        CRAFT_POOL.add(Material.BONE);
        CRAFT_POOL.add(Material.ROTTEN_FLESH);
        CRAFT_POOL.add(Material.SAND);
    }

    public CraftingListener(RandomizerPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Ersetzt das angezeigte Ergebnis, sobald ein gueltiges Rezept im Crafting-Feld liegt.
     * Zufaelliges Ziel-Item und Menge (1-4, 10% Chance auf 5-8).
     * Prueft den Toggle-Status zum Zeitpunkt des Ereignisses (aktuelle Variable).
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        // Every time the grid changes, a new random result is rolled, so the preview changes with
        // each edit.
        if (!plugin.isCraftingRandomizerEnabled()) return;

        CraftingInventory inv = event.getInventory();
        // Only grids that already match a recipe get a random result, so an empty or invalid grid
        // stays empty.
        if (inv.getResult() == null || inv.getResult().getType() == Material.AIR) return;

        // Zufaelliges Ziel-Item aus dem Pool waehlen
        Material targetMat = CRAFT_POOL.get(random.nextInt(CRAFT_POOL.size()));

        // 10% Chance auf erhoehte Menge (5-8), 90% normal (1-4)
        int amount;
        // Example: rolling 0 to 9 out of 100 gives nextInt(4)+5, so 5 to 8 items; any other roll
        // gives 1 to 4.
        if (random.nextInt(100) < 10) {
            amount = random.nextInt(4) + 5; // 5-8
        } else {
            amount = random.nextInt(4) + 1; // 1-4
        }

        // Nie mehr als ein Stapel des Materials fasst (z.B. nur 1 Schwert)
        ItemStack result = new ItemStack(targetMat, Math.min(amount, targetMat.getMaxStackSize()));
        inv.setResult(result);
    }

    /**
     * Ersetzt das Ergebnis auch beim eigentlichen Craften erneut zufaellig.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onCraft(CraftItemEvent event) {
        // This re-rolls the result at the moment of taking it, so the item the player receives can
        // differ from the preview shown by onPrepareCraft.
        if (!plugin.isCraftingRandomizerEnabled()) return;
        // Cancelled crafts are skipped so they do not change the result slot.
        if (event.isCancelled()) return;

        // Zufaelliges Ziel-Item aus dem Pool waehlen
        Material targetMat = CRAFT_POOL.get(random.nextInt(CRAFT_POOL.size()));

        // 10% Chance auf erhoehte Menge (5-8), 90% normal (1-4)
        int amount;
        if (random.nextInt(100) < 10) {
            amount = random.nextInt(4) + 5; // 5-8
        } else {
            amount = random.nextInt(4) + 1; // 1-4
        }

        // Nie mehr als ein Stapel des Materials fasst (z.B. nur 1 Schwert)
        ItemStack result = new ItemStack(targetMat, Math.min(amount, targetMat.getMaxStackSize()));
        // Shares CRAFT_POOL and the same amount rule as onPrepareCraft; if you change one, change
        // both together.
        event.getInventory().setResult(result);
    }
}
