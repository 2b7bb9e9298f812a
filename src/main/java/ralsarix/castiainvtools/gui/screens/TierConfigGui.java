/*
 * Child screen of checkboxes that switch tier icons on and off. Each tier checkbox carries a key
 * for CastiaItemTiers.colorMap as its message. Toggling it sets that map entry's enabled flag,
 * sets the matching BooleanValue, saves the client spec and then calls configValues.resetIcons. A
 * final checkbox controls keepMithril separately and mirrors it into keepMithrilIconRed.
 */
package ralsarix.castiainvtools.gui.screens;

import ralsarix.castiainvtools.CastiaInvTools;
import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.config.THLConfig;
import ralsarix.castiainvtools.gui.CastiaItemTiers;
import ralsarix.utils.widgets.CheckBox;
import ralsarix.utils.widgets.TextWidget;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

public class TierConfigGui extends ChildScreenWithList {
    /**
     * Fetched in the constructor and used by both callbacks.
     */
    private ConfigValues configValues;
    public TierConfigGui(Screen parent) {
        super(Component.literal("Castia Tiers Config"), parent);
        this.configValues = CastiaInvTools.configValues();
    }

    @Override
    public void addOptions() {
        int posX = width / 2;
        int i = 0;
        // Supplies the BooleanValue accessors that preparedCheckBox binds to each tier checkbox.
        THLConfig.Client client = CastiaInvTools.getConfig().getClient();

        optionList.addWidget(new TextWidget(posX, "Toggle on/off tier icons:", font), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Common Tier:", font), i);
        optionList.addWidget(preparedCheckBox(posX, "common", client.commonTier), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Rare Tier:", font), i);
        optionList.addWidget(preparedCheckBox(posX, "rare", client.rareTier), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Epic Tier:", font), i);
        optionList.addWidget(preparedCheckBox(posX, "epic", client.epicTier), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Legendary Tier:", font), i);
        optionList.addWidget(preparedCheckBox(posX, "legendary", client.legendaryTier), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Mithril Tier:", font), i);
        optionList.addWidget(preparedCheckBox(posX, "mithril", client.mithrilTier), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Begrimed Items:", font), i);
        optionList.addWidget(preparedCheckBox(posX, "begrimed", client.begrimedTier), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Historical Codex:", font), i);
        optionList.addWidget(preparedCheckBox(posX, "codex", client.codexTier), i++);
        optionList.addWidget(new TextWidget(posX - 20, "Keep Mithril Icons Red:", font), i);
        // This checkbox is built directly rather than through preparedCheckBox, so it has no
        // colorMap key and toggling it does not reset icons.
        optionList.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onCastian, CastiaInvTools.getConfig().getClient().keepMithril.get()), i++);
    }

    /**
     * The message string is read back in onIcon as the colorMap key, so it must match a key in
     * that map, such as "common" or "mithril".
     */
    private CheckBox preparedCheckBox(int posX, String message, ModConfigSpec.BooleanValue accessor) {
        // The lambda captures this row's accessor, so each box updates its own config entry; the
        // box starts checked from the stored value.
        var box = new CheckBox(posX + 10, 2, 16, 16, btn -> onIcon(btn, accessor), accessor.get());
        box.setMessage(message);
        return box;
    }

    private void onIcon(CheckBox box, ModConfigSpec.BooleanValue value) {
        String key = box.getMessage();
        // The key must be present in colorMap for this lookup to give an entry to update.
        CastiaItemTiers.colorMap.get(key).enabled = box.checked;
        value.set(box.checked);
        CastiaInvTools.getConfig().clientSpec.save();
        // Called last, after the map entry and the saved config both hold the new state.
        this.configValues.resetIcons();
    }

    /**
     * Mirrors keepMithril into configValues and saves, without touching colorMap or calling
     * resetIcons.
     */
    private void onCastian(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().keepMithril.set(btn.checked);
        configValues.keepMithrilIconRed = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }
}
