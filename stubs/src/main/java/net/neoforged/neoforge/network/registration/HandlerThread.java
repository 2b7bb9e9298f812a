// Stand-in for NeoForge's HandlerThread: which thread a payload handler runs on.
package net.neoforged.neoforge.network.registration;

public enum HandlerThread {
    MAIN,
    NETWORK
}
