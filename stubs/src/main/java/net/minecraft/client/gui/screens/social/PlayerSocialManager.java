// Stand-in for Minecraft's PlayerSocialManager: UUIDs of players seen by name. The stand-in sees
// no other players, so every name gives the nil UUID.
package net.minecraft.client.gui.screens.social;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.Util;

public class PlayerSocialManager {
    private final Map<String, UUID> discovered = new HashMap<>();

    public UUID getDiscoveredUUID(String name) {
        return discovered.getOrDefault(name, Util.NIL_UUID);
    }
}
