// Stand-in for Minecraft's Player: an inventory with a selected hotbar slot; no chat box, so messages are printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.items.get(inventory.selected);
    }

    /**
     * actionBar is ignored; Minecraft shows those messages above the hotbar.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[message] " + message.getString());
    }
}
