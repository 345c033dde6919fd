// Stand-in for Minecraft's RecipeType: the kinds of recipe the planner reads.
package net.minecraft.world.item.crafting;

public final class RecipeType<T extends Recipe> {
    public static final RecipeType<Recipe> CRAFTING = new RecipeType<>();
    public static final RecipeType<Recipe> SMELTING = new RecipeType<>();
    public static final RecipeType<Recipe> BLASTING = new RecipeType<>();
    public static final RecipeType<Recipe> SMOKING = new RecipeType<>();
}
