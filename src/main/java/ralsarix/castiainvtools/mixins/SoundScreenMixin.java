/*
 * After vanilla fills the sound options screen, appends one 200-wide button that opens the mod's
 * sound configuration screen and passes the current screen to it.
 */
package ralsarix.castiainvtools.mixins;

import ralsarix.castiainvtools.gui.screens.SoundConfigScreen;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundOptionsScreen.class)
public class SoundScreenMixin {
    @Inject(method = "addOptions", at = @At("TAIL"))
    public void onAddOptions(CallbackInfo ignored){
        // The accessor cast works because SoundOptionsScreen extends OptionsSubScreen, which the
        // accessor mixin targets.
        OptionsList list = ((OptionsSubScreenAccessor) this).getList();
        list.addSmall(List.of(
                new Button.Builder(Component.literal("Castia Sounds").withStyle(ChatFormatting.GOLD).withStyle(ChatFormatting.BOLD), b -> {
                    // The cast goes through Object because javac sees this as SoundScreenMixin,
                    // while at runtime the code runs inside SoundOptionsScreen.
                    Minecraft.getInstance().setScreen(new SoundConfigScreen((SoundOptionsScreen) (Object) this));
                }).width(200).build()

        ));
    }
}
