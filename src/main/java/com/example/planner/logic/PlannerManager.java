/*
 * Keeps a client-side list of production plans, each a tree that breaks a wanted item and amount
 * down into the ingredients needed to craft it. addToPlan, setAmount and load all build trees
 * through the recursive decompose, using recipes from the current server connection. Only each
 * root's item id and amount go to a JSON file, so trees are rebuilt on load. The loaded flag stops
 * save from writing until load has run.
 */
package com.example.planner.logic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

public class PlannerManager {
    /**
     * Holds root nodes only; addToPlan merges a repeat item into its existing root instead of
     * adding a second one.
     */
    public static final List<PlanNode> activePlans = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved at class initialisation against the game directory, so the Minecraft instance must
     * already exist when this class is first used.
     */
    private static final File SAVE_FILE = new File(Minecraft.getInstance().gameDirectory,
            "config/satisfactory_planner.json");
    /**
     * save returns early while this is false, so an empty list at startup cannot overwrite the
     * saved file.
     */
    private static boolean loaded = false;

    /**
     * Searched in this order, so a crafting recipe wins over a furnace recipe for the same item.
     */
    private static final List<RecipeType<?>> SUPPORTED_TYPES = List.of(
            RecipeType.CRAFTING,
            RecipeType.SMELTING,
            RecipeType.BLASTING,
            RecipeType.SMOKING
    );

    /**
     * children hold the ingredient nodes for this amount, with totals already multiplied by the
     * number of crafts.
     */
    public static class PlanNode {
        public final Item item;
        public int amount;
        public final List<PlanNode> children = new ArrayList<>();

        public PlanNode(Item item, int amount) {
            this.item = item;
            this.amount = amount;
        }
    }

    /**
     * For an item already planned, the stack count is added and the tree rebuilt through
     * setAmount; otherwise a new tree is built, added and saved. Without a server connection
     * nothing is added.
     */
    public static void addToPlan(ItemStack stack) {
        if (stack.isEmpty()) return;
        for (PlanNode node : activePlans) {
            if (node.item == stack.getItem()) {
                setAmount(node, node.amount + stack.getCount());
                return;
            }
        }
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) return;
        RecipeManager rm = connection.getRecipeManager();
        PlanNode rootNode = decompose(stack.getItem(), stack.getCount(), rm, 0, new HashSet<>());
        if (rootNode != null) {
            activePlans.add(rootNode);
            save();
        }
    }

    public static void removePlan(PlanNode node) {
        activePlans.remove(node);
        save();
    }

    public static void clear() {
        activePlans.clear();
        save();
    }

    /**
     * Amounts below 1 become 1. The rebuilt children are copied into node, so the same object
     * stays in activePlans; with no connection the amount stays unchanged.
     */
    public static void setAmount(PlanNode node, int newAmount) {
        if (newAmount < 1) newAmount = 1;

        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) return;

        PlanNode tempNode = decompose(node.item, newAmount, connection.getRecipeManager(), 0, new HashSet<>());
        if (tempNode != null) {
            node.amount = newAmount;
            node.children.clear();
            node.children.addAll(tempNode.children);
            save();
        }
    }

    /**
     * visited holds only the items on the current path: added before recursing, removed in the
     * finally. The same ingredient can therefore appear in separate branches, while a recipe loop
     * returns null and its branch is dropped. Raw materials, nodes past the depth limit and items
     * without a supported recipe become leaves.
     */
    private static PlanNode decompose(Item item, int quantity, RecipeManager rm, int depth, Set<Item> visited) {
        // Item already on the current path: recipe cycle
        if (visited.contains(item)) return null;

        if (isRawMaterial(item)) return new PlanNode(item, quantity);

        // Stop expanding past the recursion limit
        if (depth > 10) return new PlanNode(item, quantity);

        PlanNode node = new PlanNode(item, quantity);

        // First recipe of a supported type whose result is this item
        RecipeHolder<?> recipe = null;
        for (RecipeType<?> type : SUPPORTED_TYPES) {
            List<? extends RecipeHolder<?>> recipes = rm.getAllRecipesFor((RecipeType) type);
            for (RecipeHolder<?> r : recipes) {
                if (r.value().getResultItem(RegistryAccess.EMPTY).is(item)) {
                    recipe = r;
                    break;
                }
            }
            if (recipe != null) break;
        }

        if (recipe == null) return node;

        visited.add(item);
        try {
            int outputCount = recipe.value().getResultItem(RegistryAccess.EMPTY).getCount();
            // Keeps the division below from using a zero result count.
            if (outputCount == 0) outputCount = 1;

            // Crafts are whole, so this rounds up: 10 wanted at 4 per craft gives ceil(2.5) = 3
            // crafts, producing 12.
            int craftsNeeded = (int) Math.ceil((double) quantity / outputCount);
            Map<Item, Integer> groupedIngredients = new HashMap<>();

            for (Ingredient ingredient : recipe.value().getIngredients()) {
                if (ingredient.isEmpty()) continue;

                // Uses the first accepted item of each ingredient
                ItemStack inputStack = ingredient.getItems()[0];
                int totalAmount = inputStack.getCount() * craftsNeeded;
                // Slots using the same item are summed: three plank slots at 3 crafts become one
                // child of 9 planks.
                groupedIngredients.merge(inputStack.getItem(), totalAmount, Integer::sum);
            }

            for (Map.Entry<Item, Integer> entry : groupedIngredients.entrySet()) {
                // A null child means a cycle and is left out of the tree.
                PlanNode child = decompose(entry.getKey(), entry.getValue(), rm, depth + 1, visited);
                if (child != null) {
                    node.children.add(child);
                }
            }

        } finally {
            visited.remove(item);
        }

        return node;
    }

    // Name-based heuristic (the id's ending) for items that are not broken down further
    private static boolean isRawMaterial(Item item) {
        String name = item.toString();
        if (name.endsWith("_ingot")) return true;
        if (name.endsWith("_ore")) return true;
        if (name.endsWith("_dust")) return true;
        if (name.endsWith("_gem")) return true;
        if (name.endsWith("coal")) return true;
        if (name.endsWith("diamond")) return true;
        if (name.endsWith("redstone")) return true;
        if (name.endsWith("lapis_lazuli")) return true;
        if (name.endsWith("emerald")) return true;
        if (name.endsWith("log")) return true;
        if (name.endsWith("planks")) return true;
        if (name.endsWith("stick")) return true;
        return false;
    }

    /**
     * Overwrites the whole file with one SaveEntry per root; children are not stored. Failures are
     * printed, not thrown.
     */
    public static void save() {
        if (!loaded) return; // Plans not read yet: keep the saved ones
        System.out.println("SatisfactoryPlanner: Save triggered. Items in plan: " + activePlans.size());
        try {
            File parentDir = SAVE_FILE.getParentFile();
            if (!parentDir.exists() && !parentDir.mkdirs()) {
                System.err.println("SatisfactoryPlanner: Could not create config directory!");
                return;
            }
            System.out.println("SatisfactoryPlanner: Attempting to save to: " + SAVE_FILE.getAbsolutePath());
            try (FileWriter writer = new FileWriter(SAVE_FILE)) {
                List<SaveEntry> data = new ArrayList<>();
                for (PlanNode node : activePlans) {
                    String id = BuiltInRegistries.ITEM.getKey(node.item).toString();
                    data.add(new SaveEntry(id, node.amount));
                }
                GSON.toJson(data, writer);
                writer.flush();
                System.out.println("SatisfactoryPlanner: Successfully saved " + data.size() + " plans.");
            }
        } catch (Exception e) {
            System.err.println("SatisfactoryPlanner: FAILED TO SAVE PLANS!");
            e.printStackTrace();
        }
    }

    /**
     * loaded is set first, so later saves run even if this read fails.
     */
    public static void load() {
        loaded = true;

        System.out.println("SatisfactoryPlanner: Attempting to load from: " + SAVE_FILE.getAbsolutePath());
        if (!SAVE_FILE.exists()) {
            System.out.println("SatisfactoryPlanner: No save file found. Skipping load.");
            return;
        }
        try (FileReader reader = new FileReader(SAVE_FILE)) {
            Type listType = new TypeToken<ArrayList<SaveEntry>>() {
            }.getType();
            List<SaveEntry> data = GSON.fromJson(reader, listType);
            if (data == null || data.isEmpty()) {
                System.out.println("SatisfactoryPlanner: Save file is empty or invalid. Skipping load.");
                return;
            }
            // Cleared before the connection check, so with no connection the plans end up empty.
            activePlans.clear();
            ClientPacketListener connection = Minecraft.getInstance().getConnection();
            if (connection == null) {
                System.err.println("SatisfactoryPlanner: Cannot load - no server connection!");
                return;
            }
            RecipeManager rm = connection.getRecipeManager();
            for (SaveEntry entry : data) {
                // A blank id is skipped; an id that parse cannot read throws and ends the load in
                // the catch below, keeping the plans added so far.
                if (entry.item == null || entry.item.isEmpty()) continue;
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.item));
                // An unknown id resolves to air in the item registry, so such entries are dropped.
                if (item == null || item == Items.AIR) continue;
                PlanNode root = decompose(item, entry.amount, rm, 0, new HashSet<>());
                if (root != null) activePlans.add(root);
            }
            System.out.println("SatisfactoryPlanner: Successfully loaded " + activePlans.size() + " plans.");
        } catch (Exception e) {
            System.err.println("SatisfactoryPlanner: FAILED TO LOAD PLANS!");
            e.printStackTrace();
        }

    }
}
