/*
 * Shows a mob effect's icon on a bordered background tile. The constructor resolves the effect
 * name through the built-in registry to a sprite location. Render draws the background and then
 * the icon, inset 2 pixels and 16 pixels square, inside one pushed pose matrix.
 */
package ralsarix.utils.widgets;

import ralsarix.utils.helpers.RenderHelper;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

import org.jetbrains.annotations.NotNull;

public class IconWidget extends Widget{

    private final ResourceLocation BG = ResourceLocation.tryBuild("guilib","textures/gui/tf_bg.png");
    private ResourceLocation effectTexture;

    public IconWidget(int x, int y, int width, int height,String effectName) {
        super(x, y, width, height, "");
        setEffectAtlasSprite(effectName);
    }

    public void setEffectAtlasSprite(String effectName){
        // ResourceLocation.parse throws on a malformed name. A well-formed but unregistered name
        // gives a null effect, which empties the Optional, clears effectTexture, and so leaves the
        // icon undrawn.
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.getValue(ResourceLocation.parse(effectName));
        Optional<Holder<MobEffect>> optional = Optional.ofNullable(effect).map(BuiltInRegistries.MOB_EFFECT::wrapAsHolder);
        if (optional.isEmpty()){
            effectTexture = null;
            return;
        }
        this.effectTexture = effect == null ? null : RenderHelper.getMobEffectSprite(optional.get());
    }

    public void render(@NotNull GuiGraphics gui, int mouseX, int mouseY, float pt) {
        super.render(gui, mouseX, mouseY, pt);
        // The push and pop bracket both draws, so pose changes made while drawing do not carry
        // over to later rendering.
        gui.pose().pushMatrix();
        renderBackground(gui);
        renderIcon(gui);
        gui.pose().popMatrix();
    }

    private void renderIcon(GuiGraphics gui) {
        // When no sprite was resolved, only the background tile is shown.
        if (effectTexture == null) return;
        RenderHelper.drawSprite(gui, effectTexture, x + 2, y + 2, 16);
    }

    private void renderBackground(GuiGraphics gui) {
        RenderHelper.drawTextureWithBorder(gui,BG,x,y,width,height,16,0,2,16,32);
    }
}
