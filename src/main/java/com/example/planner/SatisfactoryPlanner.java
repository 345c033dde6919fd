/*
 * Registers three key mappings and an always-on-top HUD layer on the mod event bus, and handles
 * client game events for the planner. Key presses reach the planner by two routes: InputEvent.Key
 * handles presses in the world (open the editor, clear the plan, add the held item).
 * ScreenEvent.KeyPressed.Pre handles the add key while a screen is open, taking the stack from the
 * hovered container slot or, when EMI is loaded, from EmiCompat. Plan state lives in
 * PlannerManager; it is loaded whenever recipes update and saved when the game shuts down.
 */
package com.example.planner;

import com.example.planner.client.PlannerOverlay;
import com.example.planner.client.PlannerScreen;
import com.example.planner.compat.EmiCompat;
import com.example.planner.logic.PlannerManager;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.event.GameShuttingDownEvent;
import org.lwjgl.glfw.GLFW;

@Mod(SatisfactoryPlanner.MODID)
public class SatisfactoryPlanner {
    public static final String MODID = "satisfactoryplanner";

    /**
     * The two listeners go on the mod bus passed to this constructor, since key mappings and GUI
     * layers are registered through mod-bus events.
     */
    public SatisfactoryPlanner(IEventBus modEventBus) {
        modEventBus.addListener(this::registerKeys);
        modEventBus.addListener(this::registerOverlay);
    }

    // --- Key Mappings ---
    public static final KeyMapping ADD_TO_PLAN_KEY = new KeyMapping("key.planner.add", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_P, "key.category.planner");
    /**
     * All three mappings use the IN_GAME conflict context and share one category; the defaults are
     * P to add, O to clear and K to edit.
     */
    public static final KeyMapping CLEAR_PLAN_KEY = new KeyMapping("key.planner.clear", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O, "key.category.planner");
    public static final KeyMapping EDIT_PLAN_KEY = new KeyMapping("key.planner.edit", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "key.category.planner");

    /**
     * consumeClick in onKeyInput only reports presses for mappings registered here.
     */
    private void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ADD_TO_PLAN_KEY);
        event.register(CLEAR_PLAN_KEY);
        event.register(EDIT_PLAN_KEY);
    }

    private void registerOverlay(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath(MODID, "overlay"), new PlannerOverlay());
    }

    /**
     * Subscribes the static handlers below on the client side only.
     */
    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEvents {

        @SubscribeEvent
        public static void onRecipesUpdated(RecipesUpdatedEvent event) {
            // Runs each time the event fires, not just once at startup.
            PlannerManager.load();
        }

        @SubscribeEvent
        public static void onGameShutdown(GameShuttingDownEvent event) {
            PlannerManager.save(); // Autosave when closing

        }

        // --- Input Handling ---
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            Minecraft mc = Minecraft.getInstance();
            // Without a player there is nothing to message and no held item, so none of the three
            // actions run.
            if (mc.player == null) return;

            // consumeClick returns true once per queued press and clears it, so each press acts
            // once; the three keys are checked independently and can all fire in one event.
            if (EDIT_PLAN_KEY.consumeClick()) {
                mc.setScreen(new PlannerScreen());
            }

            if (CLEAR_PLAN_KEY.consumeClick()) {
                PlannerManager.clear();
                mc.player.displayClientMessage(Component.literal("Plan Cleared!"), true);
            }

            if (ADD_TO_PLAN_KEY.consumeClick()) {
                // ONLY run this if we are NOT in a GUI
                if (mc.screen == null) {
                    PlannerManager.addToPlan(mc.player.getMainHandItem());
                    mc.player.displayClientMessage(Component.literal("Added held item to Plan!"), true);
                }
            }
        }

        @SubscribeEvent
        public static void onScreenKey(ScreenEvent.KeyPressed.Pre event) {
            // Compares the raw key code with the bound key only, ignoring modifiers and conflict
            // context; the event is never cancelled, so the screen still receives the key.
            Minecraft mc = Minecraft.getInstance();

            // Check if the pressed key matches our "Add" key binding, and is not typed into a text field
            if (event.getKeyCode() == ADD_TO_PLAN_KEY.getKey().getValue() && !(event.getScreen().getFocused() instanceof EditBox)) {

                // Starts as EMPTY so the isEmpty checks below decide whether a fallback source is
                // tried.
                ItemStack stackToAdd = ItemStack.EMPTY;

                // Only container screens have slots; any other screen goes straight to the EMI
                // lookup.
                if (event.getScreen() instanceof AbstractContainerScreen<?> containerScreen) {
                    Slot slot = containerScreen.getSlotUnderMouse();
                    if (slot != null && slot.hasItem()) stackToAdd = slot.getItem();
                }

                // EMI is asked only when no slot stack was found and the mod list reports EMI as
                // loaded.
                if (stackToAdd.isEmpty() && ModList.get().isLoaded("emi")) {
                    stackToAdd = EmiCompat.getHoveredStack();
                }

                // When neither source yields a stack, nothing is added and no sound plays.
                if (!stackToAdd.isEmpty()) {
                    PlannerManager.addToPlan(stackToAdd);

                    // Play a UI click sound
                    mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                }
            }
        }
    }
}
