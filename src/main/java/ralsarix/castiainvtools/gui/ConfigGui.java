/*
 * Builds the mod's main client settings screen as a scrolling list of labelled rows, and writes
 * every change straight back to storage. init fills a CustomOptionList with headings, checkboxes,
 * numeric fields and cycling buttons, and wires each control to an on... handler. Each handler
 * updates two places in step: the shared ConfigValues object and the matching value in the client
 * config spec, which is then saved at once, so there is no separate apply or save step. Rendering
 * and text, key and drag input are routed to the list. The tier button swaps to TierConfigGui,
 * whose close brings back a new instance of this screen.
 */
package ralsarix.castiainvtools.gui;

import ralsarix.castiainvtools.CastiaInvTools;
import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.enums.LeftMode;
import ralsarix.castiainvtools.enums.SkillMessageType;
import ralsarix.utils.widgets.ButtonWidget;
import ralsarix.utils.widgets.CheckBox;
import ralsarix.utils.widgets.CustomButton;
import ralsarix.utils.widgets.CustomOptionList;
import ralsarix.utils.widgets.NumericTextField;
import ralsarix.utils.widgets.TextField;
import ralsarix.utils.widgets.TextWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ConfigGui extends Screen {

    /**
     * Replaced by a new list each time init runs, so nothing in it outlives a rebuild of the
     * screen.
     */
    private CustomOptionList list;
    /**
     * Shared in-memory settings; every handler writes here as well as to the config spec so the
     * two copies stay equal.
     */
    private final ConfigValues configValues = CastiaInvTools.configValues();

    public ConfigGui() {
        super(Component.literal("Castia Inventory Tools Config"));
    }

    protected void init() {
        // Controls are placed relative to the horizontal centre: headings use the centre itself,
        // labels get centre - 20 and controls centre + 10, e.g. 140 and 170 on a screen 320 wide.
        var posX = width / 2;
        list = new CustomOptionList(minecraft, this, 32);
        // Row index: a label and its control are both added under the same i, which advances only
        // after the control, so they share a row; headings take a row of their own with i++ at
        // once.
        var i = 0;

        list.addWidget(new TextWidget(posX, "Toggle on/off inventory buttons:", font), i++);

        list.addWidget(new TextWidget(posX - 20, "Inventory:", font), i);
        // The starting checked state comes from configValues, so the box shows the current setting
        // when the screen opens.
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onInventory, configValues.inventoryButton), i++);

        list.addWidget(new TextWidget(posX - 20, "Craft:", font), i);
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onCraft, configValues.craftButton), i++);

        list.addWidget(new TextWidget(posX - 20, "Ender chest:", font), i);
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onEnder, configValues.enderChestButton), i++);

        list.addWidget(new TextWidget(posX - 20, "Player Vault:", font), i);
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onPV, configValues.playerVaultButton), i++);

        list.addWidget(new TextWidget(posX - 20, "Town Vault:", font), i);
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onTV, configValues.townVaultButton), i++);

        list.addWidget(new TextWidget(posX - 20, "Trash:", font), i);
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onTrash, configValues.trashButton), i++);

        list.addWidget(new TextWidget(posX, "Skill Earnings Options:", font), i++);

        list.addWidget(new TextWidget(posX - 20, "Track skill earnings:", font), i);
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onJobStats, configValues.jobStats), i++);

        list.addWidget(new TextWidget(posX - 20, "Skill Earnings last minutes:", font), i);
        // The field starts with the current configValues number, and onJobValue is handed the
        // field itself and parses its text.
        list.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 1, 30, configValues.jobStatsCustomValue, this::onJobValue), i++);

        list.addWidget(new TextWidget(posX - 20, "Skill Earnings save delay:", font), i);
        list.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 0, 10, configValues.jobStatsSaveDelay, this::onJobSave), i++);

        list.addWidget(new TextWidget(posX - 20, "Skill income messages:", font), i);
        // The text starts as the humanized name of the current message type; onSkillMessage
        // rewrites it after each press.
        var sbtn = new CustomButton(posX + 10, 0, 90, 18, configValues.skillsMessages.humanize(), null, false);
        sbtn.addListener(this::onSkillMessage);
        list.addWidget(sbtn, i++);

        list.addWidget(new TextWidget(posX, "Other Options:", font), i++);

        list.addWidget(new TextWidget(posX - 20, "Tier Icons Menu:", font), i);
        var tbtn = new CustomButton(posX + 10, 0, 50, 18, "Open", null, false);
        tbtn.addListener(this::onTierMenu);
        list.addWidget(tbtn, i++);

        list.addWidget(new TextWidget(posX - 20, "Left side mode:", font), i);
        // Uses the enum's toString, as onLeftMode does when it cycles, so the text keeps the same
        // form before and after a press.
        var cbtn = new CustomButton(posX + 10, 0, 90, 18, configValues.leftMode.toString(), null, false);
        cbtn.addListener(this::onLeftMode);
        list.addWidget(cbtn, i++);

        list.addWidget(new TextWidget(posX - 20, "Emoji Buttons:", font), i);
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onEmojiButtons, configValues.emojiButtons), i++);

        list.addWidget(new TextWidget(posX - 20, "Private Vault Max Count:", font), i);
        list.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 1, 50, configValues.playerVaultsCount, this::onPvChanged), i++);

        list.addWidget(new TextWidget(posX - 20, "Town Vault Max Count:", font), i);
        // The last row is added without i++ since no row follows it.
        list.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 1, 50, configValues.townVaultsCount, this::onTvChanged), i);

        // Registering the list as a child lets Screen's default mouse handling reach it; rendering
        // and key and character input are forwarded by hand below.
        addWidget(list);
    }

    /**
     * Parses the field text and, on success, stores it as the save delay in configValues and the
     * config spec, then saves. Empty or non-numeric text throws NumberFormatException and leaves
     * both stored values as they were. For example, clearing the field to retype it keeps the old
     * delay until a number is entered.
     */
    private void onJobSave(TextField btn) {
        try {
            var value = Integer.parseInt(btn.getText());
            configValues.jobStatsSaveDelay = value;
            CastiaInvTools.getConfig().getClient().jobStatsSaveDelay.set(value);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException ignore) {
        }
    }

    /**
     * Same pattern as onJobSave for the skill earnings minutes; a failed parse such as "" or "-"
     * is ignored, so such edits never reach storage.
     */
    private void onJobValue(TextField btn) {
        try {
            var value = Integer.parseInt(btn.getText());
            configValues.jobStatsCustomValue = value;
            CastiaInvTools.getConfig().getClient().jobStatsCustomValue.set(value);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException ignore) {
        }
    }

    /**
     * Copies the box's checked state into the spec value and configValues, then saves; every
     * checkbox handler below repeats these three steps for its own setting.
     */
    private void onJobStats(CheckBox box) {
        CastiaInvTools.getConfig().getClient().jobStats.set(box.checked);
        configValues.jobStats = box.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * Reads the current type from the config spec rather than configValues and steps it with
     * next(), so each press advances one value. The new type is stored in both places, shown on
     * the button and saved.
     */
    private void onSkillMessage(ButtonWidget btn) {
        var stype = CastiaInvTools.getConfig().getClient().skillMessages.get().next();
        CastiaInvTools.getConfig().getClient().skillMessages.set(stype);
        configValues.skillsMessages = stype;
        btn.setMessage(stype.humanize());
        CastiaInvTools.getConfig().clientSpec.save();
    }

    private void onEmojiButtons(CheckBox box) {
        CastiaInvTools.getConfig().getClient().emojiButtons.set(box.checked);
        configValues.emojiButtons = box.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * Replaces this screen with the tier settings screen; that screen's onClose opens a fresh
     * ConfigGui, so coming back rebuilds this list from configValues.
     */
    private void onTierMenu(ButtonWidget btn) {
        Minecraft.getInstance().setScreen(new TierConfigGui());
    }

    /**
     * Cycles the left side mode in the same way as onSkillMessage, starting from the value stored
     * in the spec.
     */
    private void onLeftMode(ButtonWidget btn) {
        var mode = CastiaInvTools.getConfig().getClient().leftMode.get().next();
        CastiaInvTools.getConfig().getClient().leftMode.set(mode);
        configValues.leftMode = mode;
        btn.setMessage(mode.toString());
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * Stores a parsed private vault count in configValues and pvMax; non-numeric text is ignored.
     */
    private void onPvChanged(TextField btn) {
        try {
            var pv = Integer.parseInt(btn.getText());
            configValues.playerVaultsCount = pv;
            CastiaInvTools.getConfig().getClient().pvMax.set(pv);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException ignore) {
        }
    }

    /**
     * Town vault counterpart of onPvChanged, writing to tvMax.
     */
    private void onTvChanged(TextField btn) {
        try {
            var tv = Integer.parseInt(btn.getText());
            configValues.townVaultsCount = tv;
            CastiaInvTools.getConfig().getClient().tvMax.set(tv);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException ignore) {
        }
    }

    private void onTrash(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().trBtn.set(btn.checked);
        configValues.trashButton = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    private void onPV(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().pvBtn.set(btn.checked);
        configValues.playerVaultButton = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    private void onTV(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().tvBtn.set(btn.checked);
        configValues.townVaultButton = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    private void onEnder(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().ecBtn.set(btn.checked);
        configValues.enderChestButton = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    private void onCraft(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().crBtn.set(btn.checked);
        configValues.craftButton = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    private void onInventory(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().invBtn.set(btn.checked);
        configValues.inventoryButton = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * Draws a dark gradient band 32 pixels tall across the top, the same 32 given to the list
     * constructor, then the title over it and the list last.
     */
    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float partialTick) {
        context.fillGradient(0, 0, context.guiWidth(), 32, 0xDD000000, 0x88000000);

        this.renderTitle(context);

        this.list.render(context, mouseX, mouseY, partialTick);
    }

    /**
     * The outer push moves the origin to the horizontal centre, 10 pixels down. The inner push
     * doubles the scale, so the centred title is drawn at twice its size around that origin.
     * Popping both restores the matrix for everything drawn afterwards.
     */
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
    public boolean charTyped(char character, int code) {
        // The list gets first chance at typed characters, such as a digit going into a focused
        // numeric field; only input it does not take reaches Screen.
        if (this.list.charTyped(character, code)) {
            return true;
        }
        return super.charTyped(character, code);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags are forwarded to the list, but false is returned whatever the list did with them.
        this.list.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Keys go to the list first; any key it leaves falls through to Screen, which closes the
        // screen on Escape.
        if (this.list.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

}
