/*
 * Mutable holder for a colour tint, an icon and a placement box (x, y, width, height). Colours are
 * kept both as float channels in 0..1 and as a packed ARGB int built from them. The copy
 * constructors take only the channels from another instance and supply their own icon and box.
 * createCastian builds a 7x6 box at the origin, while the float-only constructor defaults to a 4x4
 * box.
 */
package ralsarix.castiainvtools.gui;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ARGB;

public class CastiaItemColor {
    public ResourceLocation icon;

    public float r;
    public float g;
    public float b;
    public float a;
    public int rawColor;

    public int x;
    public int y;

    public int width, height;

    public CastiaItemColor(CastiaItemColor c, ResourceLocation icon) {
        this(c.r, c.g, c.b, c.a, icon);
    }

    public CastiaItemColor(CastiaItemColor c, int x, int y, int width, int height, ResourceLocation icon) {
        this(c.r, c.g, c.b, c.a, x, y, width, height, icon);
    }

    /**
     * Reads the low 24 bits as RGB, ignores the top byte and forces alpha to 1. For example,
     * 0xFF0000 gives r=1, g=0, b=0 and rawColor ARGB(255,255,0,0).
     */
    public CastiaItemColor(int color, int x, int y, int width, int height, ResourceLocation icon) {
        this.r = (float) ((color >> 16) & 0xFF) / 255;
        this.g = (float) ((color >> 8) & 0xFF) / 255;
        this.b = (float) (color & 0xFF) / 255;
        this.a = 1;
        this.rawColor = ARGB.color((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
        this.icon = icon;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public CastiaItemColor(float r, float g, float b, float a, ResourceLocation icon) {
        this(r, g, b, a, 0, 0, 4, 4, icon);
    }

    public CastiaItemColor(float r, float g, float b, float a, int x, int y, int width, int height, ResourceLocation icon) {
        // Float channels are expected in 0..1, and each is scaled by 255 and truncated, so 0.5
        // becomes 127.
        this.rawColor = ARGB.color((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        this.icon = icon;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static CastiaItemColor createCastian(int color, ResourceLocation icon) {
        return new CastiaItemColor(color, 0, 0, 7, 6, icon);
    }

    public static CastiaItemColor createCastian(CastiaItemColor color, ResourceLocation icon) {
        return new CastiaItemColor(color, 0, 0, 7, 6, icon);
    }

    @Deprecated
    public boolean equals(CastiaItemColor color) {
        return color.r == this.r && color.g == this.g && color.b == this.b && color.a == this.a;
    }
}
