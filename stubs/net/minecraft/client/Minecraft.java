// Stand-in for the Minecraft client: holds the player, the open screen and the connection, and delivers key presses and frames.
package net.minecraft.client;

import java.io.File;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public final IEventBus eventBus;
    public Player player = new Player();
    public Screen screen;
    private final ClientPacketListener connection = new ClientPacketListener();
    private final SoundManager soundManager = new SoundManager();
    private final List<KeyMapping> keyMappings;
    private final List<LayeredDraw.Layer> layers;

    public Minecraft(File gameDirectory, IEventBus eventBus, List<KeyMapping> keyMappings, List<LayeredDraw.Layer> layers) {
        this.gameDirectory = gameDirectory;
        this.eventBus = eventBus;
        this.keyMappings = keyMappings;
        this.layers = layers;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always 427 by 240, unlike Minecraft, which uses the scaled window size.
        if (screen != null) screen.init(this, 427, 240);
    }

    // A key going down: the key mappings and then InputEvent.Key in game, the screen's events and the screen itself in a GUI
    public void pressKey(int keyCode) {
        Screen current = screen;
        if (current == null) {
            for (KeyMapping mapping : keyMappings) mapping.click(keyCode);
            eventBus.post(new InputEvent.Key());
        } else {
            eventBus.post(new ScreenEvent.KeyPressed.Pre(current, keyCode));
            // Runs even when the Pre event is canceled, unlike NeoForge, which then skips it.
            current.keyPressed(keyCode, 0, 0);
        }
    }

    // One frame: the registered HUD layers, then the open screen
    public void renderFrame() {
        GuiGraphics guiGraphics = new GuiGraphics();
        for (LayeredDraw.Layer layer : layers) layer.render(guiGraphics, new DeltaTracker() {});
        if (screen != null) screen.render(guiGraphics, 0, 0, 0);
    }
}
