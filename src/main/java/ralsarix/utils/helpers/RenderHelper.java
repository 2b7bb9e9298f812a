/*
 * Wraps GuiGraphics drawing calls for GUI code: textured quads, nine-slice panels, atlas sprites,
 * solid rectangles and mob-effect icons. Each drawTexture overload fills in defaults and forwards
 * to the thirteen-argument form, which alone calls blit with the GUI_TEXTURED pipeline. A missing
 * offset becomes 0, a missing sprite region equals the draw size, a missing texture size equals
 * the draw size, and a missing color becomes -1. The border overloads forward the same way to the
 * nine-slice method, which makes nine drawTexture calls. All methods are static and keep no state.
 */
package ralsarix.utils.helpers;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class RenderHelper {
    /**
     * One size serves as draw size, region size and texture size, so a square texture is drawn
     * whole at 0,0 without scaling.
     */
    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int size) {
        drawTexture(gui, texture, 0, 0, 0, 0, size, size, size, size, size, size, -1);
    }

    /**
     * Same as the square form, with separate width and height, drawn at origin 0,0.
     */
    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xSize, int ySize) {
        drawTexture(gui, texture, 0, 0, 0, 0, xSize, ySize, xSize, ySize, xSize, ySize, -1);
    }

    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xSize, int ySize, int color) {
        drawTexture(gui, texture, 0, 0, 0, 0, xSize, ySize, xSize, ySize, xSize, ySize, color);
    }

    /**
     * Draws the whole texture at xPos, yPos, taking its dimensions to equal the draw size.
     */
    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize) {
        drawTexture(gui, texture, xPos, yPos, 0, 0, xSize, ySize, xSize, ySize, xSize, ySize, -1);
    }

    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int color) {
        drawTexture(gui, texture, xPos, yPos, 0, 0, xSize, ySize, xSize, ySize, xSize, ySize, color);
    }

    /**
     * When the texture is larger than the draw size, only its top-left xSize by ySize region is
     * shown, unscaled. For example, a 16x16 draw from a 64x64 texture shows a quarter of each
     * side.
     */
    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int xTexSize, int yTexSize) {
        drawTexture(gui, texture, xPos, yPos, 0, 0, xSize, ySize, xSize, ySize, xTexSize, yTexSize, -1);
    }

    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int xTexSize, int yTexSize, int color) {
        drawTexture(gui, texture, xPos, yPos, 0, 0, xSize, ySize, xSize, ySize, xTexSize, yTexSize, color);
    }

    /**
     * xOffset and yOffset move the top-left corner of the sampled region inside the texture, still
     * sampled at 1:1.
     */
    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xOffset, int yOffset, int xSize, int ySize, int xTexSize, int yTexSize) {
        drawTexture(gui, texture, xPos, yPos, xOffset, yOffset, xSize, ySize, xSize, ySize, xTexSize, yTexSize, -1);
    }

    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xOffset, int yOffset, int xSize, int ySize, int xTexSize, int yTexSize, int color) {
        drawTexture(gui, texture, xPos, yPos, xOffset, yOffset, xSize, ySize, xSize, ySize, xTexSize, yTexSize, color);
    }

    /**
     * When the sprite region differs from the draw size, blit stretches the region to fit. For
     * example, an 8-pixel-wide region drawn 40 wide is scaled by 5.
     */
    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xOffset, int yOffset, int xSize, int ySize, int xSpriteSize, int ySpriteSize, int xTexSize, int yTexSize) {
        drawTexture(gui, texture, xPos, yPos, xOffset, yOffset, xSize, ySize, xSpriteSize, ySpriteSize, xTexSize, yTexSize, -1);
    }

    /**
     * This is the only place the textured overloads reach GuiGraphics, and the argument order
     * matches that blit overload.
     */
    public static void drawTexture(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xOffset, int yOffset, int xSize, int ySize, int xSpriteSize, int ySpriteSize, int xTexSize, int yTexSize, int color) {
        gui.blit(RenderPipelines.GUI_TEXTURED, texture, xPos, yPos, xOffset, yOffset, xSize, ySize, xSpriteSize, ySpriteSize, xTexSize, yTexSize, color);
    }

    /**
     * One textureSize is passed for both texture dimensions, so the texture is taken as square.
     */
    public static void drawTextureRepeat(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int textureSize) {
        gui.blit(RenderPipelines.GUI_TEXTURED, texture, xPos, yPos, xSize, ySize, xSize, ySize, textureSize, textureSize);
    }

    /**
     * Defaults to offsets 0,0 and color -1.
     */
    public static void drawTextureWithBorder(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int border, int spriteSize, int textureSize) {
        drawTextureWithBorder(gui, texture, xPos, yPos, xSize, ySize, border, spriteSize, textureSize, -1);
    }

    public static void drawTextureWithBorder(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int border, int spriteSize, int textureSize, int color) {
        drawTextureWithBorder(gui, texture, xPos, yPos, xSize, ySize, 0, 0, border, spriteSize, textureSize, color);
    }

    public static void drawTextureWithBorder(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int xOffset, int yOffset, int border, int spriteSize, int textureSize) {
        drawTextureWithBorder(gui, texture, xPos, yPos, xSize, ySize, xOffset, yOffset, border, spriteSize, textureSize, -1);
    }

    // Nine-slice draw: four fixed corners, four stretched edges and a stretched body.
    public static void drawTextureWithBorder(GuiGraphics gui, ResourceLocation texture, int xPos, int yPos, int xSize, int ySize, int xOffset, int yOffset, int border, int spriteSize, int textureSize, int color) {
        // With spriteSize 16 and border 4, the right and bottom border strips start at 12 and the
        // body is 8 pixels. A 50x30 panel at 10,20 gives a 42x22 body and places the far border at
        // x 56, y 46. A size below twice the border gives a negative body size.
        int spriteBorderOffset = spriteSize - border;
        int spriteBodySize = spriteBorderOffset - border;
        int xBodySize = xSize - (2 * border);
        int yBodySize = ySize - (2 * border);
        int xBodyOffset = xPos + xSize - border;
        int yBodyOffset = yPos + ySize - border;

        // The corners are drawn first, each copied 1:1 at border by border: top-left, top-right,
        // bottom-left, bottom-right. The sprite is square, so one spriteBorderOffset serves both
        // axes.
        drawTexture(gui, texture, xPos, yPos, xOffset, yOffset, border, border, border, border, textureSize, textureSize, color);
        drawTexture(gui, texture, xBodyOffset, yPos, spriteBorderOffset + xOffset, yOffset, border, border, border, border, textureSize, textureSize, color);
        drawTexture(gui, texture, xPos, yBodyOffset, xOffset, spriteBorderOffset + yOffset, border, border, border, border, textureSize, textureSize, color);
        drawTexture(gui, texture, xBodyOffset, yBodyOffset, spriteBorderOffset + xOffset, spriteBorderOffset + yOffset, border, border, border, border, textureSize, textureSize, color);
        // Top edge: the spriteBodySize-wide middle of the sprite's top strip is stretched to
        // xBodySize.
        drawTexture(gui, texture, xPos + border, yPos, border + xOffset, yOffset, xBodySize, border, spriteBodySize, border, textureSize, textureSize, color);
        // Right edge, taken from the sprite's right strip and stretched vertically to yBodySize.
        drawTexture(gui, texture, xBodyOffset, yPos + border, spriteBorderOffset + xOffset, border + yOffset, border, yBodySize, border, spriteBodySize, textureSize, textureSize, color);
        // Bottom edge, stretched horizontally like the top.
        drawTexture(gui, texture, xPos + border, yBodyOffset, border + xOffset, spriteBorderOffset + yOffset, xBodySize, border, spriteBodySize, border, textureSize, textureSize, color);
        // Left edge, drawn at xPos from the sprite's left strip.
        drawTexture(gui, texture, xPos, yPos + border, xOffset, border + yOffset, border, yBodySize, border, spriteBodySize, textureSize, textureSize, color);
        // Body: the sprite's centre square is stretched on both axes to fill the inside.
        drawTexture(gui, texture, xPos + border, yPos + border, border + xOffset, border + yOffset, xBodySize, yBodySize, spriteBodySize, spriteBodySize, textureSize, textureSize, color);
    }

    /**
     * Square form of drawSprite.
     */
    public static void drawSprite(GuiGraphics gui, ResourceLocation sprite, int xPos, int yPos, int size) {
        drawSprite(gui, sprite, xPos, yPos, size, size);
    }

    /**
     * blitSprite takes a sprite id, so no offsets or texture size are needed.
     */
    public static void drawSprite(GuiGraphics gui, ResourceLocation sprite, int xPos, int yPos, int xSize, int ySize) {
        gui.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, xPos, yPos, xSize, ySize);
    }

    /**
     * fill takes corner coordinates, so sizes become end points. For example, 10,20 with size 5x3
     * fills from 10,20 to 15,23.
     */
    public static void drawRect(GuiGraphics gui, int xPos, int yPos, int xSize, int ySize, int color) {
        gui.fill(xPos, yPos, xPos + xSize, yPos + ySize, color);
    }

    /**
     * Delegates to Gui's lookup of the icon sprite for the given effect.
     */
    public static ResourceLocation getMobEffectSprite(Holder<MobEffect> effectHolder) {
        return Gui.getMobEffectSprite(effectHolder);
    }
}
