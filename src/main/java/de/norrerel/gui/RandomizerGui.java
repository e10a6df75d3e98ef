/*
 * Builds a fresh 27-slot inventory each time open is called, owned by a new RandomizerGui so
 * listeners can recognise it by holder type. Every slot is first filled with a grey pane. The two
 * toggle slots are then overwritten with lime or red wool matching the plugin's flags at that
 * moment, and the close slot with a barrier, before the inventory is shown. The display is a
 * snapshot that never updates itself, so callers reopen it after a toggle.
 */
package de.norrerel.gui;

import de.norrerel.RandomizerPlugin;

import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the 27-slot settings inventory and holds it; the slot constants are also used by
 * GuiClickListener to map raw clicks to actions.
 */
public class RandomizerGui implements InventoryHolder {

    /**
     * GuiClickListener finds this GUI by its holder and the plain-text title "✦ Randomizer ✦", so
     * any change to the visible text here must be copied there.
     */
    public static final String GUI_TITLE_RAW  = "<dark_gray><bold>✦ <gold><bold>Randomizer <dark_gray><bold>✦";
    public static final String GUI_TITLE_PLAIN = "§8§l✦ §6§lRandomizer §8§l✦";

    /**
     * Slots count row by row from 0 in a 9-wide grid: 11 is row 2 column 3, 15 is row 2 column 7,
     * and 26 is the last slot, bottom right. All must stay below 27.
     */
    public static final int SLOT_BLOCK    = 11;
    public static final int SLOT_CRAFTING = 15;
    public static final int SLOT_CLOSE    = 26;

    private static final MiniMessage MM = MiniMessage.miniMessage();

    /**
     * Null until open assigns it right after construction; the private constructor keeps open as
     * the only way to create a holder.
     */
    private Inventory inventory;

    private RandomizerGui() {}

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public static void open(RandomizerPlugin plugin, Player player) {
        // The holder has to exist before createInventory so the inventory can point back to it,
        // and the field is filled afterwards to close that loop.
        RandomizerGui holder = new RandomizerGui();
        Inventory inv = Bukkit.createInventory(holder, 27, MM.deserialize(GUI_TITLE_RAW));
        holder.inventory = inv;

        // Alle Slots mit grauen Glasscheiben fuellen
        ItemStack filler = buildItem(Material.GRAY_STAINED_GLASS_PANE, " ", List.of());
        // The fill runs before the buttons are placed; reversing the order would cover all three
        // buttons with panes.
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, filler);
        }

        // Block-Randomizer button (links)
        boolean blockOn = plugin.isBlockRandomizerEnabled();
        // blockOn is read once and reused for the material, the status line and the click hint, so
        // all three agree even if the flag changes meanwhile.
        inv.setItem(SLOT_BLOCK, buildToggleItem(
                blockOn,
                "<yellow><bold>Block-Randomizer",
                List.of(
                        "<gray>Random drops when breaking blocks.",
                        "",
                        blockOn
                            ? "<green>Status: <bold>✔ Active"
                            : "<red>Status: <bold>✘ Inactive",
                        "",
                        blockOn
                            ? "<red>▶ Click to Disable"
                            : "<green>▶ Click to Enable"
                )
        ));

        // Crafting-Randomizer button (rechts)
        boolean craftOn = plugin.isCraftingRandomizerEnabled();
        inv.setItem(SLOT_CRAFTING, buildToggleItem(
                craftOn,
                "<aqua><bold>Crafting-Randomizer",
                List.of(
                        "<gray>Random results when crafting.",
                        "",
                        craftOn
                            ? "<green>Status: <bold>✔ Active"
                            : "<red>Status: <bold>✘ Inactive",
                        "",
                        craftOn
                            ? "<red>▶ Click to Disable"
                            : "<green>▶ Click to Enable"
                )
        ));

        // Schliessen-Button unten rechts
        inv.setItem(SLOT_CLOSE, buildItem(
                Material.BARRIER,
                "<red><bold>Close",
                List.of("<gray>Closes this GUI.")
        ));

        // Opening a new inventory while one is already open replaces the current view, which is
        // how GuiClickListener refreshes the display after a toggle.
        player.openInventory(inv);
    }

    private static ItemStack buildToggleItem(boolean enabled, String name, List<String> lore) {
        return buildItem(
                enabled ? Material.LIME_WOOL : Material.RED_WOOL,
                name,
                lore
        );
    }

    /**
     * Prefixes <!italic> to the name and each lore line because item names and lore otherwise
     * render italic by default. If the item has no meta, it is returned bare with no name or lore.
     */
    public static ItemStack buildItem(Material material, String name, List<String> lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.displayName(MM.deserialize("<!italic>" + name));
            meta.lore(lore.stream()
                    .map(l -> MM.deserialize("<!italic>" + l))
                    .toList());
            // getItemMeta hands out a copy, so the edits reach the item only once the meta is set
            // back here.
            item.setItemMeta(meta);
        }
        return item;
    }
}
