/*
 * Overrides the volume carried by incoming sound packets for a fixed set of sound ids, using
 * client config settings. SOUNDS_TO_PROCESS maps each sound location to a supplier that multiplies
 * the master setting by a per-sound setting. The supplier is evaluated per packet, so config
 * changes apply to the next sound. The two patchSoundPacket overloads, for positional and entity
 * sounds, act only on MASTER-source packets whose id is in the map. They locate a float field by
 * reflection and write the supplier's result into it; when no field is found, the packet is left
 * as sent.
 */
package ralsarix.castiainvtools.utils;

import ralsarix.castiainvtools.CastiaInvTools;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SoundUtils {
    /**
     * Double-brace initialisation makes an anonymous HashMap subclass that is filled once at class
     * load. Several ids share one setting: for example, the bell, chime, amethyst break and llama
     * spit sounds all scale by soundLlama.
     */
    private static final Map<ResourceLocation, Supplier<Double>> SOUNDS_TO_PROCESS = new HashMap<>() {{
        // For example, master 0.5 and quest-complete 0.8 give 0.4, which is narrowed to float and
        // written into the packet.
        put(ResourceLocation.withDefaultNamespace("entity.ui.toast.challenge_complete"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundQuestComplete.get());
        put(ResourceLocation.withDefaultNamespace("entity.generic.explode"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundGemstone.get());
        put(ResourceLocation.withDefaultNamespace("entity.player.levelup"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundLevelUp.get());
        put(ResourceLocation.withDefaultNamespace("entity.lightning_bolt.impact"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundBomb.get());
        put(ResourceLocation.withDefaultNamespace("entity.firework_rocket.blast"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundRtp.get());

        put(ResourceLocation.withDefaultNamespace("block.note_block.bell"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundLlama.get());
        put(ResourceLocation.withDefaultNamespace("block.note_block.chime"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundLlama.get());
        put(ResourceLocation.withDefaultNamespace("block.amethyst_block.break"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundLlama.get());
        put(ResourceLocation.withDefaultNamespace("entity.llama.spit"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundLlama.get());

        put(ResourceLocation.withDefaultNamespace("entity.allay.death"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundMushroom.get());
        put(ResourceLocation.withDefaultNamespace("entity.camel.eat"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundMushroom.get());
        put(ResourceLocation.withDefaultNamespace("entity.cat.ambient"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundCore.get());

        // withDefaultNamespace puts these ids under the minecraft namespace, so only packets whose
        // id has exactly that namespace and path match.
        put(ResourceLocation.withDefaultNamespace("vein_miner"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundVeinMiner.get());
        put(ResourceLocation.withDefaultNamespace("treefeller"), () -> CastiaInvTools.getConfig().getClient().soundMaster.get() * CastiaInvTools.getConfig().getClient().soundTreefeller.get());


    }};

    public static void patchSoundPacket(ClientboundSoundPacket packet) {

        // Sounds from any other source pass unchanged even if their id is listed. The id check
        // means the later get() always finds a supplier.
        if (packet.getSource().equals(SoundSource.MASTER) && SOUNDS_TO_PROCESS.containsKey(packet.getSound().value().location())) {
            // ReflectionUtils picks the field by its float type, here with an extra index argument
            // that the entity overload does not pass.
            Field f = ReflectionUtils.getFieldByType(packet, ClientboundSoundPacket.class, float.class, 1);
            if (f == null) {
                return;
            }
            try {
                // An IllegalAccessException or NullPointerException while computing or setting the
                // value is ignored, which leaves the value sent in the packet.
                f.setFloat(packet, SOUNDS_TO_PROCESS.get(packet.getSound().value().location()).get().floatValue());
            } catch (IllegalAccessException | NullPointerException ignored) {
            }
        }
    }

    public static void patchSoundPacket(ClientboundSoundEntityPacket packet) {
        if (packet.getSource().equals(SoundSource.MASTER) && SOUNDS_TO_PROCESS.containsKey(packet.getSound().value().location())) {
            Field f = ReflectionUtils.getFieldByType(packet, ClientboundSoundEntityPacket.class, float.class);
            if (f == null) {
                return;
            }
            try {
                // Only IllegalAccessException is caught here, so an exception thrown by the config
                // supplier reaches the caller.
                f.setFloat(packet, SOUNDS_TO_PROCESS.get(packet.getSound().value().location()).get().floatValue());
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
