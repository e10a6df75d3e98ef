/*
 * Handles /random. It rejects senders that are not players and players without randomizer.use. It
 * opens the settings GUI when the first argument is "gui" in any letter case, and otherwise prints
 * a help block showing both flags' current state. Every path returns true, so Bukkit never falls
 * back to printing the command's usage text.
 */
package de.norrerel.commands;

import de.norrerel.RandomizerPlugin;
import de.norrerel.gui.RandomizerGui;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RandomCommand implements CommandExecutor {

    private final RandomizerPlugin plugin;

    // MiniMessage fuer schoene Nachrichten
    private static final MiniMessage MM = MiniMessage.miniMessage();

    /**
     * Keeps the plugin to read toggle state for the help text and to pass on to the GUI.
     */
    public RandomCommand(RandomizerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command,
                             String label, String[] args) {

        // Nur Spieler duerfen den Befehl ausfuehren
        if (!(sender instanceof Player player)) {
            // Console and command-block senders land here; the pattern variable player is bound
            // only when the sender is a Player.
            sender.sendMessage(
                MM.deserialize("<red>[Randomizer] <white>This command can only be used by players!"));
            return true;
        }

        // Permission pruefen
        if (!player.hasPermission("randomizer.use")) {
            player.sendMessage(
                MM.deserialize("<red>[Randomizer] <white>You do not have permission for this command!"));
            return true;
        }

        // /random gui - GUI oeffnen
        if (args.length >= 1 && args[0].equalsIgnoreCase("gui")) {
            // Arguments after the first are ignored, e.g. /random GUI extra still opens the GUI.
            RandomizerGui.open(plugin, player);
            return true;
        }

        // Hilfe-Text bei /random oder anderen Argumenten
        sendHelp(player);
        // Reached for bare /random and for any other first argument such as /random help.
        return true;
    }

    /**
     * Sendet den Hilfetext an den Spieler.
     */
    private void sendHelp(Player player) {
        player.sendMessage(MM.deserialize(
            "<dark_gray><strikethrough>-----------------------------"));
        player.sendMessage(MM.deserialize(
            "<gold><bold>Randomizer - Help"));
        player.sendMessage(MM.deserialize(
            "<dark_gray><strikethrough>-----------------------------"));
        player.sendMessage(MM.deserialize(
            "<yellow>/random gui <gray>- <white>Opens the Randomizer GUI"));
        // An empty MiniMessage string becomes an empty component, which shows as a blank spacer
        // line.
        player.sendMessage(MM.deserialize(""));
        // Status is read at send time, so the help always shows the latest toggle.
        player.sendMessage(MM.deserialize(
            "<gray>Block-Randomizer: " + statusColor(plugin.isBlockRandomizerEnabled())));
        player.sendMessage(MM.deserialize(
            "<gray>Crafting-Randomizer: " + statusColor(plugin.isCraftingRandomizerEnabled())));
        player.sendMessage(MM.deserialize(
            "<dark_gray><strikethrough>-----------------------------"));
    }

    /**
     * Gibt einen farbigen Status-String zurueck.
     */
    private String statusColor(boolean enabled) {
        // The result is raw MiniMessage markup that only turns into colour once the caller
        // concatenates it and deserializes the whole line.
        return enabled ? "<green>Enabled" : "<red>Disabled";
    }
}
