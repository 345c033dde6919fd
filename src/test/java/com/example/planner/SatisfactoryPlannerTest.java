/*
 * Drives the planner mod through the stub client: each test presses keys, opens screens or posts
 * events, then checks PlannerManager.activePlans, the JSON save file under the temporary game
 * directory, and the lines the stubs print to standard output. One client is started once for the
 * whole class and shared by every test, together with the static plan list. As the assertions
 * show, P with no screen open adds an item, O clears the plan and K opens the editor. reset runs
 * before each test and relies on O to empty the plan, so plans from one test do not leak into the
 * next.
 */
package com.example.planner;

import static example.PlannerSession.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.planner.client.PlannerScreen;
import com.example.planner.logic.PlannerManager;
import com.example.planner.logic.PlannerManager.PlanNode;
import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.event.GameShuttingDownEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class SatisfactoryPlannerTest {
    /**
     * Being static, this one directory serves the whole class, so the save file lives on from test
     * to test until O empties it.
     */
    @TempDir
    static File gameDirectory;
    static Minecraft mc;
    static File saveFile;
    /**
     * Collects everything the stubs print: messages, sounds and draws. reset empties it, so each
     * test sees only its own output.
     */
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeAll
    static void load() {
        // Output is redirected before start so that start-up output also lands in out. Autoflush
        // makes each println visible at once.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        mc = start(gameDirectory);
        saveFile = new File(gameDirectory, "config/satisfactory_planner.json");
    }

    @BeforeEach
    void reset() {
        // The screen must be closed first, because with a screen open pressKey goes to the screen
        // rather than to the key mappings, and O would not clear.
        mc.setScreen(null);
        mc.pressKey(GLFW.GLFW_KEY_O);
        Collections.fill(mc.player.getInventory().items, ItemStack.EMPTY);
        // EMI counts as absent unless a test adds "emi" again.
        ModList.get().loadedMods.clear();
        out.reset();
    }

    /**
     * Slot 0 is the selected hotbar slot by default, so the stack becomes the main-hand item. The
     * method returns the last plan, which is the existing plan when the item was already planned.
     * If the list is empty and nothing was added, get(-1) throws.
     */
    static PlanNode planHeld(ItemStack held) {
        mc.player.getInventory().items.set(0, held);
        mc.pressKey(GLFW.GLFW_KEY_P);
        return PlannerManager.activePlans.get(PlannerManager.activePlans.size() - 1);
    }

    /**
     * Throws NoSuchElementException when no child has the item, so a missing ingredient fails the
     * test.
     */
    static PlanNode child(PlanNode node, Item item) {
        return node.children.stream().filter(c -> c.item == item).findFirst().orElseThrow();
    }

    // --- Jobs ---
    @Test
    void addsHeldItemBrokenDownAndSavesIt() throws Exception {
        PlanNode plan = planHeld(new ItemStack(IRON_PICKAXE));

        assertEquals(IRON_PICKAXE, plan.item);
        assertEquals(2, plan.children.size()); // blank grid cells are skipped
        assertEquals(3, child(plan, IRON_INGOT).amount); // the same ingredient in three cells adds up
        assertEquals(2, child(plan, STICK).amount);
        // The file is written on each add, without waiting for shutdown.
        assertTrue(Files.readString(saveFile.toPath()).contains("\"minecraft:iron_pickaxe\""));
        assertTrue(out.toString().contains("[message] Added held item to Plan!"));
    }

    @Test
    void addsHoveredSlotInContainerScreen() {
        AbstractContainerScreen<?> screen = new AbstractContainerScreen<>(Component.literal("Inventory"));
        mc.setScreen(screen);
        mc.player.getInventory().items.set(12, new ItemStack(GLASS_PANE, 20));
        // The hovered slot is index 12, which holds 20 panes, so the plan takes the slot's count
        // rather than 1.
        screen.hoveredSlot = new Slot(mc.player.getInventory(), 12);
        mc.pressKey(GLFW.GLFW_KEY_P);

        assertEquals(20, PlannerManager.activePlans.get(0).amount);
        assertTrue(out.toString().contains("[sound] minecraft:ui.button.click"));

        // With an EditBox focused, P counts as typing. The amount staying at 20 shows that no
        // second add happened, which would have raised it to 40.
        screen.setFocused(new EditBox(mc.font, 0, 0, 50, 20, Component.literal("Search")));
        mc.pressKey(GLFW.GLFW_KEY_P); // typed into a text field
        assertEquals(20, PlannerManager.activePlans.get(0).amount);
    }

    @Test
    void addsEmiHoveredStackOnlyWithEmiLoaded() {
        mc.setScreen(new AbstractContainerScreen<>(Component.literal("Inventory")));
        // EMI reports sand under the mouse, but "emi" is not among the loaded mods, so EMI must
        // not be consulted and nothing is added.
        EmiApi.hovered = EmiStack.of(new ItemStack(SAND, 8));
        mc.pressKey(GLFW.GLFW_KEY_P);
        assertTrue(PlannerManager.activePlans.isEmpty());

        ModList.get().loadedMods.add("emi");
        mc.pressKey(GLFW.GLFW_KEY_P);
        assertEquals(SAND, PlannerManager.activePlans.get(0).item);
        assertEquals(8, PlannerManager.activePlans.get(0).amount);
    }

    @Test
    void clearEmptiesPlanAndSaveFile() throws Exception {
        planHeld(new ItemStack(IRON_PICKAXE));
        mc.pressKey(GLFW.GLFW_KEY_O);

        assertTrue(PlannerManager.activePlans.isEmpty());
        // An empty plan is saved as an empty JSON array.
        assertEquals("[]", Files.readString(saveFile.toPath()).trim());
    }

    @Test
    void editorChangesAmountsRemovesAndCloses() {
        PlanNode plan = planHeld(new ItemStack(IRON_PICKAXE));
        planHeld(new ItemStack(SAND));
        mc.pressKey(GLFW.GLFW_KEY_K);
        assertInstanceOf(PlannerScreen.class, mc.screen);

        // The first + belongs to the first plan, the pickaxe. Its amount goes from 1 to 2, so
        // ingots are 3 × 2 = 6.
        widget(Button.class, "+", 0).onPress();
        assertEquals(6, child(plan, IRON_INGOT).amount);
        widget(Button.class, "-", 0).onPress();
        widget(Button.class, "-", 0).onPress(); // never below 1
        assertEquals(1, plan.amount);

        // After the presses, the box holds "1". Typing '2' makes "12", while 'a' fails the filter
        // and is dropped, so ingots become 3 × 12 = 36.
        EditBox box = widget(EditBox.class, null, 0);
        box.charTyped('2', 0);
        box.charTyped('a', 0);
        assertEquals("12", box.getValue());
        assertEquals(36, child(plan, IRON_INGOT).amount);

        // The X at index 1 is the second plan's remove button, which removes the sand.
        widget(Button.class, "X", 1).onPress();
        assertEquals(List.of(plan), PlannerManager.activePlans);
        mc.pressKey(GLFW.GLFW_KEY_ENTER);
        assertNull(mc.screen);
    }

    @Test
    void hudDrawsHaveAndNeedCounts() {
        planHeld(new ItemStack(IRON_PICKAXE));
        mc.player.getInventory().items.set(9, new ItemStack(IRON_INGOT, 2));
        mc.player.getInventory().items.set(10, new ItemStack(STICK, 5));
        // The HUD layers print their text to out.
        mc.renderFrame();

        // The pickaxe in slot 0 covers the 1 needed, 2 ingots fall short of 3 and show 2/3, and 5
        // sticks cover the 2 needed.
        assertTrue(out.toString().contains("✔ 1 minecraft:iron_pickaxe"));
        assertTrue(out.toString().contains("2/3 minecraft:iron_ingot"));
        assertTrue(out.toString().contains("✔ 2 minecraft:stick"));
    }

    @Test
    void shutdownSavesAndRecipesUpdatedLoads() throws Exception {
        planHeld(new ItemStack(IRON_PICKAXE, 2));
        // With the file deleted, the file read back later can only have come from the shutdown
        // handler.
        assertTrue(saveFile.delete());
        mc.eventBus.post(new GameShuttingDownEvent());

        // The memory is cleared, so the plan below can only come from the file.
        PlannerManager.activePlans.clear();
        mc.eventBus.post(new RecipesUpdatedEvent());
        PlanNode loaded = PlannerManager.activePlans.get(0);
        assertEquals(2, loaded.amount);
        // Children are rebuilt on load: 2 pickaxes × 3 ingots = 6.
        assertEquals(6, child(loaded, IRON_INGOT).amount);

        Field loadedFlag = PlannerManager.class.getDeclaredField("loaded");
        loadedFlag.setAccessible(true);
        loadedFlag.set(null, false); // a game closed before joining any world
        PlannerManager.activePlans.clear();
        // With loaded false, shutdown leaves the file alone, so the earlier pickaxe survives even
        // though the list is empty.
        mc.eventBus.post(new GameShuttingDownEvent());
        assertTrue(Files.readString(saveFile.toPath()).contains("\"minecraft:iron_pickaxe\""));
        mc.eventBus.post(new RecipesUpdatedEvent());
    }

    // --- Rules ---
    @Test
    void breakdownRules() {
        assertTrue(planHeld(new ItemStack(IRON_INGOT, 9)).children.isEmpty()); // raw by its name, though a recipe makes it

        // Each craft takes 6 glass, so 2 crafts need 2 × 6 = 12.
        PlanNode glass = child(planHeld(new ItemStack(GLASS_PANE, 17)), GLASS);
        assertEquals(12, glass.amount); // 17 panes take 2 crafts of 16
        assertEquals(12, child(glass, SAND).amount); // smelted, as no crafting recipe makes glass

        assertTrue(child(planHeld(new ItemStack(SLIME_BLOCK)), SLIME_BALL).children.isEmpty()); // the cycle ends
        assertEquals(1, planHeld(new ItemStack(STICKY_PISTON)).children.size()); // "stick" only inside its name
    }

    @Test
    void addingRules() {
        planHeld(new ItemStack(STICK));
        assertEquals(2, planHeld(new ItemStack(STICK)).amount); // already planned: amount raised
        assertEquals(1, PlannerManager.activePlans.size());

        // An empty stack adds nothing, and planHeld returns the stick plan, still the only one.
        planHeld(ItemStack.EMPTY);
        assertEquals(1, PlannerManager.activePlans.size());
    }

    @Test
    void loadSkipsUnknownItemIds() throws Exception {
        // The unregistered id reads as air from the item registry, and the planner drops that
        // entry.
        Files.writeString(saveFile.toPath(), "[{\"item\":\"minecraft:nothing\",\"amount\":1},{\"item\":\"minecraft:stick\",\"amount\":4}]");
        mc.eventBus.post(new RecipesUpdatedEvent());

        assertEquals(1, PlannerManager.activePlans.size());
        // The stick keeps its saved amount of 4.
        assertEquals(4, PlannerManager.activePlans.get(0).amount);
    }
}
