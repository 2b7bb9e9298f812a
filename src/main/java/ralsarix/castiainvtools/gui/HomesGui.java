/*
 * Shows a filterable list of home names, one button per name, and teleports to the one chosen. The
 * constructor sorts the names and sizes every button to the widest name. init builds the list and
 * a search field along the bottom, and each edit of the field clears the list and rebuilds it from
 * the stored filter. Clicking a button, or submitting the field, sends the home command for that
 * name and closes the screen.
 */
package ralsarix.castiainvtools.gui;

import ralsarix.castiainvtools.utils.ChatUtils;
import ralsarix.utils.widgets.ButtonWidget;
import ralsarix.utils.widgets.CustomButton;
import ralsarix.utils.widgets.CustomOptionList;
import ralsarix.utils.widgets.TextField;

import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class HomesGui extends Screen {

    protected CustomOptionList optionList;
    protected TextField searchField;
    /**
     * Sorted copy of the names passed in; it is not changed after construction.
     */
    private final String[] homes;
    /**
     * Kept across init calls, so a rebuilt screen starts with the same filter text and the same
     * filtered rows.
     */
    private String filter = "";
    private int maxwidth;

    @SuppressWarnings("resource")
    public HomesGui(String[] homes) {
        super(Component.literal("Homes"));
        this.homes = Stream.of(homes).sorted().toArray(String[]::new);
        // The font comes from the client instance because the screen's own font field is only
        // assigned when the screen is initialised.
        Font f = Minecraft.getInstance().font;
        for (var s : homes) {
            if (f.width(s) > maxwidth) {
                maxwidth = f.width(s);
            }
        }
        // Adding 20 pixels of padding to the widest name gives the shared width of the buttons and
        // the search field, e.g. a widest name of 60 gives 80.
        maxwidth += 20;
    }

    protected void init() {
        optionList = new CustomOptionList(minecraft, this, 32, 30);

        initHomes();

        // Centred horizontally, 25 pixels above the lower edge, and prefilled with the current
        // filter.
        searchField = new TextField(font, this.width / 2 - maxwidth / 2, this.height - 25, maxwidth, 20, filter, this::filterChanged);
        this.searchField.setMaxStringLength(255);
        this.searchField.setOnSubmit(this::handleSearchSubmit);

        addWidget(optionList);
        addWidget(searchField);

        // Focus the search field on open
        this.mouseClicked(this.searchField.x + 1, this.searchField.y + 1, 0);
    }

    private void initHomes() {
        var index = 0;
        for (var home : homes) {
            // Case-insensitive substring match, and an empty filter shows every name. index grows
            // only for names that are shown, so rows stay contiguous: filter "ba" over Base, Farm,
            // Harbor puts Base in row 0 and Harbor in row 1.
            if (filter.isEmpty() || home.toLowerCase().contains(filter.toLowerCase())) {
                addButton(home, index);
                index++;
            }
        }
    }

    private void addButton(String home, int index) {
        CustomButton button;
        optionList.addWidget(button = new CustomButton(this.width / 2 - maxwidth / 2, 0, maxwidth, 20, home, null, false), index);
        button.addListener(this::handleHomeClick);
    }

    private void filterChanged(TextField field) {
        // Stored in lowercase; the list is then emptied and refilled, so its rows always match the
        // current text.
        this.filter = field.getText().toLowerCase();
        optionList.clear();
        initHomes();
    }

    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float partialTick) {
        context.fillGradient(0, 0, context.guiWidth(), 32, 0xDD000000, 0x88000000);

        this.renderTitle(context);

        this.optionList.render(context, mouseX, mouseY, partialTick);
        // Tooltips and then the search field are drawn after the list, so they appear on top of
        // it.
        this.optionList.renderTooltips(context, mouseX, mouseY);
        this.searchField.render(context, mouseX, mouseY, partialTick);
    }

    public void renderTitle(@NotNull GuiGraphics gui) {
        gui.pose().pushMatrix();
        gui.pose().translate(this.width * 0.5f, 10);
        gui.pose().pushMatrix();
        gui.pose().scale(2, 2);
        gui.drawCenteredString(font, this.title.getString(), 0, 0, 0xFFFFFFFF);
        gui.pose().popMatrix();
        gui.pose().popMatrix();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean charTyped(char character, int code) {
        if (this.optionList.charTyped(character, code)) {
            return true;
        }
        return super.charTyped(character, code);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        this.optionList.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (this.optionList.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void handleHomeClick(ButtonWidget btn) {
        teleportToHome(btn.getMessage());
    }

    private void handleSearchSubmit(TextField field) {
        // Submitting the search teleports to the first visible row, the top match for the filter;
        // with no matches it does nothing.
        if (optionList.getWidgets().isEmpty()) return;
        teleportToHome(optionList.getWidgets().getFirst().getMessage());
    }

    private void teleportToHome(String home) {
        // Formats with Locale.ROOT so the command text does not depend on the user's locale, then
        // closes the screen by setting it to null.
        ChatUtils.sendCommandByLocal(String.format(Locale.ROOT, "h %s", home));
        Minecraft.getInstance().setScreen(null);
    }

}
