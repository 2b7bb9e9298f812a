// Stand-in for Minecraft's ItemStack: an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public boolean isEmpty() {
        // Only EMPTY is empty here; Minecraft also counts air or a count below one as empty.
        return this == EMPTY;
    }

    public Component getHoverName() {
        return has(DataComponents.CUSTOM_NAME) ? get(DataComponents.CUSTOM_NAME) : Component.literal("Item");
    }
}
