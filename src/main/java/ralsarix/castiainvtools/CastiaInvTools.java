/*
 * Boots the client side of the mod: on a dedicated server the constructor returns at once, and
 * otherwise it registers the client config, builds one shared ConfigValues, fills the overlay list
 * and hooks listeners onto the mod event bus. Key mappings, client setup and GUI layer
 * registration then arrive as mod bus events. Client setup creates the GUI, key and client event
 * handlers, handing each the game event bus. Layer registration places each overlay below the
 * vanilla effects layer. Other classes reach the shared state through the static instance and
 * config accessors.
 */
package ralsarix.castiainvtools;

import com.mojang.logging.LogUtils;

import ralsarix.castiainvtools.config.CastiaInvToolsConfigScreenHandler;
import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.config.THLConfig;
import ralsarix.castiainvtools.events.ClientEvents;
import ralsarix.castiainvtools.events.KeyEvents;
import ralsarix.castiainvtools.gui.ToolsGui;
import ralsarix.castiainvtools.gui.overlays.CastiaOverlay;
import ralsarix.castiainvtools.gui.overlays.IconsOverlay;
import ralsarix.castiainvtools.gui.overlays.InvHudOverlay;
import ralsarix.castiainvtools.keybinds.KeyBinds;
import ralsarix.castiainvtools.network.CITNetworkManager;
import ralsarix.castiainvtools.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod("castiainvtools")
public class CastiaInvTools {

    /**
     * Set only by the client-side constructor and left null on a dedicated server, so
     * configValues() would throw a NullPointerException there.
     */
    public static CastiaInvTools instance;

    public static final String modid = "castiainvtools";

    public static final Logger logger = LogUtils.getLogger();

    private static THLConfig CONFIG;

    private ClientEvents clientEvents;

    private ConfigValues configValues;

    private KeyBinds keyBinds;

    private List<CastiaOverlay> overlayList;

    @SuppressWarnings("removal")
    public CastiaInvTools(IEventBus modEventBus, ModContainer modContainer) {
        // Returning here leaves CONFIG, instance and every field unset, so none of the
        // registration below happens on a dedicated server.
        if (FMLEnvironment.dist.isDedicatedServer()) {
            return;
        }
        CONFIG = new THLConfig();
        CONFIG.register(modContainer);

        CastiaInvTools.instance = this;
        // One ConfigValues object is shared by every overlay, the key binds and the handlers built
        // later, so a change made through one of them is seen by all.
        this.configValues = new ConfigValues();
        this.overlayList = new ArrayList<>();
        this.overlayList.add(new IconsOverlay(this.configValues));
        // The inventory HUD overlay is added only when a mod with id inventoryhud is loaded, and
        // the list must be complete before layer registration reads it.
        if (ModList.get().isLoaded("inventoryhud")) {
            this.overlayList.add(new InvHudOverlay(this.configValues));
        }

        keyBinds = new KeyBinds(configValues);
        modEventBus.addListener(keyBinds::onKeyReg);
        modEventBus.addListener(this::clientRegistries);

        CastiaInvToolsConfigScreenHandler.init();
        CITNetworkManager.init(modEventBus);
        modEventBus.addListener(this::onLayerRegistry);

        logger.info("Castia Inventory Tools has been initialised");
    }

    public static THLConfig getConfig() {
        return CONFIG;
    }

    public static CastiaInvTools getInstance() {
        return instance;
    }

    public static ConfigValues configValues() {
        return CastiaInvTools.instance.configValues;
    }

    public List<CastiaOverlay> getOverlays() {
        return this.overlayList;
    }

    /**
     * Returns null until clientRegistries has run on client setup.
     */
    public ClientEvents getClientEvents() {
        return this.clientEvents;
    }

    public void initOverlays() {
        overlayList.forEach(CastiaOverlay::init);
    }

    public void clientRegistries(FMLClientSetupEvent event) {
        JsonUtils.initForPlayer(Minecraft.getInstance().getUser().getProfileId());
        new ToolsGui(this, configValues, NeoForge.EVENT_BUS);
        new KeyEvents(keyBinds, NeoForge.EVENT_BUS);
        this.clientEvents = new ClientEvents(configValues, NeoForge.EVENT_BUS);
    }

    public void onLayerRegistry(RegisterGuiLayersEvent event) {
        // Each overlay's id() becomes the path of a castiainvtools resource location, so it has to
        // be a valid resource path.
        overlayList.forEach(layer -> event.registerBelow(VanillaGuiLayers.EFFECTS,
                ResourceLocation.tryBuild(CastiaInvTools.modid, layer.id()), layer));
    }
}
