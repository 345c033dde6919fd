// Stand-in for Minecraft's Font: six pixels a character, formatting codes left out.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
