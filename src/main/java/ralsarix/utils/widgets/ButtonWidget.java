package ralsarix.utils.widgets;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvents;

/**
 * Clickable widget. Like Widget it draws nothing itself; a click counts only while hovered, so a
 * click handed to every button is taken by the one under the mouse.
 */
public class ButtonWidget extends Widget {
    protected final List<ButtonClickListener> listeners = new ArrayList<>();

    public ButtonWidget(int x, int y, int width, int height, String text) {
        super(x, y, width, height, text);
    }

    public void addListener(ButtonClickListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!hovered) return false;
        playDownSound(Minecraft.getInstance().getSoundManager());
        listeners.forEach(listener -> listener.onClick(this));
        return true;
    }

    public void playDownSound(SoundManager soundManager) {
        soundManager.play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    @FunctionalInterface
    public interface ButtonClickListener {
        void onClick(ButtonWidget button);
    }
}
