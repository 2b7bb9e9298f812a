/*
 * A clickable toggle widget. A click while hovered flips checked, plays the UI click sound and
 * then passes itself to the IPressable callback. Each frame it draws two layers from one texture:
 * a frame chosen by hover state, then a mark chosen by the checked flag.
 */
package ralsarix.utils.widgets;

import ralsarix.utils.helpers.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class CheckBox extends Widget {

    protected final IPressable onChange;
    public boolean checked;
    private final ResourceLocation BG;

    public CheckBox(int x, int y, int width, int height, IPressable onPress, boolean checked) {
        // With no background given, the guilib cb_cur texture is used.
        this(x, y, width, height, onPress, checked, ResourceLocation.tryBuild("guilib","textures/gui/cb_cur.png"));
    }

    public CheckBox(int x, int y, int width, int height, IPressable onPress, boolean checked, ResourceLocation bg) {
        super(x, y, width, height, "");
        this.onChange = onPress;
        this.checked = checked;
        this.BG = bg;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The click is decided by the inherited hovered flag, not by the passed coordinates.
        // Returning false when not hovered leaves the click free for other handlers.
        if(hovered) {
            this.playDownSound(Minecraft.getInstance().getSoundManager());
            // The flag is flipped before the callback runs, so onChanged always reads the new
            // state.
            checked = !checked;
            this.onChange.onChanged(this);
            return true;
        }else{
            return false;
        }
    }

    public void playDownSound(SoundManager soundManager) {
        soundManager.play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    public void render(GuiGraphics gui,int mouseX,int mouseY,  float pTick) {
        super.render(gui,mouseX,mouseY,pTick);
        // Texture column 20 holds the hovered or checked variant and column 0 the plain one; row 0
        // holds the frame and row 20 the mark.
        if(hovered) {
            renderBtn(gui,20,0);
        }else{
            renderBtn(gui,0,0);
        }
        if(checked) {
            renderBtn(gui,20,20);
        }else{
            renderBtn(gui,0,20);
        }
    }

    private void renderBtn(GuiGraphics guiGraphics,int offsetX,int offsetY) {
        RenderHelper.drawTextureWithBorder(guiGraphics,BG,x,y,width,height,offsetX,offsetY,2,20,40);
    }

    @OnlyIn(Dist.CLIENT)
    public interface IPressable {
        void onChanged(CheckBox widget);
    }
}
