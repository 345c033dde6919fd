// Stand-in for NeoForge's RecipesUpdatedEvent: the client has received the server's recipes.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * Carries nothing here, unlike NeoForge, whose event gives the recipe manager.
 */
public class RecipesUpdatedEvent extends Event {
}
