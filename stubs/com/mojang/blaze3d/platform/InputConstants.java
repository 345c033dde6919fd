// Stand-in for Minecraft's InputConstants: a key is a type and a GLFW key code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Only KEYSYM here; Minecraft also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM
    }

    public record Key(Type type, int getValue) {
    }
}
