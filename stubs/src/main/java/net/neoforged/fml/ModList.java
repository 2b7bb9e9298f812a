// Stand-in for NeoForge's ModList: which mods are loaded, and their containers.
package net.neoforged.fml;

import java.util.List;
import java.util.Optional;

public class ModList {
    private static ModList instance;
    private final List<String> loaded;
    private final List<ModContainer> containers;

    private ModList(List<String> loaded, List<ModContainer> containers) {
        this.loaded = loaded;
        this.containers = containers;
    }

    public static void set(List<String> loaded, List<ModContainer> containers) {
        instance = new ModList(loaded, containers);
    }

    public static ModList get() {
        return instance;
    }

    /**
     * Unlike NeoForge, a loaded id here need not have a container.
     */
    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return containers.stream().filter(c -> c.getModId().equals(modId)).findFirst();
    }
}
