/*
 * Intercepts each system chat message before vanilla handles it and offers it to the mod's message
 * handler, cancelling vanilla display when the handler returns true. Action bar messages pass
 * through untouched. So do messages from a player the client has blocked, when the
 * hide-matched-names option is on.
 */
package ralsarix.castiainvtools.mixins;

import ralsarix.castiainvtools.CastiaInvTools;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.chat.ChatListener;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringDecomposer;

import org.apache.commons.lang3.StringUtils;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatListener.class)
public class ChatMixin {
    @Inject(method = "handleSystemMessage", at = @At("HEAD"), cancellable = true)
    public void onSystemChat(Component message, boolean overlay, CallbackInfo cb){
        if (overlay) return;
        if (!(Minecraft.getInstance().options.hideMatchedNames().get() && Minecraft.getInstance().isBlocked(guessChatUUID(message)))){
            if (CastiaInvTools.getInstance().getClientEvents().handleMessage(message, true)){
                cb.cancel();
                CastiaInvTools.logger.info("[System] [CANCELED CHAT] {}", message.getString());
            }
        }
    }

    private UUID guessChatUUID(Component message){
        String string = StringDecomposer.getPlainText(message);
        // Takes the text between the first "<" and the next ">", so "<Steve> hi" yields Steve;
        // with no brackets the result is null and the nil UUID is returned.
        String name = StringUtils.substringBetween(string, "<", ">");
        return name == null ? Util.NIL_UUID : Minecraft.getInstance().getPlayerSocialManager().getDiscoveredUUID(name);
    }
}
