// Stand-in for NeoForge's IPayloadContext: the context a payload handler runs in.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.Connection;

public interface IPayloadContext {
    Connection connection();
}
