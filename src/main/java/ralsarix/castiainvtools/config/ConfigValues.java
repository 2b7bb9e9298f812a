/*
 * Holds the runtime settings shared by the overlays and event handlers. init copies the current
 * client config values into plain fields, pushes the tier toggles into CastiaItemTiers.colorMap
 * and then recomputes anyTierIcon. Until init runs, the fields keep their declared defaults. init
 * needs CastiaInvTools.getConfig() to be non-null.
 */
package ralsarix.castiainvtools.config;

import ralsarix.castiainvtools.CastiaInvTools;
import ralsarix.castiainvtools.enums.LeftMode;
import ralsarix.castiainvtools.enums.SkillMessageType;
import ralsarix.castiainvtools.gui.CastiaItemTiers;

public class ConfigValues {
    //Vaults
    public int playerVaultsCount;
    public int townVaultsCount;
    public int lastPlayerVault = 1;
    public int lastTownVault = 1;
    //Skill Stats
    public int jobStatsCustomValue = 10;
    public int jobStatsSaveDelay = 0;

    //Buttons
    public boolean inventoryButton, craftButton, enderChestButton, playerVaultButton, townVaultButton, trashButton;

    public boolean keepMithrilIconRed;

    public boolean anyTierIcon;

    public boolean emojiButtons;

    public boolean jobStats;

    public SkillMessageType skillsMessages;

    public LeftMode leftMode;

    /**
     * Runtime flags with no config entry; init leaves them untouched.
     */
    public boolean isOnCastia = false;

    public boolean isFindingHomes = false;


    public void init(){
        THLConfig.Client clientConfig = CastiaInvTools.getConfig().getClient();
        this.playerVaultsCount = clientConfig.pvMax.get();
        this.townVaultsCount = clientConfig.tvMax.get();
        this.jobStatsCustomValue = clientConfig.jobStatsCustomValue.get();
        this.jobStatsSaveDelay = clientConfig.jobStatsSaveDelay.get();

        this.inventoryButton = clientConfig.invBtn.get();
        this.craftButton = clientConfig.crBtn.get();
        this.enderChestButton =clientConfig.ecBtn.get();
        this.playerVaultButton =clientConfig.pvBtn.get();
        this.townVaultButton =clientConfig.tvBtn.get();
        this.trashButton =clientConfig.trBtn.get();
        this.keepMithrilIconRed =clientConfig.keepMithril.get();
        this.emojiButtons = clientConfig.emojiButtons.get();
        this.jobStats = clientConfig.jobStats.get();
        this.skillsMessages = clientConfig.skillMessages.get();
        this.leftMode = clientConfig.leftMode.get();

        // initTiers must run before resetIcons, because anyTierIcon is derived from the enabled
        // flags it has just written.
        initTiers(clientConfig);
        resetIcons();
    }

    private void initTiers(THLConfig.Client clientConfig){
        // Each key must already be present in colorMap, since the result of get is dereferenced
        // directly.
        CastiaItemTiers.colorMap.get("common").enabled = clientConfig.commonTier.get();
        CastiaItemTiers.colorMap.get("rare").enabled = clientConfig.rareTier.get();
        CastiaItemTiers.colorMap.get("epic").enabled = clientConfig.epicTier.get();
        CastiaItemTiers.colorMap.get("legendary").enabled = clientConfig.legendaryTier.get();
        CastiaItemTiers.colorMap.get("begrimed").enabled = clientConfig.begrimedTier.get();
        CastiaItemTiers.colorMap.get("codex").enabled = clientConfig.codexTier.get();
        CastiaItemTiers.colorMap.get("mithril").enabled = clientConfig.mithrilTier.get();
    }

    public void resetIcons() {
        // True when at least one tier is enabled: with every tier off except codex it is true, and
        // it is false only when all tiers are off. Call this again after changing any tier's
        // enabled flag.
        this.anyTierIcon = CastiaItemTiers.colorMap.values().stream().anyMatch(t -> t.enabled);
    }
}
