/*
 * Draws the plan as an indented tree in the top-left of the HUD, scaled to 0.85. A measuring pass
 * walks every root plan to find the widest line and the total height, then fills a translucent
 * background. A drawing pass renders each node recursively, with each line showing the item icon,
 * the count held in the player's main inventory against the required amount, and the item name.
 * Inventory counts are recomputed every frame in both passes.
 */
package com.example.planner.client;

import com.example.planner.logic.PlannerManager;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Registered above all other layers; it draws nothing while there are no active plans.
 */
public class PlannerOverlay implements LayeredDraw.Layer {

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (PlannerManager.activePlans.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();

        // --- SCALE SETTINGS ---
        guiGraphics.pose().pushPose();
        // Coordinates are divided by the scale so they land near the intended screen position. For
        // example, (int)(5 / 0.85) = 5, which the pose scales to about 4.25 screen pixels.
        float scale = 0.85f;

        // Top-left corner
        int startX = 5;
        int startY = 5;
        int padding = 5;

        // The pushPose above and the popPose at the end confine this scaling to the overlay.
        guiGraphics.pose().scale(scale, scale, 1.0f);

        // Adjust coordinates for the scaled world
        int x = (int)(startX / scale);
        int y = (int)(startY / scale);

        // --- CALCULATE WIDTH & HEIGHT ---
        int maxWidth = mc.font.width("Project Plan:");
        // The height budget is 18 for the title plus each tree's height plus 8. For one plan with
        // two leaf children that gives 18 + 36 + 8 = 62.
        int totalHeight = 18; // Title height

        // 1. Calculate dynamic width (widest line determines width)
        for (PlannerManager.PlanNode plan : PlannerManager.activePlans) {
            maxWidth = Math.max(maxWidth, calculateMaxWidth(mc.font, plan, 0));
            // 8px spacing between main items
            totalHeight += calculateHeight(plan) + 8;
        }

        // Draw Background
        guiGraphics.fill(x - padding, y - padding, x + maxWidth + padding, y + totalHeight, 0xA0000000);
        guiGraphics.drawString(mc.font, "§6Project Plan:", x, y, 0xFFFFFF, true);

        // Rows start 16 below the title, although the height budget reserves 18 for it.
        y += 16;

        // --- RENDER NODES ---
        for (PlannerManager.PlanNode plan : PlannerManager.activePlans) {
            // Each call returns the y just below the subtree it drew.
            y = renderNodeRecursively(guiGraphics, mc, plan, x, y, 0);
            y += 8;
        }

        guiGraphics.pose().popPose();
    }

    // Recursive helper to measure text width
    private int calculateMaxWidth(Font font, PlannerManager.PlanNode node, int level) {
        // Each tree level indents by 10 pixels.
        int indent = level * 10;
        int inInventory = countInInventory(Minecraft.getInstance().player, node.item);
        boolean enough = inInventory >= node.amount;

        // Built like the rendered count but without its § colour codes, so the measured width
        // matches the visible text.
        String countStr = enough ? "✔ " + node.amount : inInventory + "/" + node.amount;
        String name = node.item.getName(new ItemStack(node.item)).getString();

        // Measure this line (Icon + Count + Name)
        int currentWidth = 18 + font.width(countStr + " " + name) + indent;

        // Check all children
        int maxChildWidth = 0;
        // A line's width covers its own text, and the result is the widest line in the whole
        // subtree.
        for (PlannerManager.PlanNode child : node.children) {
            maxChildWidth = Math.max(maxChildWidth, calculateMaxWidth(font, child, level + 1));
        }

        return Math.max(currentWidth, maxChildWidth);
    }

    // Recursive calculate height
    private int calculateHeight(PlannerManager.PlanNode node) {
        // Matches renderNodeRecursively, which advances y by 12 per node, so a subtree's height is
        // 12 times its node count.
        int h = 12;
        for(PlannerManager.PlanNode child : node.children) {
            h += calculateHeight(child);
        }
        return h;
    }

    // Recursive render
    private int renderNodeRecursively(GuiGraphics g, Minecraft mc, PlannerManager.PlanNode node, int x, int y, int level) {
        int indent = level * 10;

        int inInventory = countInInventory(mc.player, node.item);
        boolean enough = inInventory >= node.amount;
        int color = enough ? 0x90EE90 : 0xFFFFFF;
        String countStr = enough ? "§a✔ " + node.amount : "§c" + inInventory + "/" + node.amount;
        String name = node.item.getName(new ItemStack(node.item)).getString();

        // Draw Icon
        g.renderItem(new ItemStack(node.item), x + indent, y - 2);
        // Draw Text
        g.drawString(mc.font, countStr + " §f" + name, x + indent + 18, y + 2, color, true);

        // y advances before the children are drawn, so each child row appears below its parent.
        y += 12;

        for (PlannerManager.PlanNode child : node.children) {
            y = renderNodeRecursively(g, mc, child, x, y, level + 1);
        }
        return y;
    }

    /**
     * Sums stack counts over the main inventory list only. With no player it returns 0, so any
     * positive amount shows as missing.
     */
    private int countInInventory(Player player, Item item) {
        if (player == null) return 0;
        int count = 0;
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(item)) count += stack.getCount();
        }
        return count;
    }
}
