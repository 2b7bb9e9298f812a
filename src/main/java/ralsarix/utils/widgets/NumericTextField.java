package ralsarix.utils.widgets;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;

/**
 * TextField for whole numbers: it takes digits and a leading "-", and a number past min..max is
 * brought back to the nearer bound. Text that is not yet a number, such as "" or "-", is kept, and
 * callers ignore it.
 */
public class NumericTextField extends TextField {
    private final int min;
    private final int max;

    public NumericTextField(Font font, int x, int y, int width, int height, int min, int max, int value, Consumer<TextField> onChange) {
        super(font, x, y, width, height, Integer.toString(value), onChange);
        this.min = min;
        this.max = max;
    }

    @Override
    protected String accept(String candidate) {
        if (!candidate.matches("-?[0-9]*") || super.accept(candidate) == null) return null;
        try {
            long value = Long.parseLong(candidate);
            return Long.toString(Math.max(min, Math.min(max, value)));
        } catch (NumberFormatException e) {
            return candidate;
        }
    }
}
