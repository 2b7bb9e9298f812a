/*
 * Lays out a grid of 11-pixel emoji buttons just right of the chat box, one per entry of a static
 * glyph-to-shortcode table. The constructor computes the grid origin and column count from the
 * window size once and builds every button; render then draws them and handleClick forwards a
 * click. A clicked button types its shortcode into the open screen one character at a time, and
 * with Shift held the widget also sends Enter to that screen.
 */
package ralsarix.castiainvtools.gui.widgets;

import ralsarix.utils.widgets.ButtonWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

public class EmojiWidget {
    int x;
    int y;
    Minecraft mc;
    Font font;
    List<EmojiButton> buttons;
    /**
     * Upper bound on grid columns; the constructor may lower it to fit the window.
     */
    int columns = 9;

    public EmojiWidget() {
        mc = Minecraft.getInstance();
        x = mc.gui.getChat().getWidth() + 13;
        // Columns are clamped to 1..9 by the room right of the chat. With a scaled width of 480
        // and a chat width of 320, x is 333 and (480-333)/11 is 13, so 9 columns are used; with no
        // room left the grid falls back to one column.
        columns = Math.max(Math.min((mc.getWindow().getGuiScaledWidth() - x) / 11, columns), 1);
        int rows = (int) Math.ceil((double) (EMOJIS.size()) / columns);
        // The grid is anchored 40 pixels above the window bottom and grows upward by row: 79
        // emojis in 9 columns need 9 rows, so y sits 99 pixels above that line.
        y = mc.getWindow().getGuiScaledHeight() - 40 - 11 * rows;
        font = mc.font;

        buttons = new ArrayList<>();
        int i = 0;
        // HashMap iteration order is not insertion order, so a button's grid slot follows the
        // map's order rather than the order of the table below.
        for (Map.Entry<String, String> emoji : EMOJIS.entrySet()) {
            buttons.add(buildEmojiButton(emoji.getKey(), emoji.getValue(), i++));
        }
    }

    public void render(GuiGraphics context, int mouseX, int mouseY, float pTicks) {
        context.pose().pushMatrix();

        for (ButtonWidget btn : buttons) {
            btn.render(context, mouseX, mouseY, pTicks);
        }

        context.pose().popMatrix();
    }

    /**
     * Stops at the first button whose mouseClicked reports true, so at most one shortcode is typed
     * per call; returns false when no button takes the click.
     */
    public boolean handleClick() {
        for (ButtonWidget btn : buttons) {
            if (btn.mouseClicked(0, 0, 0)) {
                // handles hold shift and auto send
                if (mc.screen != null && Screen.hasShiftDown()) {
                    mc.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
                }
                return true;
            }
        }
        return false;
    }

    private EmojiButton buildEmojiButton(String key, String command, int index) {
        // Index fills rows left to right: with 9 columns, index 10 lands in column 1 of row 1, at
        // x+11, y+11.
        EmojiButton widget = new EmojiButton(x + (index % columns) * 11, y + (index / columns) * 11, 11, 11, key);
        widget.addListener(b -> {
            // Each character goes through charTyped as if typed, and the screen is rechecked per
            // character because it may be null.
            for (char c : command.toCharArray()) {
                if (mc.screen != null) {
                    mc.screen.charTyped(c, 0);
                }
            }
        });
        return widget;
    }

    /**
     * Keys are the single-character labels the buttons draw; values are the text typed into the
     * screen when that button is clicked.
     */
    private final static HashMap<String, String> EMOJIS = new HashMap<>();
    static {
        EMOJIS.put("\ue001", ":grinning:");
        EMOJIS.put("\ue002", ":sweat_smile:");
        EMOJIS.put("\ue003", ":joy:");
        EMOJIS.put("\ue004", ":blush:");
        EMOJIS.put("\ue005", ":slight_smile:");
        EMOJIS.put("\ue006", ":upside_down:");
        EMOJIS.put("\ue007", ":wink:");
        EMOJIS.put("\ue008", ":heart_eyes:");
        EMOJIS.put("\ue009", ":kissing_heart:");
        EMOJIS.put("\ue00a", ":zany_face:");
        EMOJIS.put("\ue00b", ":raised_eyebrow:");
        EMOJIS.put("\ue00c", ":sunglasses:");
        EMOJIS.put("\ue00d", ":partying_face:");
        EMOJIS.put("\ue00e", ":smirk:");
        EMOJIS.put("\ue00f", ":pleading_face:");
        EMOJIS.put("\ue010", ":cry:");
        EMOJIS.put("\ue011", ":sob:");
        EMOJIS.put("\ue012", ":rage:");
        EMOJIS.put("\ue013", ":exploding_head:");
        EMOJIS.put("\ue014", ":flushed:");
        EMOJIS.put("\ue015", ":neutral_face:");
        EMOJIS.put("\ue016", ":rolling_eyes:");
        EMOJIS.put("\ue017", ":open_mouth:");
        EMOJIS.put("\ue018", ":face_vomiting:");
        EMOJIS.put("\ue019", ":money_mouth:");
        EMOJIS.put("\ue01a", ":smiling_imp:");
        EMOJIS.put("\ue01b", ":nerd:");
        EMOJIS.put("\ue01c", ":poop:");
        EMOJIS.put("\ue01d", ":skull:");
        EMOJIS.put("\ue01e", ":thumbsup:");
        EMOJIS.put("\ue01f", ":thumbsdown:");
        EMOJIS.put("\ue020", ":ok_hand:");
        EMOJIS.put("\ue021", ":eyes:");
        EMOJIS.put("\ue022", ":eggplant:");
        EMOJIS.put("\ue023", ":heart:");
        EMOJIS.put("\ue024", ":orange_heart:");
        EMOJIS.put("\ue025", ":yellow_heart:");
        EMOJIS.put("\ue026", ":green_heart:");
        EMOJIS.put("\ue027", ":blue_heart:");
        EMOJIS.put("\ue028", ":purple_heart:");
        EMOJIS.put("\ue029", ":black_heart:");
        EMOJIS.put("\ue02a", ":broken_heart:");
        EMOJIS.put("\ue02b", ":no_entry:");
        EMOJIS.put("\ue02c", ":100:");
        EMOJIS.put("\ue02d", ":cookie:");
        EMOJIS.put("\ue02e", ":kekw:");
        EMOJIS.put("\ue02f", ":check_mark:");
        EMOJIS.put("\ue030", ":x:");
        EMOJIS.put("\ue031", ":pepe_hands:");
        EMOJIS.put("\ue032", ":diamond:");
        EMOJIS.put("\ue033", ":rainbow_flag:");
        EMOJIS.put("\ue034", ":gg:");
        EMOJIS.put("\ue035", ":woozy_face:");
        EMOJIS.put("\ue036", ":sparkles:");
        EMOJIS.put("\ue037", ":cheese:");
        EMOJIS.put("\ue038", ":whale:");
        EMOJIS.put("\ue039", ":bug:");
        EMOJIS.put("\ue03a", ":hot_face:");
        EMOJIS.put("\ue03b", ":cold_face:");
        EMOJIS.put("\ue03c", ":holding_tears:");
        EMOJIS.put("\ue03d", ":sleeping:");
        EMOJIS.put("\ue03e", ":rocket:");
        EMOJIS.put("\ue03f", ":gun:");
        EMOJIS.put("\ue040", ":melting_face:");
        EMOJIS.put("\ue041", ":angry:");
        EMOJIS.put("\ue042", ":tongue_winking:");
        EMOJIS.put("\ue043", ":thinking:");
        EMOJIS.put("\ue044", ":super_angry:");
        EMOJIS.put("\ue045", ":zipper_mouth:");
        EMOJIS.put("\ue046", ":nauseated_face:");
        EMOJIS.put("\ue047", ":innocent:");
        EMOJIS.put("\ue048", ":cowboy:");
        EMOJIS.put("\ue049", ":shushing_face:");
        EMOJIS.put("\ue04a", ":smiling_tear:");
        EMOJIS.put("\ue04b", ":monocle:");
        EMOJIS.put("\ue04c", ":letter_f:");
        EMOJIS.put("\ue04d", ":arrow_up:");
        EMOJIS.put("\ue04e", ":stinky:");
        EMOJIS.put("\ue04f", ":salute:");
    }
}
