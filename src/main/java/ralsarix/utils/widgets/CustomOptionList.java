/*
 * Lays out widgets in numbered rows, each 24 px tall, inside a vertical band of the screen,
 * scrolls them, and routes mouse and keyboard input to them. sortedRows orders the rows by index.
 * rowTop turns an index and the current scroll into a screen y, and isShown keeps only the rows
 * that fit wholly inside the band. render translates each shown row to its top and hands its
 * widgets a row-local mouse y; clicks are mapped the same way through widgetAt and rowTopOf.
 * focusedWidget is shared state: a click a widget accepts sets it, and later characters, keys,
 * drags and releases go only to it until setFocused(false) drops it.
 */
package ralsarix.utils.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;

/**
 * Scrolling list of rows under a screen's header, from top down to bottom px above the screen's
 * lower edge. A widget's y is its offset within its row, so widgets are drawn and asked in
 * row-local coordinates; the widget under the mouse takes a click and becomes the focused one,
 * which then gets typed characters, keys, drags and releases.
 */
public class CustomOptionList implements GuiEventListener, Renderable, NarratableEntry {
    /**
     * The height of every row, and also the scroll step per wheel notch and the unit maxScroll is
     * measured in.
     */
    public static final int ROW_HEIGHT = 24;
    private final Minecraft minecraft;
    private final int top;
    private final int bottom;
    private final int width;
    /**
     * Keyed by row index, which may have gaps; a HashMap keeps no order, so every pass goes
     * through sortedRows.
     */
    private final Map<Integer, RowOfWidgets> rows = new HashMap<>();
    /**
     * The widget that last accepted a click; null when there is none.
     */
    private Widget focusedWidget;
    private boolean focused;
    /**
     * Pixels scrolled, kept within 0..maxScroll by mouseScrolled; rowTop truncates it to an int.
     */
    private double scroll;

    /**
     * With no bottom margin, the band runs down to the screen's lower edge.
     */
    public CustomOptionList(Minecraft minecraft, Screen screen, int top) {
        this(minecraft, screen, top, 0);
    }

    public CustomOptionList(Minecraft minecraft, Screen screen, int top, int bottom) {
        this.minecraft = minecraft;
        this.top = top;
        // Stored as an absolute screen y: a screen 240 high with a margin of 30 gives 210.
        this.bottom = screen.height - bottom;
        this.width = screen.width;
    }

    public void addWidget(Widget widget, int row) {
        // The row is created on first use, and widgets keep the order they were added in, which is
        // their order in getWidgets and in hit tests.
        rows.computeIfAbsent(row, RowOfWidgets::new).addWidget(widget);
    }

    /**
     * Every widget, in row order.
     */
    public List<Widget> getWidgets() {
        List<Widget> widgets = new ArrayList<>();
        sortedRows().forEach(row -> widgets.addAll(row.widgetList));
        return widgets;
    }

    public void clear() {
        rows.clear();
        focusedWidget = null;
        // Scroll goes back to 0 so that a refilled list starts at its top.
        scroll = 0;
    }

    private List<RowOfWidgets> sortedRows() {
        return rows.values().stream().sorted((a, b) -> Integer.compare(a.index, b.index)).toList();
    }

    private int rowTop(RowOfWidgets row) {
        // Example: top 30, row 2 and scroll 10 give 30 + 48 - 10 = 68.
        return top + row.index * ROW_HEIGHT - (int) scroll;
    }

    private boolean isShown(RowOfWidgets row) {
        // A row that is only partly inside the band counts as hidden and is neither drawn nor
        // clickable: with top 30, a row whose top is at 20 is left out.
        return rowTop(row) >= top && rowTop(row) + ROW_HEIGHT <= bottom;
    }

    private int maxScroll() {
        // Content height comes from the highest index, so gaps count as empty rows: for a highest
        // row of 9 it is 240, and a band 180 high then gives a maxScroll of 60. An empty list
        // gives 0.
        int contentHeight = rows.keySet().stream().mapToInt(i -> (i + 1) * ROW_HEIGHT).max().orElse(0);
        return Math.max(0, contentHeight - (bottom - top));
    }

    /**
     * The shown row under the mouse and, in it, the widget whose box holds the row-local point.
     */
    private Widget widgetAt(double mouseX, double mouseY) {
        if (!isMouseOver(mouseX, mouseY)) return null;
        for (RowOfWidgets row : sortedRows()) {
            if (!isShown(row)) continue;
            double localY = mouseY - rowTop(row);
            for (Widget widget : row.widgetList) {
                // x is compared in screen coordinates and y in row-local ones; on overlap, the
                // widget earliest in the row wins.
                if (mouseX >= widget.x && mouseX < widget.x + widget.width && localY >= widget.y && localY < widget.y + widget.height) return widget;
            }
        }
        return null;
    }

    private int rowTopOf(Widget widget) {
        // Falls back to top when the widget sits in no row.
        return sortedRows().stream().filter(row -> row.widgetList.contains(widget)).findFirst().map(this::rowTop).orElse(top);
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Worked out once per frame and shared by every row.
        boolean mouseInside = isMouseOver(mouseX, mouseY);
        for (RowOfWidgets row : sortedRows()) {
            int rowTop = rowTop(row);
            for (Widget widget : row.widgetList) {
                if (!isShown(row)) {
                    // A widget scrolled out of view loses its hover state, so renderTooltips,
                    // which checks hovered, stops drawing its tooltip.
                    widget.hovered = false;
                    continue;
                }
                gui.pose().pushMatrix();
                // Only y is shifted, so a widget's x stays in screen coordinates.
                gui.pose().translate(0, rowTop);
                // Outside the band the mouse y becomes Integer.MIN_VALUE, which lies above every
                // widget's box, so no widget counts as hovered.
                widget.render(gui, mouseX, mouseInside ? mouseY - rowTop : Integer.MIN_VALUE, partialTick);
                gui.pose().popMatrix();
            }
        }
    }

    /**
     * Draws the tooltip of a hovered widget that has one, beside the mouse.
     */
    public void renderTooltips(GuiGraphics gui, int mouseX, int mouseY) {
        for (Widget widget : getWidgets()) {
            if (!widget.hovered || widget.getTooltip() == null) continue;
            String text = widget.getTooltip().getText();
            int textWidth = minecraft.font.width(text);
            // Example: text 40 px wide with the mouse at 100,50 fills from 108,38 to 156,50 and
            // draws the text at 112,40.
            gui.fill(mouseX + 8, mouseY - 12, mouseX + 16 + textWidth, mouseY, 0xF0100010);
            gui.drawString(minecraft.font, text, mouseX + 12, mouseY - 10, -1);
        }
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // The band spans the whole screen width, and its bottom edge is excluded.
        return mouseX >= 0 && mouseX < width && mouseY >= top && mouseY < bottom;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        Widget widget = widgetAt(mouseX, mouseY);
        // The widget may decline the click, as a ButtonWidget that is not hovered does; focus then
        // stays as it was. The y is made row-local to match what render handed it.
        if (widget == null || !widget.mouseClicked(mouseX, mouseY - rowTopOf(widget), button)) return false;
        // Unfocusing the previous widget keeps only one widget focused at a time.
        if (focusedWidget != null && focusedWidget != widget) focusedWidget.setFocused(false);
        focusedWidget = widget;
        widget.setFocused(true);
        return true;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // A drag goes to the focused widget even after the pointer has left it, with y measured
        // from that widget's current row top.
        return focusedWidget != null && focusedWidget.mouseDragged(mouseX, mouseY - rowTopOf(focusedWidget), button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return focusedWidget != null && focusedWidget.mouseReleased(mouseX, mouseY - rowTopOf(focusedWidget), button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Returning false when everything fits lets the event pass on.
        if (maxScroll() == 0) return false;
        // One notch moves one row, and a positive scrollY lowers scroll. Example: with scroll 0
        // and a maxScroll of 60, scrollY -1 gives 24, and -20 is clamped to 60.
        scroll = Math.max(0, Math.min(maxScroll(), scroll - scrollY * ROW_HEIGHT));
        return true;
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        return focusedWidget != null && focusedWidget.charTyped(character, modifiers);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return focusedWidget != null && focusedWidget.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    /**
     * Losing focus also unfocuses the list's focused widget, so typing no longer reaches it.
     */
    @Override
    public void setFocused(boolean focused) {
        // Setting the flag to true only records it; it does not refocus any widget.
        this.focused = focused;
        if (!focused && focusedWidget != null) {
            focusedWidget.setFocused(false);
            focusedWidget = null;
        }
    }

    /**
     * The library's widgets give the narrator nothing.
     */
    @Override
    public NarrationPriority narrationPriority() {
        return NarrationPriority.NONE;
    }

    @Override
    public void updateNarration(NarrationElementOutput output) {
    }
}
