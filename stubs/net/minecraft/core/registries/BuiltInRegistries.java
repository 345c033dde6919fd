// Stand-in for Minecraft's BuiltInRegistries: the item registry, ids to items and back, air for an unknown id.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static class ItemRegistry {
        private final Map<ResourceLocation, Item> items = new HashMap<>();
        private final Map<Item, ResourceLocation> keys = new HashMap<>();

        // What the game does when it registers an item
        public Item register(ResourceLocation id, Item item) {
            items.put(id, item);
            keys.put(item, id);
            return item;
        }

        /**
         * Unregistered items give null here; Minecraft's defaulted registry gives the air id.
         */
        public ResourceLocation getKey(Item item) {
            return keys.get(item);
        }

        public Item get(ResourceLocation id) {
            return items.getOrDefault(id, Items.AIR);
        }
    }
}
