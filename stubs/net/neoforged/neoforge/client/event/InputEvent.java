// Stand-in for NeoForge's InputEvent: a key went down with no screen open.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class InputEvent extends Event {
    /**
     * Carries no key here, unlike NeoForge, whose event gives the key code.
     */
    public static class Key extends InputEvent {
    }
}
