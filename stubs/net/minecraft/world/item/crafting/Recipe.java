// Stand-in for Minecraft's Recipe: its type, its result with its count, and its ingredients, an empty one for a blank grid cell.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public record Recipe(RecipeType<?> getType, ItemStack result, List<Ingredient> getIngredients) {
    public ItemStack getResultItem(RegistryAccess registries) {
        return result;
    }
}
