// Stand-in for Minecraft's PlayerSocialManager: UUIDs of players seen by name. The stand-in sees
// no other players, so every name gives the nil UUID.
package net.minecraft.client.gui.screens.social;

import java.util.UUID;

import net.minecraft.Util;

public class PlayerSocialManager {
    public UUID getDiscoveredUUID(String name) {
        return Util.NIL_UUID;
    }
}
