// Stand-in for the server's start (no real server here): a short console that loads and enables
// the plug-in, lets Steve join and plays the lines read from standard input until "stop".
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.Logger;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike CraftBukkit's Main, which parses launch options and starts a whole server, this one only
 * loads the plug-in from plugin.yml and plays console lines against one fixed player, Steve, and
 * one world.
 */
public final class Main {

    private static final PrintStream OUT =
            new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.plainText();

    private static final Server SERVER = new Server();
    private static final CommandSender CONSOLE = new CommandSender("Console");
    private static final Player STEVE = new Player("Steve");
    private static final World WORLD = new World();

    private Main() {}

    public static void main(String[] args) throws Exception {
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            handler.setEncoding("UTF-8");
        }
        SERVER.loadPlugin();
        OUT.println("Steve joined the game.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            InventoryView before = STEVE.getOpenInventory();
            run(line.trim());
            printMessages(STEVE);
            printMessages(CONSOLE);
            InventoryView after = STEVE.getOpenInventory();
            if (after != null && after != before) {
                printView(after);
            } else if (after == null && before != null) {
                OUT.println("Steve's inventory closed.");
            }
        }
        SERVER.disablePlugins();
    }

    private static void run(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            // On a real server op and deop need a player name; here they take none and always
            // change Steve.
            case "op", "deop" -> {
                STEVE.setOp(words[0].equals("op"));
                OUT.println("Steve is " + (words[0].equals("op") ? "now" : "no longer") + " an operator.");
            }
            case "click" -> click(words);
            case "break" -> breakBlock(words);
            case "craft" -> craft(words);
            default -> {
                if (line.startsWith("/")) {
                    SERVER.dispatchCommand(STEVE, line.substring(1));
                } else {
                    SERVER.dispatchCommand(CONSOLE, line);
                }
            }
        }
    }

    private static void click(String[] words) {
        InventoryView view = STEVE.getOpenInventory();
        if (view == null) {
            OUT.println("Steve has no inventory open.");
            return;
        }
        int slot = words.length > 1 && words[1].matches("\\d{1,9}") ? Integer.parseInt(words[1]) : -1;
        if (slot < 0 || slot >= view.getTopInventory().getSize()) {
            OUT.println("No such slot in the open inventory: click 0 to " + (view.getTopInventory().getSize() - 1));
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, STEVE, slot);
        SERVER.getPluginManager().callEvent(event);
        OUT.println("Click cancelled: " + event.isCancelled());
    }

    private static void breakBlock(String[] words) {
        Material type = material(words.length > 1 ? words[1] : "");
        if (type == null) {
            return;
        }
        Block block = new Block(type, WORLD);
        BlockBreakEvent event = new BlockBreakEvent(block, STEVE);
        SERVER.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            OUT.println("The break was cancelled.");
            return;
        }
        if (event.isDropItems()) {
            // A real server drops the block's loot, which can differ from the block itself; here
            // it is always one stack of the block's own material.
            WORLD.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
        }
        WORLD.getDropped().forEach(drop -> OUT.println("Dropped: " + describe(drop)));
        WORLD.getDropped().clear();
    }

    private static void craft(String[] words) {
        Material type = words.length > 1 ? material(words[1]) : Material.AIR;
        if (type == null) {
            return;
        }
        CraftingInventory grid = new CraftingInventory();
        grid.setResult(new ItemStack(type));
        SERVER.getPluginManager().callEvent(new PrepareItemCraftEvent(grid));
        OUT.println("Preview: " + describe(grid.getResult()));
        if (grid.getResult().getType() == Material.AIR) {
            return;
        }
        CraftItemEvent event = new CraftItemEvent(grid);
        SERVER.getPluginManager().callEvent(event);
        OUT.println(event.isCancelled() ? "The craft was cancelled." : "Steve receives: " + describe(grid.getResult()));
    }

    private static Material material(String name) {
        try {
            return Material.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            OUT.println("Unknown material: " + name);
            return null;
        }
    }

    private static String describe(ItemStack stack) {
        return stack.getAmount() + " x " + stack.getType();
    }

    private static void printMessages(CommandSender receiver) {
        for (Component message : receiver.getMessages()) {
            OUT.println("[" + receiver.getName() + "] " + PLAIN.serialize(message));
        }
        receiver.getMessages().clear();
    }

    private static void printView(InventoryView view) {
        OUT.println("Steve opened \"" + PLAIN.serialize(view.title()) + "\":");
        Inventory inventory = view.getTopInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                OUT.println(slot + ": empty");
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            StringBuilder row = new StringBuilder(slot + ": " + item.getType() + " \""
                    + PLAIN.serialize(meta.displayName()) + "\"");
            meta.lore().forEach(lore -> row.append(" | ").append(PLAIN.serialize(lore)));
            OUT.println(row);
        }
    }
}
