package ralsarix.castiainvtools.mixins;

import ralsarix.castiainvtools.CastiaInvTools;
import ralsarix.castiainvtools.utils.SoundUtils;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ClientPacketMixin {

    /**
     * Action bar text uses the same handler as chat, with false to mark it as non-chat. If the
     * handler claims it, vanilla never shows it. It runs once, on the game thread, just before
     * vanilla shows the text.
     */
    @Inject(method = "setActionBarText", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;setOverlayMessage(Lnet/minecraft/network/chat/Component;Z)V"), cancellable = true)
    public void onActionBar(ClientboundSetActionBarTextPacket packet, CallbackInfo cb){
        if (CastiaInvTools.getInstance().getClientEvents().handleMessage(packet.text(), false)){
            cb.cancel();
            CastiaInvTools.logger.info("[System] [CANCELED ACTION BAR] {}", packet.text().getString());
        }
    }

    /**
     * Runs at HEAD so the packet is patched before vanilla plays the sound. The entity-bound
     * variant below gets the same treatment.
     */
    @Inject(method = "handleSoundEvent", at = @At("HEAD"))
    public void onSoundEvent(ClientboundSoundPacket packet, CallbackInfo cb){
        SoundUtils.patchSoundPacket(packet);
    }

    @Inject(method = "handleSoundEntityEvent", at = @At("HEAD"))
    public void onSoundEntityEvent(ClientboundSoundEntityPacket packet, CallbackInfo cb){
        SoundUtils.patchSoundPacket(packet);
    }
}
