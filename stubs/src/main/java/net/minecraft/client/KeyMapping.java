// Stand-in for Minecraft's KeyMapping: a named binding to a GLFW key; -1 is unbound.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final String category;
    private int key;
    private boolean down;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public boolean matches(int keysym, int scancode) {
        return key != -1 && keysym == key;
    }

    /** The stand-in binds keys only, never mouse buttons. */
    public boolean matchesMouse(int button) {
        return false;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
