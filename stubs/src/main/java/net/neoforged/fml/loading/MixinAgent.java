// Stand-in for the loader's class transformation: a java agent that boots Mixin before any game
// class loads, then passes each Minecraft class through the real Mixin transformer.
package net.neoforged.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent implements ClassFileTransformer {
    static volatile IMixinTransformer transformer;

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        ModLoader.bootMixins();
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        IMixinTransformer current = transformer;
        if (current == null || name == null || !name.startsWith("net/minecraft/")) return null;
        try {
            String dotted = name.replace('/', '.');
            return current.transformClassBytes(dotted, dotted, bytes);
        } catch (Throwable t) {
            // The JVM drops a transformer's exceptions silently; a failed weave must be seen.
            t.printStackTrace();
            throw t;
        }
    }
}
