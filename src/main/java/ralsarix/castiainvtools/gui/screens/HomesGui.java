/*
 * Shows home names as a searchable list of buttons. Clicking a button, or submitting the search
 * box, sends an "h <name>" command and closes the screen. Names are sorted once at construction,
 * and the widest name sets the width of every button and of the search field. Each edit to the
 * search text clears the list and rebuilds it with a case-insensitive substring match.
 */
package ralsarix.castiainvtools.gui.screens;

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
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class HomesGui extends ScreenWithList {
    protected TextField searchField;
    private final String[] homes;
    private String filter = "";
    private int maxwidth;

    public HomesGui(String[] homes) {
        super(Component.literal("Homes"));

        // Keeps a sorted copy; the width loop below reads the constructor argument, which holds
        // the same names.
        this.homes = Stream.of(homes).sorted().toArray(String[]::new);
        Font f = Minecraft.getInstance().font;
        for (String s : homes) {
            if (f.width(s) > maxwidth) maxwidth = f.width(s);
        }
        // Adds 20 px of padding: a widest name of 80 px gives 100 px buttons and a 100 px search
        // field.
        maxwidth += 20;
    }

    @Override
    protected void init() {
        this.optionList = new CustomOptionList(this.minecraft, this, 32, 30);
        initHomes();
        this.searchField = new TextField(font, width / 2 - maxwidth / 2, height - 25, maxwidth, 20, filter, this::filterChanged);
        searchField.setMaxStringLength(255);
        searchField.setOnSubmit(this::handleSearchSubmit);
        addWidget(optionList);
        addWidget(searchField);
        // A simulated left click just inside the search field gives it focus as soon as the screen
        // opens.
        mouseClicked(searchField.x + 1, searchField.y + 1, 0);
    }

    private void initHomes() {
        int index = 0;
        for (String home : homes) {
            // An empty filter keeps every home; otherwise both sides are lowercased, so the filter
            // "ba" keeps "Base" and "farm_barn".
            if (!filter.isEmpty() && !home.toLowerCase().contains(filter.toLowerCase())) continue;
            addButton(home, index);
            index++;
        }
    }

    private void addButton(String home, int index) {
        CustomButton button;
        // index only grows for homes that pass the filter, so the rows stay consecutive with no
        // gaps.
        optionList.addWidget(button = new CustomButton(width / 2 - maxwidth / 2, 0, maxwidth, 20, home, null, false), index);
        button.addListener(this::handleHomeClick);
    }

    private void filterChanged(TextField field) {
        filter = field.getText().toLowerCase();
        // The list must be cleared before rebuilding, or every keystroke would add the matches
        // again.
        optionList.clear();
        initHomes();
    }

    @Override
    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float partialTick) {
        super.render(context, mouseX, mouseY, partialTick);
        searchField.render(context, mouseX, mouseY, partialTick);
    }

    private void handleHomeClick(ButtonWidget btn) {
        teleportToHome(btn.getMessage());
    }

    private void handleSearchSubmit(TextField field) {
        // Submitting with no matching homes does nothing. Otherwise it uses the first button
        // shown, which is the first match in sorted order.
        if (optionList.getWidgets().isEmpty()) return;
        teleportToHome(optionList.getWidgets().getFirst().getMessage());
    }

    private void teleportToHome(String home) {
        ChatUtils.sendCommandByLocal(String.format(Locale.ROOT, "h %s", home));
        // Setting a null screen closes the GUI after the command is sent.
        Minecraft.getInstance().setScreen(null);
    }
}
