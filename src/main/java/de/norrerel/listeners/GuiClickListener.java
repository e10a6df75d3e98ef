package de.norrerel.listeners;

import de.norrerel.RandomizerPlugin;
import de.norrerel.gui.RandomizerGui;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Verarbeitet alle Klicks innerhalb der Randomizer-GUI.
 */
public class GuiClickListener implements Listener {

    private final RandomizerPlugin plugin;

    public GuiClickListener(RandomizerPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Pruefe ob die richtige GUI geoeffnet ist
        String title = PlainTextComponentSerializer.plainText().serialize(event.getView().title());
        // Ein umbenannter Container kann denselben Titel tragen, daher auch den Holder pruefen
        if (!title.equals("✦ Randomizer ✦")
                || !(event.getInventory().getHolder() instanceof RandomizerGui)) return;

        // Alle Klicks in der GUI verhindern
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player player)) return;

        // The raw slot is used so clicks in the player's inventory below (27 and up) never match a
        // button.
        int slot = event.getRawSlot();

        if (slot == RandomizerGui.SLOT_BLOCK) {
            // Block-Randomizer umschalten
            boolean newState = !plugin.isBlockRandomizerEnabled();
            plugin.setBlockRandomizerEnabled(newState);
            player.sendMessage(MiniMessage.miniMessage().deserialize(
                newState
                    ? "<green>[Randomizer] <white>Block-Randomizer <green>enabled<white>!"
                    : "<red>[Randomizer] <white>Block-Randomizer <red>disabled<white>!"
            ));
            // GUI neu oeffnen damit Zustand aktualisiert wird
            RandomizerGui.open(plugin, player);

        } else if (slot == RandomizerGui.SLOT_CRAFTING) {
            // Crafting-Randomizer umschalten
            boolean newState = !plugin.isCraftingRandomizerEnabled();
            plugin.setCraftingRandomizerEnabled(newState);
            player.sendMessage(MiniMessage.miniMessage().deserialize(
                newState
                    ? "<green>[Randomizer] <white>Crafting-Randomizer <green>enabled<white>!"
                    : "<red>[Randomizer] <white>Crafting-Randomizer <red>disabled<white>!"
            ));
            // GUI neu oeffnen damit Zustand aktualisiert wird
            RandomizerGui.open(plugin, player);

        } else if (slot == RandomizerGui.SLOT_CLOSE) {
            // GUI schliessen
            player.closeInventory();
        }
    }
}
