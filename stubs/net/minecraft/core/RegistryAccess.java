// Stand-in for Minecraft's RegistryAccess: the empty registry access that recipe results are read with.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
