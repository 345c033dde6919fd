package com.example.planner.compat;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.world.item.ItemStack;

// Kept apart so that no EMI class loads unless EMI is loaded
public class EmiCompat {

    // The first item stack of the EMI entry under the mouse, or EMPTY
    public static ItemStack getHoveredStack() {
        for (EmiStack stack : EmiApi.getHoveredStack(false).getStack().getEmiStacks()) {
            // Entries whose item stack is empty are passed over, so a later real item is returned.
            if (!stack.getItemStack().isEmpty()) return stack.getItemStack();
        }
        return ItemStack.EMPTY;
    }
}
