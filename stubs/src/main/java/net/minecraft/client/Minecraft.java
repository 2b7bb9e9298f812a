// Stand-in for Minecraft's client: the open screen, the player once in a world, the HUD, the
// settings and services the mod reaches through getInstance(); tasks queued for the game thread.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.social.PlayerSocialManager;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.chat.ChatListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final Options options = new Options();
    public final Gui gui;
    public Screen screen;
    public LocalPlayer player;
    private final User user;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final ChatListener chatListener;
    private final PlayerSocialManager playerSocialManager = new PlayerSocialManager();
    /**
     * The partial tick is always 1.0 in this stub, while the game's tracker reports how far the
     * current tick has gone.
     */
    private final DeltaTracker deltaTracker = runsNormally -> 1.0F;
    private InputType lastInputType = InputType.NONE;
    private final Thread gameThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft(User user) {
        instance = this;
        this.user = user;
        this.gui = new Gui(this);
        this.chatListener = new ChatListener(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Unlike the game, this stub does not call removed() on the old screen, and a null screen with
     * no world open stays null instead of becoming the title screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        Main.print("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\""));
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public User getUser() {
        return user;
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ChatListener getChatListener() {
        return chatListener;
    }

    public PlayerSocialManager getPlayerSocialManager() {
        return playerSocialManager;
    }

    public DeltaTracker getDeltaTracker() {
        return deltaTracker;
    }

    public InputType getLastInputType() {
        return lastInputType;
    }

    public void setLastInputType(InputType lastInputType) {
        this.lastInputType = lastInputType;
    }

    public boolean isSameThread() {
        return Thread.currentThread() == gameThread;
    }

    /**
     * This stub always queues the task, even when called on the game thread, where the game's loop
     * runs it at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks on the game thread, as each tick does. */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** The stand-in blocks no one. */
    public boolean isBlocked(UUID playerId) {
        return false;
    }
}
