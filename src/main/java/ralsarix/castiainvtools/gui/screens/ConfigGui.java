/*
 * Builds the main settings screen as a scrolling list of rows, each row a label paired with a
 * checkbox, number field or cycling button. Every control callback writes the new value to the
 * shared configValues object, sets the matching client config spec entry and saves the client
 * spec. Text a number field cannot parse is ignored, so the previous value stays. Two buttons open
 * the tier-icon and sound sub-screens, passing this screen as parent so their Back button returns
 * here.
 */
package ralsarix.castiainvtools.gui.screens;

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
import net.minecraft.network.chat.Component;

public class ConfigGui extends ScreenWithList {
    /**
     * Fetched once in the constructor; every callback below writes into this same object alongside
     * the config spec.
     */
    private final ConfigValues configValues;

    public ConfigGui() {
        super(Component.literal("Castia Inventory Tools Config"));

        this.configValues = CastiaInvTools.configValues();
    }

    protected void init() {
        int posX = width / 2;
        optionList = new CustomOptionList(minecraft, this, 32);

        // i is the row index: a label and its control are added with the same i, and i++ after the
        // control moves to the next row. Section headings take a row alone, so the heading is row
        // 0, Inventory row 1 and Craft row 2.
        int i = 0;
        optionList.addWidget(new TextWidget(posX, "Toggle on/off inventory buttons:", font), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Inventory:", font), i);
        // Labels use posX - 20 and controls posX + 10 on the same row index, so each pair sits
        // together near the centre of the screen.
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onInventory, configValues.inventoryButton), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Craft:", font), i);
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onCraft, configValues.craftButton), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Ender chest:", font), i);
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onEnder, configValues.enderChestButton), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Player Vault:", font), i);

        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onPV, configValues.playerVaultButton), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Town Vault:", font), i);
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onTV, configValues.townVaultButton), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Trash:", font), i);
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onTrash, configValues.trashButton), i++);
        optionList.addWidget(new TextWidget(posX, "Skill Earnings Options:", font), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Track skill earnings:", font), i);
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onJobStats, configValues.jobStats), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Skill Earnings last minutes:", font), i);
        // onJobValue parses the field text itself, and anything that parses as an int is stored.
        optionList.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 1, 30, configValues.jobStatsCustomValue, this::onJobValue), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Skill Earnings save delay:", font), i);
        optionList.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 0, 10, configValues.jobStatsSaveDelay, this::onJobSave), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Skill income messages:", font), i);
        // The label starts from the current skillsMessages value, and each click advances it in
        // onSkillMessage.
        CustomButton sbtn = new CustomButton(posX + 10, 0, 90, 18, configValues.skillsMessages.humanize(), null, false);
        sbtn.addListener(this::onSkillMessage);
        optionList.addWidget(sbtn, i++);


        optionList.addWidget(new TextWidget(posX, "Other Options:", font), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Tier Icons Menu:", font), i);
        CustomButton tbtn = new CustomButton(posX + 10, 0, 50, 18, "Open", null, false);
        tbtn.addListener(this::onTierMenu);
        optionList.addWidget(tbtn, i++);
        optionList.addWidget(new TextWidget(posX - 20, "Castia Sounds Menu:", font), i);
        CustomButton sound = new CustomButton(posX + 10, 0, 50, 18, "Sound", null, false);
        // The sound screen gets this screen as parent, so closing it comes back here rather than
        // to the game.
        sound.addListener((btn)-> Minecraft.getInstance().setScreen(new SoundConfigScreen(this)));
        optionList.addWidget(sound, i++);
        optionList.addWidget(new TextWidget(posX - 20, "Left side mode:", font), i);
        CustomButton cbtn = new CustomButton(posX + 10, 0, 90, 18, configValues.leftMode.toString(), null, false);
        cbtn.addListener(this::onLeftMode);
        optionList.addWidget(cbtn, i++);
        optionList.addWidget(new TextWidget(posX - 20, "Emoji Buttons:", font), i);
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onEmojiButtons, configValues.emojiButtons), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Private Vault Max Count:", font), i);
        optionList.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 1, 50, configValues.playerVaultsCount, this::onPvChanged), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Town Vault Max Count:", font), i);
        // The last row needs no i++ because nothing follows it.
        optionList.addWidget(new NumericTextField(font, posX + 10, 0, 40, 20, 1, 50, configValues.townVaultsCount, this::onTvChanged), i);

        // Registering the list lets it receive input, and ScreenWithList.render draws it.
        addWidget(optionList);
    }

    /**
     * The order is parse first, then memory, spec and save. Empty or non-numeric text such as ""
     * or "5a" throws before anything is written, so nothing changes and nothing is saved.
     */
    private void onJobSave(TextField btn) {
        try {
            int value = Integer.parseInt(btn.getText());
            configValues.jobStatsSaveDelay = value;
            CastiaInvTools.getConfig().getClient().jobStatsSaveDelay.set(value);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException e) {
        }
    }

    private void onJobValue(TextField btn) {
        try {
            int value = Integer.parseInt(btn.getText());
            configValues.jobStatsCustomValue = value;
            CastiaInvTools.getConfig().getClient().jobStatsCustomValue.set(value);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Checkbox handlers follow one pattern: set the spec entry from box.checked, mirror it into
     * configValues, then save the client spec.
     */
    private void onJobStats(CheckBox box) {
        CastiaInvTools.getConfig().getClient().jobStats.set(box.checked);
        configValues.jobStats = box.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * The current value is read from the config spec, not from configValues, then advanced with
     * next(). The result is written to both places and shown on the button, so the spec drives the
     * cycle.
     */
    private void onSkillMessage(ButtonWidget btn) {
        SkillMessageType stype = CastiaInvTools.getConfig().getClient().skillMessages.get().next();
        CastiaInvTools.getConfig().getClient().skillMessages.set(stype);
        this.configValues.skillsMessages = stype;
        btn.setMessage(stype.humanize());
        CastiaInvTools.getConfig().clientSpec.save();
    }

    private void onEmojiButtons(CheckBox box) {
        CastiaInvTools.getConfig().getClient().emojiButtons.set(box.checked);
        configValues.emojiButtons = box.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * Opens the tier-icon screen with this as parent, so its Back button returns here.
     */
    private void onTierMenu(ButtonWidget btn) {
        Minecraft.getInstance().setScreen(new TierConfigGui(this));
    }

    /**
     * Same cycle as onSkillMessage, but the button label uses the enum's toString instead of
     * humanize.
     */
    private void onLeftMode(ButtonWidget btn) {
        LeftMode mode = CastiaInvTools.getConfig().getClient().leftMode.get().next();
        CastiaInvTools.getConfig().getClient().leftMode.set(mode);
        configValues.leftMode = mode;
        btn.setMessage(mode.toString());
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * Unparseable text leaves playerVaultsCount and pvMax unchanged and skips the save.
     */
    private void onPvChanged(TextField btn) {
        try {
            int pv = Integer.parseInt(btn.getText());
            configValues.playerVaultsCount = pv;
            CastiaInvTools.getConfig().getClient().pvMax.set(pv);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Same as onPvChanged, for townVaultsCount and tvMax.
     */
    private void onTvChanged(TextField btn) {
        try {
            int tv = Integer.parseInt(btn.getText());
            configValues.townVaultsCount = tv;
            CastiaInvTools.getConfig().getClient().tvMax.set(tv);
            CastiaInvTools.getConfig().clientSpec.save();
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Each of these toggle handlers pairs one spec entry (trBtn, pvBtn, tvBtn, ecBtn, crBtn,
     * invBtn) with one configValues field. A new toggle needs both set before saving.
     */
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

    /**
     * The spec is set before the configValues field here, but the save still comes last.
     */
    private void onInventory(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().invBtn.set(btn.checked);
        configValues.inventoryButton = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }
}
