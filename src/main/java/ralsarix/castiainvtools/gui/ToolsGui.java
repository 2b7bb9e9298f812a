/*
 * Adds shortcut buttons beside container screens, a paged set of vault buttons on vault screens,
 * tier icons over container slots, and an emoji widget on the chat screen. The constructor
 * registers four listeners. The init listener rebuilds the button lists whenever a screen opens,
 * and the foreground render listener draws them and any tier icons each frame. Clicks take two
 * steps: onMouse only records that a left press landed on a button and cancels it, then the next
 * foreground render delivers the click with GUI-relative mouse coordinates and clears the flag.
 */
package ralsarix.castiainvtools.gui;

import ralsarix.castiainvtools.CastiaInvTools;
import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.gui.widgets.EmojiWidget;
import ralsarix.castiainvtools.gui.widgets.InventoryButton;
import ralsarix.castiainvtools.gui.widgets.PVButton;
import ralsarix.castiainvtools.gui.widgets.PageButton;
import ralsarix.castiainvtools.utils.ChatUtils;
import ralsarix.utils.helpers.RenderHelper;
import ralsarix.utils.widgets.ButtonWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.lwjgl.glfw.GLFW;

public class ToolsGui {
    /**
     * Titles are matched with contains, so any title that includes one of these texts counts as
     * that screen.
     */
    private final String TRASH_TITLE = "Trashbin";
    private final String PLAYER_VAULT_TITLE = "Vault #";
    private final String TOWN_VAULT_TITLE = "Town Vault";
    private final String ENDER_CHEST_TITLE = "Ender Chest";
    private List<ButtonWidget> invButtons = new ArrayList<>();

    /**
     * Holds up to ten vault buttons plus paging buttons; a page button replaces the whole list.
     */
    private List<ButtonWidget> pvButtons = new ArrayList<>();
    private EmojiWidget emojiWidget;

    private long preTime = 0;
    /**
     * Set by onMouse and cleared at the end of the next foreground render, which is where the
     * click is actually delivered.
     */
    private boolean buttonClicked = false;
    private final ConfigValues configValues;

    private Minecraft minecraft = Minecraft.getInstance();

    public ToolsGui(CastiaInvTools plugin, ConfigValues configValues, IEventBus eventBus){
        this.configValues = configValues;
        this.configValues.init();

        plugin.initOverlays();

        eventBus.addListener(this::onMouse);
        eventBus.addListener(this::onContainerOpen);
        eventBus.addListener(this::onChatScreen);
        eventBus.addListener(this::onScreen);



    }

    /**
     * Claims a left press that lands on one of our buttons: cancels it, so the screen under it does
     * not get it, and returns true. The scan stops at the first hit.
     */
    @SubscribeEvent
    public boolean onMouse(InputEvent.MouseButton.Pre e) {
        if (minecraft.screen instanceof AbstractContainerScreen) {
            if (e.getAction() == GLFW.GLFW_PRESS && e.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                for (ButtonWidget button : invButtons)
                    if (button.isMouseOver(0, 0)) {
                        // The button's action does not run here; onScreen runs it later, once
                        // GUI-relative mouse coordinates are known.
                        buttonClicked = true;
                        e.setCanceled(true);
                        return true;
                    }
                for (ButtonWidget button : pvButtons)
                    if (button.isMouseOver(0, 0)) {
                        buttonClicked = true;
                        e.setCanceled(true);
                        return true;
                    }
            }
        } else if (minecraft.screen instanceof ChatScreen) {
            // The emoji widget handles the click itself, and the press is cancelled only when
            // handleClick reports that it used it.
            if (e.getAction() == GLFW.GLFW_PRESS && e.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT
                    && emojiWidget != null && emojiWidget.handleClick()) {
                e.setCanceled(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs before a screen's own init, so each container screen gets freshly built buttons and
     * each chat screen on Castia gets a new emoji widget.
     */
    @SubscribeEvent
    public void onContainerOpen(ScreenEvent.Init.Pre e){
        if(e.getScreen() instanceof AbstractContainerScreen gui){
            setupContainerButtons(gui);
        }else if(e.getScreen() instanceof ChatScreen && configValues.isOnCastia && configValues.emojiButtons){
            emojiWidget = new EmojiWidget();
        }
    }

    /**
     * x is -23 for a 23-wide column just left of the GUI, or the GUI width for a column just right
     * of it. Buttons stack upward from three pixels above the GUI bottom, 20 pixels per row, so
     * with a ySize of 166 the first sits at y 143 and the second at 123. A button is left out when
     * it is turned off or the screen already is its destination, and row only grows when a button
     * is added, so the column has no gaps.
     */
    private void setupContainerButtons(AbstractContainerScreen gui){
        boolean leftInv = configValues.leftMode.isLeft(gui.showsActiveEffects());
        int xpos = leftInv ? -23 : gui.getXSize();
        int ypos = gui.getYSize() - 3;
        // The vault columns are GUI-relative too: left of the GUI's edge and right of its width.
        int pvXLeft = 0;
        int pvXRight = gui.getXSize();
        int pvYpos = 3;
        String title = gui.getTitle().getString();

        int row = 1;
        this.invButtons = new ArrayList<>();
        if(configValues.trashButton && !title.contains(TRASH_TITLE)){
            this.invButtons.add(new InventoryButton(
                    xpos, ypos - (20 * (row)), 23, 19, "b",
                    ResourceLocation.tryBuild("castiainvtools", "textures/gui/trash_icon.png"),
                    btn -> onBTN("trash"), leftInv
            ));
            row++;
        }
        if(configValues.townVaultButton && !title.contains(TOWN_VAULT_TITLE)){
            this.invButtons.add(new InventoryButton(
                    xpos, ypos - (20 * (row)), 23, 19, "b",
                    ResourceLocation.tryBuild("castiainvtools", "textures/gui/tv_icon.png"),
                    btn -> onBTN("t v " + configValues.lastTownVault), leftInv
            ));
            row++;
        }
        if(configValues.playerVaultButton && !title.contains(PLAYER_VAULT_TITLE)) {
            this.invButtons.add(new InventoryButton(
                    xpos, ypos - (20 * (row)), 23, 19, "b",
                    ResourceLocation.tryBuild("castiainvtools", "textures/gui/pv_icon.png"),
                    btn -> onBTN("pv " + configValues.lastPlayerVault),
                    leftInv
            ));
            row++;
        }
        if(configValues.enderChestButton && !title.contains(ENDER_CHEST_TITLE)) {
            this.invButtons.add(new InventoryButton(
                    xpos, ypos - (20 * (row)), 23, 19, "b",
                    ResourceLocation.tryBuild("castiainvtools", "textures/gui/ec_icon.png"),
                    btn -> onBTN("ec"),
                    leftInv
            ));
            row++;
        }
        if(configValues.craftButton && !(gui instanceof CraftingScreen)) {
            this.invButtons.add(new InventoryButton(
                    xpos, ypos - (20 * (row)), 23, 19, "b",
                    ResourceLocation.tryBuild("castiainvtools", "textures/gui/cr_icon.png"),
                    btn -> onBTN("craft"),
                    leftInv
            ));
            row++;
        }
        // Last button, so row is not advanced; its empty command makes onBTN open the inventory
        // screen.
        if(configValues.inventoryButton && !(gui instanceof InventoryScreen)) {
            this.invButtons.add(new InventoryButton(
                    xpos, ypos - (20 * (row)), 23, 19, "b",
                    ResourceLocation.tryBuild("castiainvtools", "textures/gui/inv_icon.png"),
                    btn -> onBTN(""),
                    leftInv
            ));
        }
        // Page 0 lets createVaultButtons pick the page that holds the current vault.
        createVaultButtons(0, pvXRight, pvXLeft, pvYpos, title);
    }

    /**
     * Builds a left column of five vault buttons just outside the GUI's left edge and a right
     * column at its width, both starting at y 3 with 15 pixels per row. Any title other than a
     * vault title returns early, leaving the list empty.
     */
    private void createVaultButtons(int page, int pvXRight, int pvXLeft, int pvYpos, String title){
        pvButtons = new ArrayList<>();
        int index = 0;
        int max;
        String commandPrefix;
        if (title.contains(PLAYER_VAULT_TITLE)) {
            // The text after the marker must be a plain integer, else no vault buttons are shown.
            // "Vault #3" gives 3.
            try {
                index = Integer.parseInt(title.split(PLAYER_VAULT_TITLE)[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException notAVault) {
                return;
            }
            configValues.lastPlayerVault = index;
            max = configValues.playerVaultsCount;
            commandPrefix = "pv";
        } else if (title.contains(TOWN_VAULT_TITLE)) {
            max = configValues.townVaultsCount;
            commandPrefix = "t v";
        } else return;

        boolean tVault = title.contains(TOWN_VAULT_TITLE);

        // page 0 selects the page of ten that contains the current vault
        int pageMultiplier = page == 0 ? ((index - 1) / 10) : page - 1;

        for(int j = 0; j < 5; j++){
            // The left column holds the first five numbers of the page, 11 to 15 on page index 1;
            // the loop stops at the first number past max.
            int pvI = (pageMultiplier * 10) + j + 1;
            if(pvI > max) break;
            boolean isCurrent = pvI == index;
            String command = String.format("%s %d", commandPrefix, pvI);
            // The current vault's button is 26 wide instead of 23 and does nothing when clicked.
            // Every other button sends its vault command and, for town vaults, stores the number
            // for the shortcut column.
            pvButtons.add(new PVButton(
                    pvXLeft - 23, pvYpos + j * 15, isCurrent ? 26 : 23, 14, "b", isCurrent, true, pvI,
                    isCurrent ? btn -> {} : btn -> {
                        onBTN(command);
                        if(tVault) configValues.lastTownVault = pvI;
                    })
            );
        }

        for(int j = 0; j < 5; j++){
            int pvI = (pageMultiplier * 10) + j + 1 + 5;
            if(pvI > max) break;
            boolean isCurrent = pvI == index;
            // Shifting the wider current button 3 pixels left keeps its outer edge at pvXRight +
            // 23, in line with the others.
            int offset = isCurrent ? 3 : 0;
            String command = String.format("%s %d", commandPrefix, pvI);
            pvButtons.add(new PVButton(
                    pvXRight - offset, pvYpos + j * 15, isCurrent ? 26 : 23, 14, "b", isCurrent, false, pvI,
                    isCurrent ? btn -> {} : btn -> {
                        onBTN(command);
                        if (tVault) configValues.lastTownVault = pvI;
                    })
            );
        }

        // A next-page button appears only when vaults remain beyond this page: with max 25 on page
        // index 1, 25 > 20 holds. Passing pageMultiplier + 2 gives page index pageMultiplier + 1
        // after the page - 1 step.
        if(max > (pageMultiplier + 1) * 10){
            pvButtons.add(new PageButton(pvXRight + 3, pvYpos - 16, 13, 13, "b", false,
                    btn -> createVaultButtons(pageMultiplier + 2, pvXRight, pvXLeft, pvYpos, title)));
        }

        // The previous-page button passes pageMultiplier, which is at least 1 here. It therefore
        // never becomes the automatic page 0, and it resolves to index pageMultiplier - 1.
        if(pageMultiplier > 0){
            pvButtons.add(new PageButton(pvXLeft - 16, pvYpos - 16, 13, 13, "b", true,
                    btn -> createVaultButtons(pageMultiplier, pvXRight, pvXLeft, pvYpos, title)));
        }
    }

    /**
     * Closes the container first. It then either runs the command locally or, for the inventory
     * button's empty command, opens the player's inventory screen.
     */
    private void onBTN(String command) {
        minecraft.player.closeContainer();
        if (command != "") ChatUtils.sendCommandByLocal(command);
        else minecraft.setScreen(new InventoryScreen(minecraft.player));
    }


    /**
     * Queues one draw per slot whose item has a tier colour. The slot's x and y are GUI-relative,
     * as in the foreground pass, and each tier adds its own offset and size.
     */
    private List<Runnable> getCastiaDraws(GuiGraphics context, List<Slot> slots){
        List<Runnable> result = new ArrayList<>();
        for(Slot slot : slots){
            CastiaItemColor tier = CastiaItemTiers.getTierColor(slot.getItem(), configValues.keepMithrilIconRed);
            if(tier != null) result.add(() -> RenderHelper.drawTexture(
                    context, tier.icon, slot.x + tier.x, slot.y + tier.y, tier.width, tier.height, tier.rawColor));
        }
        return result;
    }

    private void renderOverlay(AbstractContainerScreen screen, GuiGraphics context){
        if(!configValues.isOnCastia || !configValues.anyTierIcon) return;
        List<Runnable> draws = getCastiaDraws(context, screen.getMenu().slots);
        if(draws.isEmpty()) return;
        context.pose().pushMatrix();
        draws.forEach(Runnable::run);
        context.pose().popMatrix();
    }

    @SubscribeEvent
    public void onChatScreen(ScreenEvent.Render.Pre event){
        if(event.getScreen() instanceof ChatScreen && configValues.isOnCastia && configValues.emojiButtons && emojiWidget != null) {
            emojiWidget.render(event.getGuiGraphics(), event.getMouseX(), event.getMouseY(),
                    event.getPartialTick());
        }
    }

    @SubscribeEvent
    public void onScreen(ContainerScreenEvent.Render.Foreground event){
        GuiGraphics context = event.getGuiGraphics();
        renderOverlay(event.getContainerScreen(), context);

        // Buttons use GUI-relative positions, so the mouse is shifted by the GUI's left and top
        // edges: a mouse x of 200 with guiLeft 150 gives 50.
        int xMouse = event.getMouseX() - event.getContainerScreen().getGuiLeft();
        int yMouse = event.getMouseY() - event.getContainerScreen().getGuiTop();

        // Clicks are queued and run only after every button has rendered, because a handler can
        // close the container or replace pvButtons with another page.
        List<Runnable> pending = new ArrayList<>();
        for(ButtonWidget btn : this.invButtons){
            btn.render(context, xMouse, yMouse, minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false));
            if(buttonClicked) pending.add(() -> btn.mouseClicked(xMouse, yMouse, 0));
        }

        for(ButtonWidget btn : this.pvButtons){
            btn.render(context, xMouse, yMouse, minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false));
            if(buttonClicked) pending.add(() -> btn.mouseClicked(xMouse, yMouse, 0));
        }

        pending.forEach(Runnable::run);
        // Cleared after delivery, so one press gives one round of clicks.
        buttonClicked = false;
    }



}
