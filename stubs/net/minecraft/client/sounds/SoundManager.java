// Stand-in for Minecraft's SoundManager: no sound device, so it prints the sound it is given.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        System.out.println("[sound] " + sound.sound() + " pitch " + sound.pitch());
    }
}
