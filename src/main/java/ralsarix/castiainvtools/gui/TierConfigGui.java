/*
 * Lets the user turn each item tier icon on or off and choose whether mithril icons stay red. init
 * reads the client config and builds one labelled checkbox row per tier plus one for mithril.
 * Every tier box comes from preparedCheckBox, which binds it to its config value and tags it with
 * a key for CastiaItemTiers.colorMap. A toggle updates that map entry and the config value, saves,
 * then calls configValues.resetIcons. Closing returns to a new ConfigGui instead of leaving the
 * menu.
 */
package ralsarix.castiainvtools.gui;

import ralsarix.castiainvtools.CastiaInvTools;
import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.config.THLConfig;
import ralsarix.utils.widgets.CheckBox;
import ralsarix.utils.widgets.CustomOptionList;
import ralsarix.utils.widgets.TextWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.NotNull;

public class TierConfigGui extends Screen {

    private CustomOptionList list;
    private ConfigValues configValues = CastiaInvTools.configValues();

    public TierConfigGui() {
        super(Component.literal("Castia Tiers Config"));
    }

    protected void init() {
        list = new CustomOptionList(minecraft, this, 32);

        var posX = width / 2;
        var i = 0;

        // Tier boxes take their starting state directly from these spec values, not from
        // configValues.
        THLConfig.Client client = CastiaInvTools.getConfig().getClient();

        list.addWidget(new TextWidget(posX, "Toggle on/off tier icons:", font), i++);

        list.addWidget(new TextWidget(posX - 20, "Common Tier:", font), i);
        // The string is the colorMap key for this tier rather than display text, and onIcon needs
        // it to match a key in that map.
        list.addWidget(preparedCheckBox(posX, "common", client.commonTier), i++);

        list.addWidget(new TextWidget(posX - 20, "Rare Tier:", font), i);
        list.addWidget(preparedCheckBox(posX, "rare", client.rareTier), i++);

        list.addWidget(new TextWidget(posX - 20, "Epic Tier:", font), i);
        list.addWidget(preparedCheckBox(posX, "epic", client.epicTier), i++);

        list.addWidget(new TextWidget(posX - 20, "Legendary Tier:", font), i);
        list.addWidget(preparedCheckBox(posX, "legendary", client.legendaryTier), i++);

        list.addWidget(new TextWidget(posX - 20, "Mithril Tier:", font), i);
        list.addWidget(preparedCheckBox(posX, "mithril", client.mithrilTier), i++);

        list.addWidget(new TextWidget(posX - 20, "Begrimed Items:", font), i);
        list.addWidget(preparedCheckBox(posX, "begrimed", client.begrimedTier), i++);

        list.addWidget(new TextWidget(posX - 20, "Historical Codex:", font), i);
        list.addWidget(preparedCheckBox(posX, "codex", client.codexTier), i++);

        list.addWidget(new TextWidget(posX - 20, "Keep Mithril Icons Red:", font), i);
        // The starting state is read from the spec's keepMithril value, not from configValues.
        list.addWidget(new CheckBox(posX + 10, 2, 16, 16, this::onCastian, CastiaInvTools.getConfig().getClient().keepMithril.get()), i++);

        addWidget(list);
    }

    /**
     * The lambda captures the accessor, so one onIcon serves every tier while each box writes only
     * its own config value. The message set here is read back in onIcon as the map key.
     */
    private CheckBox preparedCheckBox(int posX, String message, ModConfigSpec.BooleanValue accessor) {
        var box = new CheckBox(posX + 10, 2, 16, 16, (btn) -> onIcon(btn, accessor), accessor.get());
        box.setMessage(message);
        return box;
    }

    /**
     * The in-memory tier entry is toggled first, then the spec value is set and saved, and only
     * after that does configValues.resetIcons run.
     */
    private void onIcon(CheckBox box, ModConfigSpec.BooleanValue value) {
        var key = box.getMessage();
        CastiaItemTiers.colorMap.get(key).enabled = box.checked;
        value.set(box.checked);
        CastiaInvTools.getConfig().clientSpec.save();
        configValues.resetIcons();
    }

    /**
     * Writes keepMithril to the spec and configValues, then saves; unlike onIcon, it does not call
     * resetIcons.
     */
    private void onCastian(CheckBox btn) {
        CastiaInvTools.getConfig().getClient().keepMithril.set(btn.checked);
        configValues.keepMithrilIconRed = btn.checked;
        CastiaInvTools.getConfig().clientSpec.save();
    }

    /**
     * Same header band, title and list drawing as in ConfigGui.
     */
    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float partialTick) {
        context.fillGradient(0, 0, context.guiWidth(), 32, 0xDD000000, 0x88000000);

        this.renderTitle(context);

        this.list.render(context, mouseX, mouseY, partialTick);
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
    public boolean charTyped(char character, int code) {
        if (this.list.charTyped(character, code)) {
            return true;
        }
        return super.charTyped(character, code);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        this.list.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (this.list.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Escape or any other close reopens a fresh ConfigGui instead of returning to the game,
        // and that screen rebuilds its rows from the current configValues.
        Minecraft.getInstance().setScreen(new ConfigGui());
    }

}
