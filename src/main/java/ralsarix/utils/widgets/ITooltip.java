package ralsarix.utils.widgets;

/**
 * Tooltip of a widget, handed in by the library's caller. CustomOptionList.renderTooltips draws
 * its text beside the mouse while the widget is hovered.
 */
public interface ITooltip {
    String getText();
}
