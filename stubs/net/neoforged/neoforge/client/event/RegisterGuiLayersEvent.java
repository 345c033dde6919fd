// Stand-in for NeoForge's RegisterGuiLayersEvent: collects the HUD layers the client draws.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    public final List<LayeredDraw.Layer> layers = new ArrayList<>();

    /**
     * The id is dropped here, unlike NeoForge, which keeps it so other layers can be placed around
     * it.
     */
    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        layers.add(layer);
    }
}
