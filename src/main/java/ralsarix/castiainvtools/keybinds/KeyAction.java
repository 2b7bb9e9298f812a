/*
 * Pairs one key mapping with the action to run for it: clickKey and clickMouse run the action and
 * return true only when the given key code or mouse button matches the mapping and the mapping is
 * currently held down.
 */
package ralsarix.castiainvtools.keybinds;

import net.minecraft.client.KeyMapping;

public class KeyAction {
    private KeyMapping mapping;
    private Runnable action;

    public KeyAction(KeyMapping mapping, Runnable action) {
        this.mapping = mapping;
        this.action = action;
    }

    public KeyMapping getMapping(){
        return this.mapping;
    }

    public boolean clickKey(int key){
        if (this.mapping.matches(key, 0) && this.mapping.isDown()){
            this.action.run();
            return true;
        }
        return false;
    }

    public boolean clickMouse(int btn){
        if (this.mapping.matchesMouse(btn) && this.mapping.isDown()){
            this.action.run();
            return true;
        }
        return false;
    }
}
