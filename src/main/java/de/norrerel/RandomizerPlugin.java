/*
 * Wires the randomizer together: on enable it binds the random command to its executor and
 * registers the block-break, crafting and GUI-click listeners, each given this instance. The two
 * boolean flags are the only shared state. Listeners read them on every event, while the command
 * and GUI read or flip them through the getters and setters.
 */
package de.norrerel;

import de.norrerel.commands.RandomCommand;
import de.norrerel.listeners.BlockBreakListener;
import de.norrerel.listeners.CraftingListener;
import de.norrerel.listeners.GuiClickListener;

import org.bukkit.plugin.java.JavaPlugin;

public class RandomizerPlugin extends JavaPlugin {

    /**
     * Both flags start false when the plugin object is created and onEnable never sets them, so
     * neither randomizer acts until toggled.
     */
    private boolean blockRandomizerEnabled = false;
    private boolean craftingRandomizerEnabled = false;

    /**
     * The command must be declared as "random" in the plugin descriptor, since getCommand gives
     * null otherwise.
     */
    @Override
    public void onEnable() {

        // Command
        getCommand("random").setExecutor(new RandomCommand(this));

        // Listeners
        getServer().getPluginManager().registerEvents(
                new BlockBreakListener(this), this);
        getServer().getPluginManager().registerEvents(
                new CraftingListener(this), this);
        getServer().getPluginManager().registerEvents(
                new GuiClickListener(this), this);

        getLogger().info("§a[RandomizerPlugin] §fPlugin enabled!");
        getLogger().info("§a[RandomizerPlugin] §fUse §e/random gui §fto open the settings.");
    }

    @Override
    public void onDisable() {
        getLogger().info("§c[RandomizerPlugin] §fPlugin disabled!");
    }

    // ----------------------------------------------------------
    //  Getter & Setter
    // ----------------------------------------------------------

    public boolean isBlockRandomizerEnabled() {
        return blockRandomizerEnabled;
    }

    /**
     * Takes effect from the next event on, because every listener reads the flag again per event
     * rather than keeping a copy.
     */
    public void setBlockRandomizerEnabled(boolean blockRandomizerEnabled) {
        this.blockRandomizerEnabled = blockRandomizerEnabled;
    }

    public boolean isCraftingRandomizerEnabled() {
        return craftingRandomizerEnabled;
    }

    public void setCraftingRandomizerEnabled(boolean craftingRandomizerEnabled) {
        this.craftingRandomizerEnabled = craftingRandomizerEnabled;
    }
}
