// Stand-in for Minecraft's EditBox: a value that takes only what its filter accepts and hands it to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox {
    private String value = "";
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String text) {
        if (!filter.test(text)) return;
        value = text;
        if (responder != null) responder.accept(text);
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    // What the client does when a character is typed into the focused box
    public boolean charTyped(char codePoint, int modifiers) {
        // Appends even when unfocused; Minecraft needs focus and inserts at the cursor.
        setValue(value + codePoint);
        return true;
    }
}
