// Stand-in for Minecraft's GuiGraphics: no renderer; each draw is recorded in order with its
// corners passed through the pose. A texture that is not on the class path is marked missing
// (vanilla sprites excepted).
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphics {
    public final List<String> draws = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void blit(RenderPipeline pipeline, ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight, -1);
    }

    /** Draws the uWidth x vHeight region at (u, v) of a textureWidth x textureHeight texture into width x height. */
    public void blit(RenderPipeline pipeline, ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int uWidth, int vHeight, int textureWidth, int textureHeight, int color) {
        record("blit " + texture + missing("assets/" + texture.getNamespace() + "/" + texture.getPath()) + " " + box(x, y, x + width, y + height)
                + String.format(Locale.ROOT, " uv %s,%s %dx%d of %dx%d", num(u), num(v), uWidth, vHeight, textureWidth, textureHeight) + color(color));
    }

    public void blitSprite(RenderPipeline pipeline, ResourceLocation sprite, int x, int y, int width, int height) {
        blitSprite(pipeline, sprite, x, y, width, height, -1);
    }

    public void blitSprite(RenderPipeline pipeline, ResourceLocation sprite, int x, int y, int width, int height, int color) {
        String file = "assets/" + sprite.getNamespace() + "/textures/gui/sprites/" + sprite.getPath() + ".png";
        record("sprite " + sprite + ("minecraft".equals(sprite.getNamespace()) ? "" : missing(file)) + " " + box(x, y, x + width, y + height) + color(color));
    }

    /**
     * The game swaps reversed corners before filling, but this stub records them as given, so a
     * reversed box shows a negative size.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill " + box(x1, y1, x2, y2) + color(color));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record("gradient " + box(x1, y1, x2, y2) + color(colorFrom) + " to" + color(colorTo));
    }

    /**
     * The game's five-argument drawString draws with a drop shadow, but no shadow is noted here.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        record("text \"" + text + "\" at " + num(at.x) + "," + num(at.y) + color(color));
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    private void record(String draw) {
        draws.add(draw);
    }

    private String box(int x1, int y1, int x2, int y2) {
        Vector2f from = pose.transformPosition(new Vector2f(x1, y1));
        Vector2f to = pose.transformPosition(new Vector2f(x2, y2));
        return "at " + num(from.x) + "," + num(from.y) + " size " + num(to.x - from.x) + "x" + num(to.y - from.y);
    }

    private static String missing(String resource) {
        return GuiGraphics.class.getClassLoader().getResource(resource) == null ? " (MISSING)" : "";
    }

    private static String color(int color) {
        return color == -1 ? "" : String.format(" color #%08X", color);
    }

    private static String num(float value) {
        return value == Math.round(value) ? Integer.toString(Math.round(value)) : String.format(Locale.ROOT, "%.2f", value);
    }
}
