// Stand-in for NeoForge's loader, the Minecraft client and a server: loads the mod as FML does, then plays a short session.
package example;

import com.example.planner.SatisfactoryPlanner;
import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.GameShuttingDownEvent;
import org.lwjgl.glfw.GLFW;

public class PlannerSession {
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item IRON_BLOCK = item("iron_block");
    public static final Item STICK = item("stick");
    public static final Item IRON_PICKAXE = item("iron_pickaxe");
    public static final Item SAND = item("sand");
    public static final Item GLASS = item("glass");
    public static final Item GLASS_PANE = item("glass_pane");
    public static final Item SLIME_BALL = item("slime_ball");
    public static final Item SLIME_BLOCK = item("slime_block");
    public static final Item STICKY_PISTON = item("sticky_piston");

    private static Item item(String path) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), new Item());
    }

    private static RecipeHolder<?> recipe(RecipeType<?> type, ItemStack result, Ingredient... ingredients) {
        // The recipe id here is the result item's id, unlike game recipes, which carry their own
        // ids.
        return new RecipeHolder<>(ResourceLocation.parse(result.getItem().toString()), new Recipe(type, result, List.of(ingredients)));
    }

    // --- Loading: the buses and the mod as FML sets them up, then the client joining a world ---
    public static Minecraft start(File gameDirectory) {
        // Both buses are plain defaults here. FML builds a mod bus for each mod, and the game bus
        // is NeoForge.EVENT_BUS.
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        new SatisfactoryPlanner(modBus);
        RegisterKeyMappingsEvent keys = modBus.post(new RegisterKeyMappingsEvent());
        RegisterGuiLayersEvent layers = modBus.post(new RegisterGuiLayersEvent());
        // Only nested classes of SatisfactoryPlanner that carry @EventBusSubscriber are
        // registered, and their bus and side settings are ignored. FML scans every annotated class
        // of the mod and honours those settings.
        for (Class<?> subscriber : SatisfactoryPlanner.class.getDeclaredClasses()) {
            if (subscriber.isAnnotationPresent(EventBusSubscriber.class)) gameBus.register(subscriber);
        }
        Minecraft mc = new Minecraft(gameDirectory, gameBus, keys.keyMappings, layers.layers);

        Ingredient iron = Ingredient.of(IRON_INGOT), stick = Ingredient.of(STICK), glass = Ingredient.of(GLASS), none = Ingredient.EMPTY;
        mc.getConnection().getRecipeManager().replaceRecipes(List.of(
                recipe(RecipeType.CRAFTING, new ItemStack(IRON_PICKAXE), iron, iron, iron, none, stick, none, none, stick, none),
                recipe(RecipeType.CRAFTING, new ItemStack(IRON_INGOT, 9), Ingredient.of(IRON_BLOCK)),
                recipe(RecipeType.CRAFTING, new ItemStack(GLASS_PANE, 16), glass, glass, glass, glass, glass, glass),
                recipe(RecipeType.SMELTING, new ItemStack(GLASS), Ingredient.of(SAND)),
                recipe(RecipeType.CRAFTING, new ItemStack(SLIME_BLOCK), Ingredient.of(SLIME_BALL)),
                recipe(RecipeType.CRAFTING, new ItemStack(SLIME_BALL, 9), Ingredient.of(SLIME_BLOCK)),
                recipe(RecipeType.CRAFTING, new ItemStack(STICKY_PISTON), Ingredient.of(SLIME_BALL))));
        gameBus.post(new RecipesUpdatedEvent());
        return mc;
    }

    // The open screen's widget of a type (a button by its label), counting from the top
    public static <T> T widget(Class<T> type, String label, int index) {
        return Minecraft.getInstance().screen.children().stream().filter(type::isInstance).map(type::cast)
                .filter(w -> !(w instanceof Button b) || b.getMessage().getString().equals(label)).skip(index).findFirst().orElseThrow();
    }

    private static void step(String text) {
        System.out.println("\n> " + text);
    }

    // --- Session ---
    public static void main(String[] args) throws Exception {
        Minecraft mc = start(new File("run"));
        List<ItemStack> items = mc.player.getInventory().items;
        items.set(0, new ItemStack(IRON_PICKAXE));
        items.set(9, new ItemStack(IRON_INGOT, 2));
        items.set(10, new ItemStack(STICK, 5));
        items.set(11, new ItemStack(GLASS_PANE, 20));

        step("P holding an iron pickaxe, then a frame");
        mc.pressKey(GLFW.GLFW_KEY_P);
        mc.renderFrame();

        step("P over the glass panes in the inventory screen");
        AbstractContainerScreen<?> inventory = new AbstractContainerScreen<>(Component.literal("Inventory"));
        mc.setScreen(inventory);
        inventory.hoveredSlot = new Slot(mc.player.getInventory(), 11);
        mc.pressKey(GLFW.GLFW_KEY_P);

        step("P over 8 sand in EMI's item list");
        ModList.get().loadedMods.add("emi");
        inventory.hoveredSlot = null;
        EmiApi.hovered = EmiStack.of(new ItemStack(SAND, 8));
        mc.pressKey(GLFW.GLFW_KEY_P);
        mc.setScreen(null);

        step("K, then + and - on the pickaxe, 2 and a typed into its amount, X on the glass panes, a frame, Enter");
        mc.pressKey(GLFW.GLFW_KEY_K);
        widget(Button.class, "+", 0).onPress();
        widget(Button.class, "-", 0).onPress();
        widget(EditBox.class, null, 0).charTyped('2', 0);
        widget(EditBox.class, null, 0).charTyped('a', 0);
        widget(Button.class, "X", 1).onPress();
        mc.renderFrame();
        mc.pressKey(GLFW.GLFW_KEY_ENTER);
        step("Screen open: " + (mc.screen != null) + "; config/satisfactory_planner.json:");
        System.out.println(Files.readString(new File(mc.gameDirectory, "config/satisfactory_planner.json").toPath()));

        step("O, then the game shuts down");
        mc.pressKey(GLFW.GLFW_KEY_O);
        mc.eventBus.post(new GameShuttingDownEvent());
    }
}
