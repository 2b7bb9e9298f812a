/*
 * Holds texture locations and a fixed palette of CastiaItemColor values, and maps chat colors to
 * Castian-style colors drawn with the star texture. The static block runs once at class load. It
 * wraps each palette entry with createCastian, stores it in cColors under its ChatFormatting, and
 * also builds the two mithril variants. getColor turns a TextColor into one of those shared
 * entries when the color has a formatting name. Otherwise it builds a new Castian color from the
 * raw RGB value. getOldColor does the same lookup for legacy strings that begin with a formatting
 * code.
 */
package ralsarix.castiainvtools.utils;

import ralsarix.castiainvtools.gui.CastiaItemColor;

import java.util.HashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;

public class IconUtils {
    public static final ResourceLocation SLOT_DOT = ResourceLocation.tryBuild("castiainvtools", "textures/gui/slot_dot_new.png");
    public static final ResourceLocation SLOT_KEY = ResourceLocation.tryBuild("castiainvtools", "textures/gui/slot_key_new.png");
    public static final ResourceLocation SLOT_CASTIAN = ResourceLocation.tryBuild("castiainvtools", "textures/gui/castian_star.png");
    public static final ResourceLocation SLOT_BOOSTER = ResourceLocation.tryBuild("castiainvtools", "textures/gui/coin_icon.png");
    /**
     * Every plain palette entry uses the dot texture. Several names differ from the ChatFormatting
     * they are mapped to below: PURPLE for DARK_PURPLE, LIGHT_GRAY for GRAY and GRAY for
     * DARK_GRAY.
     */
    public static final CastiaItemColor BLACK = new CastiaItemColor(0.00f, 0.00f, 0.00f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor DARK_BLUE = new CastiaItemColor(0.00f, 0.00f, 0.65f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor DARK_GREEN = new CastiaItemColor(0.00f, 0.65f, 0.00f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor DARK_AQUA = new CastiaItemColor(0.00f, 0.65f, 0.65f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor DARK_RED = new CastiaItemColor(0.65f, 0.00f, 0.00f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor PURPLE = new CastiaItemColor(0.65f, 0.00f, 0.65f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor GOLD = new CastiaItemColor(0.98f, 0.65f, 0.00f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor LIGHT_GRAY = new CastiaItemColor(0.65f, 0.65f, 0.65f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor GRAY = new CastiaItemColor(0.33f, 0.33f, 0.33f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor LIGHT_BLUE = new CastiaItemColor(0.33f, 0.33f, 0.98f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor LIGHT_GREEN = new CastiaItemColor(0.33f, 0.98f, 0.33f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor AQUA = new CastiaItemColor(0.33f, 0.98f, 0.98f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor RED = new CastiaItemColor(0.98f, 0.33f, 0.33f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor LIGHT_PURPLE = new CastiaItemColor(0.98f, 0.33f, 0.98f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor YELLOW = new CastiaItemColor(0.98f, 0.98f, 0.30f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor WHITE = new CastiaItemColor(0.98f, 0.98f, 0.98f, 1.00f, SLOT_DOT);
    public static final CastiaItemColor GEM = new CastiaItemColor(0.4f, 1f, 0.7f, 1f, SLOT_DOT);
    public static final CastiaItemColor PAPER = new CastiaItemColor(0.9f, 0.8f, 1f, 1f, SLOT_DOT);
    /**
     * KEY and BOOSTER use the longer constructor, with four extra integers and their own textures,
     * and are never entered in cColors.
     */
    public static final CastiaItemColor KEY = new CastiaItemColor(1, 1, 1, 1f, 0, 7, 6, 9, SLOT_KEY);
    public static final CastiaItemColor BOOSTER = new CastiaItemColor(1, 1, 1, 1.00f, 10, 8, 6, 8, SLOT_BOOSTER);
    /**
     * Static fields initialise in textual order, so this map and the palette must stay declared
     * above the static block that fills them. A format without a color, such as BOLD, never gets
     * an entry.
     */
    public static HashMap<ChatFormatting, CastiaItemColor> cColors = new HashMap<>();
    public static final CastiaItemColor RED_MITHRIL;
    /**
     * Fallback in getColor for a null color and for named formats missing from cColors.
     */
    private static final CastiaItemColor AQUA_MITHRIL;

    static {
        AQUA_MITHRIL = CastiaItemColor.createCastian(AQUA, SLOT_CASTIAN);
        RED_MITHRIL = CastiaItemColor.createCastian(RED, SLOT_CASTIAN);

        cColors.put(ChatFormatting.BLACK, CastiaItemColor.createCastian(BLACK, SLOT_CASTIAN));
        cColors.put(ChatFormatting.DARK_BLUE, CastiaItemColor.createCastian(DARK_BLUE, SLOT_CASTIAN));
        cColors.put(ChatFormatting.DARK_GREEN, CastiaItemColor.createCastian(DARK_GREEN, SLOT_CASTIAN));
        cColors.put(ChatFormatting.DARK_AQUA, CastiaItemColor.createCastian(DARK_AQUA, SLOT_CASTIAN));

        cColors.put(ChatFormatting.DARK_RED, CastiaItemColor.createCastian(DARK_RED, SLOT_CASTIAN));
        cColors.put(ChatFormatting.DARK_PURPLE, CastiaItemColor.createCastian(PURPLE, SLOT_CASTIAN));
        cColors.put(ChatFormatting.GOLD, CastiaItemColor.createCastian(GOLD, SLOT_CASTIAN));
        cColors.put(ChatFormatting.GRAY, CastiaItemColor.createCastian(LIGHT_GRAY, SLOT_CASTIAN));

        cColors.put(ChatFormatting.DARK_GRAY, CastiaItemColor.createCastian(GRAY, SLOT_CASTIAN));
        cColors.put(ChatFormatting.BLUE, CastiaItemColor.createCastian(LIGHT_BLUE, SLOT_CASTIAN));
        cColors.put(ChatFormatting.GREEN, CastiaItemColor.createCastian(LIGHT_GREEN, SLOT_CASTIAN));
        cColors.put(ChatFormatting.AQUA, CastiaItemColor.createCastian(AQUA, SLOT_CASTIAN));

        cColors.put(ChatFormatting.RED, CastiaItemColor.createCastian(RED, SLOT_CASTIAN));
        cColors.put(ChatFormatting.LIGHT_PURPLE, CastiaItemColor.createCastian(LIGHT_PURPLE, SLOT_CASTIAN));
        cColors.put(ChatFormatting.YELLOW, CastiaItemColor.createCastian(YELLOW, SLOT_CASTIAN));
        cColors.put(ChatFormatting.WHITE, CastiaItemColor.createCastian(WHITE, SLOT_CASTIAN));
    }


    @Deprecated
    public static CastiaItemColor getOldColor(String cur) {
        // Scans formats in enum declaration order and returns on the first prefix match. The
        // concatenation uses ChatFormatting's toString, its section-sign code, so a string
        // starting with the red code yields the Castian red from cColors.
        for (ChatFormatting forms : ChatFormatting.values()) {
            if (cur.startsWith(forms + "")) {
                CastiaItemColor c = cColors.get(forms);
                // A matching non-color format such as BOLD has no cColors entry, so it gets a
                // newly built aqua Castian color rather than the shared AQUA_MITHRIL.
                return c != null ? c : new CastiaItemColor(AQUA, SLOT_CASTIAN);
            }
        }
        return new CastiaItemColor(AQUA, SLOT_CASTIAN);
    }

    public static TextColor hex2Rgb(String colorStr) {
        // The argument must be a '#RRGGBB' hex or a color name that TextColor.parseColor accepts.
        // A failed parse leaves the Optional empty, and get() throws NoSuchElementException.
        return TextColor.parseColor(colorStr).result().get();
    }

    public static CastiaItemColor getColor(TextColor tc) {
        if (tc == null) {
            return AQUA_MITHRIL;
        }
        // serialize() gives the format name for named colors and a '#' hex string for custom ones.
        // For example, a custom #12AB34 finds no ChatFormatting here and falls through to
        // createCastian with its integer RGB value.
        ChatFormatting f = ChatFormatting.getByName(tc.serialize());
        if (f != null) {
            CastiaItemColor c = cColors.get(f);
            return c != null ? c : AQUA_MITHRIL;
        }
        return CastiaItemColor.createCastian(tc.getValue(), SLOT_CASTIAN);
    }
}
