/*
 * Drives the plug-in end to end: each test loads it from plugin.yml into its own Server, sends the
 * random command as the console, a non-operator and the operator Steve, clicks slots of the
 * 27-slot GUI and fires block-break and crafting events through the PluginManager. Results are
 * read back as plain-text chat, the open view, slot contents and the plug-in's enabled flags.
 * chat() empties a sender's message list, so each assertion sees only lines sent since the
 * previous read. Random stacks are checked by reflection against the listeners' private static
 * pools, over 200 rounds each.
 */
package de.norrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerel.listeners.BlockBreakListener;
import de.norrerel.listeners.CraftingListener;

import java.lang.reflect.Field;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the plug-in as the stand-in server does, then acts as the console and as players do. */
class RandomizerPluginTest {

    /**
     * A new Server per test instance, and JUnit makes one instance per test, so commands and
     * handlers registered by the plug-in never carry over between tests.
     */
    private final Server server = new Server();
    /**
     * Player.hasPermission returns only the op flag, so making Steve an operator in start() is
     * what grants him the command.
     */
    private final Player steve = new Player("Steve");
    private RandomizerPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        // The cast assumes plugin.yml names RandomizerPlugin as main; loadPlugin has already
        // called onEnable when it returns.
        plugin = (RandomizerPlugin) server.loadPlugin();
        steve.setOp(true);
    }

    /**
     * Drops all styling so assertions compare only the text.
     */
    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    private static List<String> chat(CommandSender receiver) {
        // toList builds a separate list before the clear below, so the returned lines survive it;
        // a second call with no command in between gives an empty list.
        List<String> lines = receiver.getMessages().stream().map(RandomizerPluginTest::plain).toList();
        receiver.getMessages().clear();
        return lines;
    }

    private Inventory gui() {
        // Throws NullPointerException when nothing is open, since getOpenInventory then gives
        // null.
        return steve.getOpenInventory().getTopInventory();
    }

    private InventoryClickEvent click(int slot) {
        // Passes the click to every handler that takes this event type, then returns the event so
        // the caller can check whether it was cancelled.
        InventoryClickEvent event = new InventoryClickEvent(steve.getOpenInventory(), steve, slot);
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Checks a random stack against a pool list read from a private static field of the listener
     * class. field.get(null) works only because that field is static.
     */
    @SuppressWarnings("unchecked")
    private static void assertRandomStack(Class<?> listener, String pool, ItemStack stack) throws Exception {
        Field field = listener.getDeclaredField(pool);
        field.setAccessible(true);
        assertTrue(((List<Material>) field.get(null)).contains(stack.getType()), stack.getType() + " not in " + pool);
        // The amount must lie from 1 to min(8, max stack size): for a material that stacks to 64
        // that is 1 to 8, and for one whose maximum is 1 it must be exactly 1.
        int most = Math.min(8, stack.getType().getMaxStackSize());
        assertTrue(stack.getAmount() >= 1 && stack.getAmount() <= most, stack.getAmount() + " x " + stack.getType());
    }

    @Test
    void randomCommandAnswersConsoleNonOperatorAndOperator() {
        CommandSender console = new CommandSender("Console");
        // A plain CommandSender is not a Player, so it must get only the players-only line.
        server.dispatchCommand(console, "random");
        assertEquals(List.of("[Randomizer] This command can only be used by players!"), chat(console));

        Player alex = new Player("Alex");
        // Alex is no operator, so hasPermission gives false: he must get the refusal and no GUI.
        server.dispatchCommand(alex, "random gui");
        assertEquals(List.of("[Randomizer] You do not have permission for this command!"), chat(alex));
        assertNull(alex.getOpenInventory());

        server.dispatchCommand(steve, "random");
        List<String> help = chat(steve);
        // Entries 5 and 6 of the help carry the two statuses, and both start disabled after a
        // fresh load.
        assertEquals(List.of("Block-Randomizer: Disabled", "Crafting-Randomizer: Disabled"), help.subList(5, 7));
        // The setter changes the state directly; "random help" must then show it in the same help
        // entries.
        plugin.setCraftingRandomizerEnabled(true);
        server.dispatchCommand(steve, "random help");
        assertEquals(List.of("Block-Randomizer: Disabled", "Crafting-Randomizer: Enabled"), chat(steve).subList(5, 7));
        // Help alone must not open any view.
        assertNull(steve.getOpenInventory());

        // Upper case and an extra word must still open the GUI.
        server.dispatchCommand(steve, "random GUI extra");
        assertEquals("✦ Randomizer ✦", plain(steve.getOpenInventory().title()));
    }

    @Test
    void guiShowsTogglesCloseButtonAndPanes() {
        server.dispatchCommand(steve, "random gui");
        // Three rows of nine slots.
        assertEquals(27, gui().getSize());
        assertEquals("✦ Randomizer ✦", plain(steve.getOpenInventory().title()));
        // Every slot is filled: 11 and 15 are the block and crafting toggles, 26 is the close
        // barrier and the rest are gray panes. Red wool marks a disabled toggle.
        for (int slot = 0; slot < 27; slot++) {
            Material expected = slot == 11 || slot == 15 ? Material.RED_WOOL
                    : slot == 26 ? Material.BARRIER : Material.GRAY_STAINED_GLASS_PANE;
            assertEquals(expected, gui().getItem(slot).getType(), "slot " + slot);
        }
        assertEquals("Block-Randomizer", plain(gui().getItem(11).getItemMeta().displayName()));

        // The flag is set first and the GUI reopened, so the new view must show the new state.
        plugin.setBlockRandomizerEnabled(true);
        server.dispatchCommand(steve, "random gui");
        assertEquals(Material.LIME_WOOL, gui().getItem(11).getType());
        // Lore entry 2 of an enabled toggle carries its status.
        assertEquals("Status: ✔ Active", plain(gui().getItem(11).getItemMeta().lore().get(2)));
        // Only the block toggle changed, so crafting stays red.
        assertEquals(Material.RED_WOOL, gui().getItem(15).getType());
    }

    @Test
    void clicksOnTogglesSwitchThemAndReopenTheGui() {
        server.dispatchCommand(steve, "random gui");
        InventoryView first = steve.getOpenInventory();
        // A toggle click must be cancelled, flip the flag, send exactly one line and open a new
        // view (assertNotSame), which then shows lime wool.
        assertTrue(click(11).isCancelled());
        assertTrue(plugin.isBlockRandomizerEnabled());
        assertEquals(List.of("[Randomizer] Block-Randomizer enabled!"), chat(steve));
        assertNotSame(first, steve.getOpenInventory());
        assertEquals(Material.LIME_WOOL, gui().getItem(11).getType());
        // A second click must switch back, so a click toggles the flag and does not only enable
        // it.
        click(11);
        assertFalse(plugin.isBlockRandomizerEnabled());
        assertEquals(List.of("[Randomizer] Block-Randomizer disabled!"), chat(steve));
        assertEquals(Material.RED_WOOL, gui().getItem(11).getType());

        // Slot 15 must do the same for crafting, apart from the block flag.
        click(15);
        assertTrue(plugin.isCraftingRandomizerEnabled());
        assertEquals(List.of("[Randomizer] Crafting-Randomizer enabled!"), chat(steve));
        assertEquals(Material.LIME_WOOL, gui().getItem(15).getType());
        click(15);
        assertFalse(plugin.isCraftingRandomizerEnabled());
        assertEquals(List.of("[Randomizer] Crafting-Randomizer disabled!"), chat(steve));
    }

    @Test
    void otherClicksChangeNothingAndCloseButtonCloses() {
        server.dispatchCommand(steve, "random gui");
        InventoryView open = steve.getOpenInventory();
        // A pane click is cancelled too, but the view, both flags and the chat stay as they were.
        assertTrue(click(3).isCancelled());
        assertSame(open, steve.getOpenInventory());
        assertFalse(plugin.isBlockRandomizerEnabled() || plugin.isCraftingRandomizerEnabled());
        assertEquals(List.of(), chat(steve));

        // The barrier must cancel the click and close the view, so getOpenInventory turns null.
        assertTrue(click(26).isCancelled());
        assertNull(steve.getOpenInventory());

        // A chest renamed to the GUI's title is still a chest.
        steve.openInventory(Bukkit.createInventory(null, 27, Component.text("✦ Randomizer ✦")));
        // This inventory has a null holder and only matches the title, so the click must pass
        // uncancelled and toggle nothing.
        assertFalse(click(11).isCancelled());
        assertFalse(plugin.isBlockRandomizerEnabled());
        assertEquals(List.of(), chat(steve));
    }

    @Test
    void blockBreakDropsOneRandomStackOnlyWhileOnAndNotCancelled() throws Exception {
        // The World records each dropItemNaturally call, so drops can be counted.
        World world = new World();
        BlockBreakEvent event = new BlockBreakEvent(new Block(Material.STONE, world), steve);
        server.getPluginManager().callEvent(event);
        // While the randomizer is off, normal drops stay on and the listener drops nothing itself.
        assertTrue(event.isDropItems());
        assertEquals(List.of(), world.getDropped());

        plugin.setBlockRandomizerEnabled(true);
        // 200 rounds let the random choice hit many pool entries and amounts.
        for (int i = 0; i < 200; i++) {
            event = new BlockBreakEvent(new Block(Material.STONE, world), steve);
            server.getPluginManager().callEvent(event);
            // While it is on, normal drops turn off and exactly one stack is dropped per break;
            // remove(0) empties the list for the next round.
            assertFalse(event.isDropItems());
            assertEquals(1, world.getDropped().size());
            assertRandomStack(BlockBreakListener.class, "DROP_POOL", world.getDropped().remove(0));
        }

        event = new BlockBreakEvent(new Block(Material.STONE, world), steve);
        // A break that is already cancelled must be left alone even while the randomizer is on.
        event.setCancelled(true);
        server.getPluginManager().callEvent(event);
        assertTrue(event.isDropItems());
        assertEquals(List.of(), world.getDropped());
    }

    @Test
    void craftingRandomizesMatchingGridsOnlyWhileOnAndNotCancelled() throws Exception {
        // The result sits in slot 0, where both the preview and the crafted item are read.
        CraftingInventory grid = new CraftingInventory();
        grid.setResult(new ItemStack(Material.BREAD));
        server.getPluginManager().callEvent(new PrepareItemCraftEvent(grid));
        // While off, the preview stays exactly as set: 1 x BREAD.
        assertEquals(Material.BREAD, grid.getResult().getType());
        assertEquals(1, grid.getResult().getAmount());

        plugin.setCraftingRandomizerEnabled(true);
        // An AIR result stands for a grid that matches no recipe, and it must stay AIR even while
        // on.
        grid.setResult(new ItemStack(Material.AIR));
        server.getPluginManager().callEvent(new PrepareItemCraftEvent(grid));
        assertEquals(Material.AIR, grid.getResult().getType());

        for (int i = 0; i < 200; i++) {
            // Each round sets a real result again, so the prepare event has something to replace.
            grid.setResult(new ItemStack(Material.BREAD));
            server.getPluginManager().callEvent(new PrepareItemCraftEvent(grid));
            ItemStack preview = grid.getResult();
            assertRandomStack(CraftingListener.class, "CRAFT_POOL", preview);
            // Crafting must put a new stack object in the result slot, so the item taken is not
            // the preview object. Its type and amount may match the preview by chance.
            server.getPluginManager().callEvent(new CraftItemEvent(grid));
            assertNotSame(preview, grid.getResult());
            assertRandomStack(CraftingListener.class, "CRAFT_POOL", grid.getResult());
        }

        // A cancelled craft must leave the very same result object in place.
        ItemStack result = grid.getResult();
        CraftItemEvent cancelled = new CraftItemEvent(grid);
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        assertSame(result, grid.getResult());
    }
}
