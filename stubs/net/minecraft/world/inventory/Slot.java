// Stand-in for Minecraft's Slot: one slot of the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Inventory container;
    private final int index;

    /**
     * No screen x and y, unlike Minecraft's Slot constructor.
     */
    public Slot(Inventory container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() {
        return container.items.get(index);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }
}
