// Stand-in for NeoForge's ScreenEvent: a key went down in an open screen, before the screen sees it.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    public abstract static class KeyPressed extends ScreenEvent {
        /**
         * Cannot be canceled here, unlike NeoForge, where canceling keeps the key from the screen.
         */
        public static class Pre extends KeyPressed {
            private final Screen screen;
            private final int keyCode;

            public Pre(Screen screen, int keyCode) {
                this.screen = screen;
                this.keyCode = keyCode;
            }

            public Screen getScreen() {
                return screen;
            }

            public int getKeyCode() {
                return keyCode;
            }
        }
    }
}
