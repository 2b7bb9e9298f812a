// Stand-in for FML's loader: reads neoforge.mods.toml, boots Mixin with the mod's mixin configs,
// finds and constructs the @Mod class with its mod event bus, loads its configs and posts the
// client lifecycle events in the order the game posts them.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";
    private static List<ModInfo> mods;

    record ModInfo(String modId, Path root) {}

    /**
     * Finds the mods, weaves their mixins (once a JVM) and constructs them. Extra mod ids stand for
     * mods that are loaded but not part of this class path, such as InventoryHUD.
     */
    public static List<ModContainer> constructMods(Path gameDir, List<String> extraModIds) throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        FMLPaths.gameDir = gameDir;
        if (mods == null) throw new IllegalStateException("Mixin is not booted: start the JVM with the stubs jar as -javaagent");
        List<ModContainer> containers = new ArrayList<>();
        List<String> loaded = new ArrayList<>(extraModIds);
        mods.forEach(mod -> loaded.add(mod.modId()));
        ModList.set(loaded, containers);
        for (ModInfo mod : mods) {
            IEventBus modBus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(mod.modId(), modBus);
            containers.add(container);
            ModLoadingContext.get().setActiveContainer(container);
            construct(findModClass(mod), container);
            ModLoadingContext.get().setActiveContainer(null);
        }
        for (ModContainer container : containers) {
            for (ModConfig config : container.getConfigs()) {
                Files.createDirectories(FMLPaths.CONFIGDIR.get());
                config.getSpec().load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
            }
        }
        return containers;
    }

    public static void postModBusEvent(List<ModContainer> containers, Event event) {
        containers.forEach(container -> container.getEventBus().post(event));
    }

    /** Reads the mods and weaves their mixin configs; MixinAgent calls it before any game class loads. */
    static void bootMixins() throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        List<ModInfo> found = new ArrayList<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
            Config toml;
            try (InputStream in = url.openStream()) {
                toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            // The mod's root: the class path folder holding META-INF/neoforge.mods.toml.
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Config> modEntries = toml.getOrElse("mods", List.of());
            modEntries.forEach(mod -> found.add(new ModInfo(mod.get("modId"), root)));
            List<Config> mixinEntries = toml.getOrElse("mixins", List.of());
            mixinEntries.forEach(mixin -> Mixins.addConfiguration(mixin.get("config")));
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinAgent.transformer = MixinService.factory.createTransformer();
        mods = found;
    }

    /** The class under the mod's root whose @Mod annotation names the mod id; read with ASM, not loaded. */
    private static Class<?> findModClass(ModInfo mod) throws IOException, ClassNotFoundException {
        try (Stream<Path> files = Files.walk(mod.root())) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String[] modId = new String[1];
                String[] className = new String[1];
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        className[0] = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!MOD_ANNOTATION.equals(descriptor)) return null;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                if ("value".equals(name)) modId[0] = (String) value;
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (mod.modId().equals(modId[0])) return Class.forName(className[0]);
            }
        }
        throw new ClassNotFoundException("No @Mod(\"" + mod.modId() + "\") class under " + mod.root());
    }

    /** FML hands the constructor what its parameters ask for: the mod bus, the container, the dist. */
    private static void construct(Class<?> modClass, ModContainer container) throws Exception {
        // Only the first public constructor is used here, while FML refuses a mod class that has
        // more or fewer than one.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (types[i] == IEventBus.class) args[i] = container.getEventBus();
            else if (types[i] == ModContainer.class) args[i] = container;
            else if (types[i] == Dist.class) args[i] = FMLEnvironment.dist;
            else throw new IllegalArgumentException("Unsupported mod constructor argument " + types[i]);
        }
        constructor.newInstance(args);
    }
}
