// Stand-in for Minecraft's Item: known by its registry id, which is also its name, as no language is loaded.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Item {
    /**
     * Gives the literal registry id, unlike Minecraft, which gives a translatable name.
     */
    public Component getName(ItemStack stack) {
        return Component.literal(toString());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }
}
