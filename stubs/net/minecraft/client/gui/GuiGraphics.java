// Stand-in for Minecraft's GuiGraphics: no renderer, so it prints the text and items it is given with their positions.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    /**
     * Draws nothing here, unlike Minecraft, which fills the rectangle.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Prints the text with § codes removed instead of rendering it.
        System.out.println("[draw " + x + "," + y + "] " + text.replaceAll("§.", ""));
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        System.out.println("[item " + x + "," + y + "] " + stack.getItem());
    }
}
