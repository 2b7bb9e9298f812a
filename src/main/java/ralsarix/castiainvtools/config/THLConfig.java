/*
 * Declares the mod's client-side config spec and gives access to its live values. The constructor
 * lets the NeoForge builder create one Client, whose constructor defines every entry, and takes it
 * paired with the finished spec. register then attaches that spec to the mod container as a CLIENT
 * config. Entries sit in a client section with a nested sound section. Readers get them through
 * getClient(), as ConfigValues.init does.
 */
package ralsarix.castiainvtools.config;

import ralsarix.castiainvtools.enums.LeftMode;
import ralsarix.castiainvtools.enums.SkillMessageType;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class THLConfig {

    /**
     * Built in the constructor from the same builder run as client, so both describe the same
     * entries.
     */
    public ModConfigSpec clientSpec;

    private final Client client;

    public THLConfig() {
        // configure calls Client::new with the builder and then builds the spec from everything
        // that constructor defined, so the spec is complete only after Client's constructor
        // returns.
        final Pair<Client, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Client::new);
        this.clientSpec = specPair.getRight();
        this.client = specPair.getLeft();
    }

    public Client getClient() {
        return this.client;
    }

    /**
     * CastiaInvTools calls this right after creating the config, during mod construction.
     */
    public void register(ModContainer context) {
        context.registerConfig(ModConfig.Type.CLIENT, this.clientSpec);
    }


    /**
     * Typed handles for each entry; each handle's get() returns the value currently loaded from
     * the client config file, not a copy taken when the handle was defined.
     */
    public static class Client {

        /**
         * pvMax and tvMax are copied into playerVaultsCount and townVaultsCount by
         * ConfigValues.init, each limited to 1..50 with a default of 5.
         */
        public final ModConfigSpec.IntValue pvMax;
        public final ModConfigSpec.IntValue tvMax;
        /**
         * jobStatsCustomValue is in minutes, from 1 to 30 with a default of 10. jobStatsSaveDelay
         * runs from 0 to 10 with a default of 0. Both defaults match the initial values declared
         * in ConfigValues.
         */
        public final ModConfigSpec.IntValue jobStatsCustomValue;
        public final ModConfigSpec.IntValue jobStatsSaveDelay;

        //buttons
        public final ModConfigSpec.BooleanValue invBtn;
        public final ModConfigSpec.BooleanValue crBtn;
        public final ModConfigSpec.BooleanValue ecBtn;
        public final ModConfigSpec.BooleanValue pvBtn;
        public final ModConfigSpec.BooleanValue tvBtn;
        public final ModConfigSpec.BooleanValue trBtn;
        //other
        public final ModConfigSpec.BooleanValue keepMithril;
        public final ModConfigSpec.BooleanValue commonTier;
        public final ModConfigSpec.BooleanValue rareTier;
        public final ModConfigSpec.BooleanValue epicTier;
        public final ModConfigSpec.BooleanValue legendaryTier;
        public final ModConfigSpec.BooleanValue mithrilTier;
        public final ModConfigSpec.BooleanValue begrimedTier;
        public final ModConfigSpec.BooleanValue codexTier;

        public final ModConfigSpec.BooleanValue emojiButtons;

        public final ModConfigSpec.BooleanValue jobStats;

        public final ModConfigSpec.EnumValue<SkillMessageType> skillMessages;
        public final ModConfigSpec.EnumValue<LeftMode> leftMode;

        //sounds
        public final ModConfigSpec.DoubleValue soundMaster;

        public final ModConfigSpec.DoubleValue soundQuestComplete;
        public final ModConfigSpec.DoubleValue soundGemstone;
        public final ModConfigSpec.DoubleValue soundLevelUp;

        public final ModConfigSpec.DoubleValue soundBomb;

        public final ModConfigSpec.DoubleValue soundRtp;

        public final ModConfigSpec.DoubleValue soundLlama;

        public final ModConfigSpec.DoubleValue soundMushroom;

        public final ModConfigSpec.DoubleValue soundCore;

        public final ModConfigSpec.DoubleValue soundVeinMiner;

        public final ModConfigSpec.DoubleValue soundTreefeller;

        Client(ModConfigSpec.Builder builder) {
            // push opens the client section, and every entry up to the final pop is stored under
            // it, so the file keys read client.pvMax, client.tvMax and so on.
            builder.comment("Client-only settings").push("client");

            // defineInRange fixes the default and bounds together; a value in the file outside
            // 1..50 fails validation and is corrected by the config system when loaded.
            this.pvMax = builder.comment("Private Vault Max Count")
                    .translation("castiainvtools.config.client.npv")
                    .defineInRange("pvMax", 5, 1, 50);

            this.tvMax = builder.comment("Town Vault Max Count")
                    .translation("castiainvtools.config.client.ntv")
                    .defineInRange("tvMax", 5, 1, 50);

            this.jobStatsCustomValue = builder.comment("Minutes for custom stats")
                    .translation("castiainvtools.config.client.earnings_custom")
                    .defineInRange("jobStatsCustomValue", 10, 1, 30);

            this.jobStatsSaveDelay = builder.comment("Delay between saving stats")
                    .translation("castiainvtools.config.client.earnings_save")
                    .defineInRange("jobStatsSaveDelay", 0, 0, 10);

            // The six button toggles all default to on, matching the six button booleans in
            // ConfigValues.
            this.invBtn = builder.comment("Toggle on/off Inventory button")
                    .translation("castiainvtools.config.client.invbtn")
                    .define("invBtn", true);

            this.crBtn = builder.comment("Toggle on/off Craft button")
                    .translation("castiainvtools.config.client.crbtn")
                    .define("crBtn", true);

            this.ecBtn = builder.comment("Toggle on/off Ender chest button")
                    .translation("castiainvtools.config.client.ecbtn")
                    .define("ecBtn", true);
            this.pvBtn = builder.comment("Toggle on/off PlayerVault button")
                    .translation("castiainvtools.config.client.pvbtn")
                    .define("pvBtn", true);
            this.tvBtn = builder.comment("Toggle on/off Town Vault button")
                    .translation("castiainvtools.config.client.tvbtn")
                    .define("tvBtn", true);
            this.trBtn = builder.comment("Toggle on/off Trash button")
                    .translation("castiainvtools.config.client.trbtn")
                    .define("trBtn", true);
            // keepMithril is the only boolean entry that defaults to false. Every tier toggle
            // below defaults to true, so with default settings ConfigValues ends up with
            // anyTierIcon true.
            this.keepMithril = builder.comment("Keep Mithril Icons red")
                    .translation("castiainvtools.config.client.keepmithril")
                    .define("keepMithril", false);
            // The seven tier entries are read by ConfigValues.initTiers, which writes each into
            // the colorMap entry of the same tier name.
            this.commonTier = builder.comment("Show Common Tier Icons")
                    .translation("castiainvtools.config.client.tiers.common")
                    .define("commonTier", true);
            this.rareTier = builder.comment("Show Rare Tier Icons")
                    .translation("castiainvtools.config.client.tiers.rare")
                    .define("rareTier", true);
            this.epicTier = builder.comment("Show Epic Tier Icons")
                    .translation("castiainvtools.config.client.tiers.epic")
                    .define("epicTier", true);
            this.legendaryTier = builder.comment("Show Legendary Tier Icons")
                    .translation("castiainvtools.config.client.tiers.legendary")
                    .define("legendaryTier", true);
            this.mithrilTier = builder.comment("Show Mithril Tier Icons")
                    .translation("castiainvtools.config.client.tiers.mithril")
                    .define("mithrilTier", true);
            this.begrimedTier = builder.comment("Show Begrimed Tier Icons")
                    .translation("castiainvtools.config.client.tiers.begrimed")
                    .define("begrimedTier", true);
            this.codexTier = builder.comment("Show Historical Codex Icons")
                    .translation("castiainvtools.config.client.tiers.codex")
                    .define("codexTier", true);
            this.emojiButtons = builder.comment("Emoji buttons")
                    .translation("castianinvtools.config.client.emojibuttons")
                    .define("emojiButtons", true);
            this.jobStats = builder.comment("Skills income stats")
                    .translation("castianinvtools.config.client.skills_stats")
                    .define("jobStats", true);
            // defineEnum takes the allowed values from the enum's constants and stores the chosen
            // constant by name, with SERVER_DEFAULT as the default.
            this.skillMessages = builder.comment("Skills income messages")
                    .translation("castianinvtools.config.client.skills_message")
                    .defineEnum("skillMessages", SkillMessageType.SERVER_DEFAULT);
            // Defaults to LeftMode.NONE; unlike the entries around it, it sets no translation key.
            this.leftMode = builder.comment("Should inventory buttons be on left side")
                    .defineEnum("leftMode", LeftMode.NONE);
            //Sounds
            builder.comment("Sound settings").push("sound");
            // Master volume, limited to 0..1.0 like every sound entry; each later entry is its own
            // level for one group of sounds.
            this.soundMaster = builder.comment("Master volume")
                    .translation("castiainvtools.config.client.sound.master")
                    .defineInRange("soundMaster", 1.0, 0, 1.0);
            this.soundQuestComplete = builder.comment("Quest complete sound")
                    .translation("castiainvtools.config.client.sound.quest")
                    .defineInRange("soundQuestComplete", 1.0, 0, 1.0);
            this.soundGemstone = builder.comment("Gemstone sound")
                    .translation("castiainvtools.config.client.sound.gemstone")
                    .defineInRange("soundGemstone", 1.0, 0, 1.0);
            this.soundLevelUp = builder.comment("Level up sound")
                    .translation("castiainvtools.config.client.sound.levelup")
                    .defineInRange("soundLevelUp", 1.0, 0, 1.0);
            this.soundBomb = builder.comment("Bomb sound")
                    .translation("castiainvtools.config.client.sound.bomb")
                    .defineInRange("soundBomb", 1.0, 0, 1.0);
            this.soundRtp = builder.comment("RTP sound")
                    .translation("castiainvtools.config.client.sound.rtp")
                    .defineInRange("soundRtp", 1.0, 0, 1.0);

            this.soundLlama = builder.comment("Llama + Elevator sounds")
                    .translation("castiainvtools.config.client.sound.llama")
                    .defineInRange("soundLlama", 1.0, 0, 1.0);
            this.soundMushroom = builder.comment("Mushroom sound")
                    .translation("castiainvtools.config.client.sound.mushroom")
                    .defineInRange("soundMushroom", 1.0, 0, 1.0);
            this.soundCore = builder.comment("Core/Spirit sound")
                    .translation("castiainvtools.config.client.sound.core")
                    .defineInRange("soundCore", 1.0, 0, 1.0);
            this.soundVeinMiner = builder.comment("Vein miner sound")
                    .translation("castiainvtools.config.client.sound.veinminer")
                    .defineInRange("soundVeinMiner", 1.0, 0, 1.0);
            this.soundTreefeller = builder.comment("Treefeller sound")
                    .translation("castiainvtools.config.client.sound.treefeller")
                    .defineInRange("soundTreefeller", 1.0, 0, 1.0);
            // This first pop closes only the sound section and returns the builder to client.
            builder.pop();


            // Closes the client section, balancing the push at the start of this constructor.
            builder.pop();
        }
    }

}
