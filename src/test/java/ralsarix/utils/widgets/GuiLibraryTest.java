/*
 * Tests the widget library directly against the stub GuiGraphics, which records each draw call as
 * a line of text in its draws list. One client is started for the whole class in @BeforeAll, and
 * its Minecraft instance and font feed the widgets. Buttons, check boxes, sliders and the option
 * list take a click only when the last render saw the mouse over them, so these tests draw at a
 * mouse position before clicking.
 */
package ralsarix.utils.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ralsarix.castiainvtools.Client;
import ralsarix.utils.helpers.RenderHelper;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.InputType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/**
 * The library as its callers use it, and the rules of the widgets the mod's screens rest on.
 */
class GuiLibraryTest {
    private static Minecraft minecraft;

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        Client.start(gameDir);
        minecraft = Minecraft.getInstance();
    }

    /**
     * Renders once on a 480x270 canvas and returns the recorded draws; the mouse position sets the
     * widget's hover state.
     */
    private static List<String> draw(Widget widget, int mouseX, int mouseY) {
        GuiGraphics gui = new GuiGraphics(480, 270);
        widget.render(gui, mouseX, mouseY, 0);
        return gui.draws;
    }

    @Test
    void iconWidgetDrawsARegisteredEffectOverItsBackground() {
        // Nine background pieces plus the sprite make 10 draws; the 16x16 icon sits (20-16)/2 = 2
        // inside the box at 10,10, so at 12,12.
        List<String> speed = draw(new IconWidget(10, 10, 20, 20, "minecraft:speed"), 0, 0);
        assertEquals(10, speed.size());
        assertTrue(speed.getLast().startsWith("sprite minecraft:mob_effect/speed at 12,12 size 16x16"), speed.toString());
        // An unknown effect id draws only the nine background pieces, with no icon.
        List<String> unknown = draw(new IconWidget(10, 10, 20, 20, "minecraft:no_such_effect"), 0, 0);
        assertEquals(9, unknown.size());
        assertTrue(unknown.stream().allMatch(d -> d.startsWith("blit guilib:textures/gui/tf_bg.png")));
    }

    @Test
    void textWidgetWithTooltipShowsItsIconAndHoveredItsTooltip() {
        // Passing a supplier gives the text a tooltip, marked by an icon drawn last.
        TextWidget text = new TextWidget(100, "Hint", minecraft.font, () -> "More about it");
        assertTrue(draw(text, 0, 0).getLast().startsWith("blit guilib:textures/gui/tt_icon.png at 97,1 size 8x8"));
        Screen screen = new Screen(Component.literal("t")) { };
        screen.width = 480;
        screen.height = 270;
        CustomOptionList list = new CustomOptionList(minecraft, screen, 32);
        list.addWidget(text, 0);
        GuiGraphics gui = new GuiGraphics(480, 270);
        // Rendering at 80,40 sets the hover that renderTooltips then acts on, so the tooltip text
        // is the last draw.
        list.render(gui, 80, 40, 0);
        list.renderTooltips(gui, 80, 40);
        assertTrue(gui.draws.getLast().startsWith("text \"More about it\" at 92,30"), gui.draws.toString());
    }

    @Test
    void renderHelperDrawsRectsSpritesRepeatsAndNineSlices() {
        GuiGraphics gui = new GuiGraphics(480, 270);
        ResourceLocation texture = ResourceLocation.tryBuild("guilib", "textures/gui/cb_cur.png");
        RenderHelper.drawRect(gui, 1, 2, 3, 4, 0xFF00FF00);
        RenderHelper.drawSprite(gui, ResourceLocation.withDefaultNamespace("widget/slider"), 5, 6, 7);
        RenderHelper.drawTextureRepeat(gui, texture, 10, 20, 30, 40, 64);
        // The three calls above make draws 0 to 2; the nine-slice adds nine, 12 in all. It takes
        // corners of 4 from a 16-pixel patch of a 40x40 texture.
        RenderHelper.drawTextureWithBorder(gui, texture, 100, 100, 50, 30, 4, 16, 40);
        assertEquals("fill at 1,2 size 3x4 color #FF00FF00", gui.draws.get(0));
        assertEquals("sprite minecraft:widget/slider at 5,6 size 7x7", gui.draws.get(1));
        assertEquals("blit guilib:textures/gui/cb_cur.png at 10,20 size 30x40 uv 30,40 30x40 of 64x64", gui.draws.get(2));
        assertEquals(12, gui.draws.size());
        // The bottom-right corner sits at 100+50-4, 100+30-4 and comes from uv 16-4 = 12.
        assertEquals("blit guilib:textures/gui/cb_cur.png at 146,126 size 4x4 uv 12,12 4x4 of 40x40", gui.draws.get(6));
        // The centre is drawn last: 50-8 by 30-8 on screen, stretched from the 8x8 middle of the
        // patch at uv 4,4.
        assertEquals("blit guilib:textures/gui/cb_cur.png at 104,104 size 42x22 uv 4,4 8x8 of 40x40", gui.draws.get(11));
    }

    @Test
    void optionListKeepsRowsFocusesTheClickedWidgetAndScrolls() {
        Screen screen = new Screen(Component.literal("t")) { };
        screen.width = 480;
        screen.height = 270;
        CustomOptionList list = new CustomOptionList(minecraft, screen, 32, 32);
        List<String> changes = new ArrayList<>();
        TextField first = new TextField(minecraft.font, 10, 0, 40, 20, "", f -> changes.add("first " + f.getText()));
        TextField second = new TextField(minecraft.font, 10, 0, 40, 20, "", f -> changes.add("second " + f.getText()));
        CustomButton button = new CustomButton(60, 0, 40, 20, "b");
        // Widgets are added out of order; getWidgets returns them by row, and by insertion within
        // a row.
        list.addWidget(second, 2);
        list.addWidget(first, 0);
        list.addWidget(button, 0);
        assertEquals(List.of(first, button, second), list.getWidgets());
        // Rows 0 to 2 fit, so scrolling is refused.
        assertFalse(list.mouseScrolled(20, 40, 0, -1), "three rows fit");

        // Render first, so the click below finds the hover; rows start at y 32 and sit 24 apart
        // (32, 56, 80).
        list.render(new GuiGraphics(480, 270), 20, 85, 0);
        assertTrue(list.mouseClicked(20, 85, 0), "row 2 starts at y 80");
        list.charTyped('a', 0);
        // A click on an empty row returns false but leaves the focus on the second field, so 'b'
        // still reaches it.
        assertFalse(list.mouseClicked(20, 60, 0), "nothing in row 1");
        list.charTyped('b', 0);
        assertEquals(List.of("second a", "second ab"), changes);

        for (int row = 3; row < 20; row++) list.addWidget(new CustomButton(10, 0, 40, 20, "r" + row), row);
        // With 20 rows the list scrolls; one notch moves everything up by 24, one row.
        assertTrue(list.mouseScrolled(20, 40, 0, -1));
        list.render(new GuiGraphics(480, 270), 20, 61, 0);
        assertTrue(list.mouseClicked(20, 61, 0), "row 2 is now at y 56");
        list.clear();
        assertTrue(list.getWidgets().isEmpty());
    }

    @Test
    void textFieldsKeepLengthBoundsAndListenToBackspaceAndEnter() {
        List<String> seen = new ArrayList<>();
        TextField text = new TextField(minecraft.font, 0, 0, 40, 20, "", f -> seen.add(f.getText()));
        text.setMaxStringLength(3);
        text.setOnSubmit(f -> seen.add("submit " + f.getText()));
        // Typing is ignored while unfocused.
        assertFalse(text.charTyped('x', 0), "unfocused");
        // x 40 is one past the 40-wide field, while 39,19 is its last pixel.
        assertFalse(text.mouseClicked(40, 5, 0));
        assertTrue(text.mouseClicked(39, 19, 0));
        // 'd' would make four characters, so it is refused and the listener is not called.
        for (char c : "abcd".toCharArray()) text.charTyped(c, 0);
        text.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        text.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertEquals(List.of("a", "ab", "abc", "ab", "submit ab"), seen);

        // Minimum 1, maximum 30, starting text "10", so typing '5' makes 105.
        NumericTextField number = new NumericTextField(minecraft.font, 0, 0, 40, 20, 1, 30, 10, f -> { });
        number.mouseClicked(1, 1, 0);
        number.charTyped('5', 0);
        assertEquals("30", number.getText(), "105 is brought back to the maximum");
        // A non-digit is ignored; two backspaces then empty the field.
        number.charTyped('x', 0);
        number.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        number.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        assertEquals("", number.getText());
        // A lone minus is allowed while the number is being typed.
        number.charTyped('-', 0);
        assertEquals("-", number.getText());
        number.charTyped('4', 0);
        assertEquals("1", number.getText(), "-4 is brought back to the minimum");
        // A minus anywhere but first is refused.
        number.charTyped('-', 0);
        assertEquals("1", number.getText(), "a minus only leads");
    }

    @Test
    void buttonsAndCheckBoxesTakeAClickOnlyWhenHovered() {
        List<String> clicks = new ArrayList<>();
        CustomButton button = new CustomButton(10, 10, 50, 20, "Go");
        button.addListener(b -> clicks.add(b.getMessage()));
        CheckBox box = new CheckBox(100, 10, 16, 16, b -> clicks.add("box " + b.checked), false);
        draw(button, 0, 0);
        draw(box, 0, 0);
        // The last draw had the mouse at 0,0, so clicks inside both widgets are refused.
        assertFalse(button.mouseClicked(20, 20, 0) || box.mouseClicked(105, 15, 0));
        List<String> drawn = draw(button, 59, 29);
        // The hovered background is read from uv 20,0.
        assertTrue(drawn.getFirst().contains("uv 20,0"), "hovered background");
        assertTrue(drawn.getLast().startsWith("text \"Go\" at 29,16"));
        draw(box, 115, 25);
        // Hover came from the last draw, so these clicks at 0,0 still land.
        assertTrue(button.mouseClicked(0, 0, 0) && box.mouseClicked(0, 0, 0));
        // The box flips to checked before its listener runs.
        assertEquals(List.of("Go", "box true"), clicks);
    }

    @Test
    void sliderFollowsTheMouseAndTheArrowKeys() {
        List<Double> values = new ArrayList<>();
        SliderWidget slider = new SliderWidget(0, 0, 108, 20, "Master", 1.0, b -> values.add(((SliderWidget) b).getValue()));
        // The mouse was outside at the last draw, so the click is refused.
        draw(slider, 200, 5);
        assertFalse(slider.mouseClicked(54, 5, 0));
        draw(slider, 54, 5);
        assertTrue(slider.mouseClicked(54, 5, 0));
        // (54-4)/(108-8) = 0.5, with the handle offset 4 and a travel of width - 8.
        assertEquals(0.5, slider.getValue());
        assertEquals("Master: 50%", slider.getMessage());
        minecraft.setLastInputType(InputType.MOUSE);
        slider.setFocused(true);
        // An arrow moves one pixel of travel, 1/100 = 0.01.
        assertTrue(slider.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0));
        assertEquals(0.51, slider.getValue(), 1e-9);
        // Enter is consumed, and the arrows are ignored after it.
        assertTrue(slider.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0));
        assertFalse(slider.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0), "Enter stopped the arrows");
        // Dragging past the end clamps the value to 1.0.
        assertTrue(slider.mouseDragged(200, 5, 0, 0, 0));
        // Three changes: the click (0.5), the arrow (0.51) and the drag (1.0); Enter sent none.
        assertEquals(3, values.size());
        assertEquals(0.51, values.get(1), 1e-6);
        assertEquals(1.0, values.get(2));
    }
}
