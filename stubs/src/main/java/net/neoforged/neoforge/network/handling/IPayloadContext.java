// Stand-in for NeoForge's IPayloadContext: the context a payload handler runs in.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
