/*
 * A list screen that remembers the screen that opened it and goes back to it when closed. init
 * creates the option list, lets the subclass fill it through addOptions, registers the list, then
 * adds a Back button at the bottom. render draws the same header and list as the base class and
 * then draws that button.
 */
package ralsarix.castiainvtools.gui.screens;

import ralsarix.utils.widgets.CustomButton;
import ralsarix.utils.widgets.CustomOptionList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public abstract class ChildScreenWithList extends ScreenWithList {
	private final Screen parent;
	CustomButton backButton;

	public ChildScreenWithList(Component title, Screen parent) {
		super(title);
		this.parent = parent;
	}

	@Override
	public void init() {
		// addOptions runs after optionList exists but before it is registered, so subclasses can
		// add their rows to it here.
		optionList = new CustomOptionList(minecraft, this, 32, 32);
		addOptions();

		this.addWidget(optionList);
		backButton = new CustomButton(width / 2 - 100, height - 25, 200, 20, "Back");
		backButton.addListener(b -> this.onClose());
		this.addWidget(backButton);
	}

	public abstract void addOptions();

	@Override
	public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float partialTick) {
		context.fillGradient(0, 0, context.guiWidth(), 32, 0xDD000000, 0x88000000);
		this.renderTitle(context);
		optionList.render(context, mouseX, mouseY, partialTick);
		optionList.renderTooltips(context, mouseX, mouseY);
		backButton.render(context, mouseX, mouseY, partialTick);
	}

	@Override
	public void onClose() {
		// With no parent, closing uses the default Screen behaviour instead.
		if (parent != null) {
			minecraft.setScreen(parent);
		} else {
			super.onClose();
		}
	}
}
