// Stand-in for Minecraft's Options: the settings the mod reads, and the registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.HumanoidArm;

public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Boolean> hideMatchedNames = new OptionInstance<>(true);
    private final OptionInstance<HumanoidArm> mainHand = new OptionInstance<>(HumanoidArm.RIGHT);

    public OptionInstance<Boolean> hideMatchedNames() {
        return hideMatchedNames;
    }

    public OptionInstance<HumanoidArm> mainHand() {
        return mainHand;
    }
}
