/*
 * Drives a whole client through server sessions: Client.start builds a fresh client in the
 * temporary game directory before each test, and Client.run feeds it text commands and returns
 * what the client printed. Commands include joining a host, server chat or action-bar lines, keys,
 * clicks, frames and sounds. The tests check that printed text, the ConfigValues read after each
 * start, the JobEarnings singleton and the files written under the game directory. Several tests
 * set fields of values directly and later commands follow them, so this is the same config object
 * the mod reads.
 */
package ralsarix.castiainvtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.enums.SkillMessageType;
import ralsarix.castiainvtools.network.CITHelloPacket;
import ralsarix.castiainvtools.utils.ReflectionUtils;
import ralsarix.castiainvtools.utils.jobs.JobEarnings;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Castia detection and hello, skill income, homes, Castia sound volumes, through the
 * woven mixins as the server's messages reach them.
 */
class ServerTest {
    /**
     * The escape is written with a doubled backslash, so the command carries it as text; the
     * asserts expect the real U+E08A character back, so the harness turns the escape into that
     * character. The 12.50 here and the 2.50 below add up to the 15.0 the month file must hold.
     */
    private static final String INCOME = "chat \\uE08A You received $12.50 and 30xp";
    private static final String INCOME_BAR = "actionbar \\uE08A You received $2.50 and 1xp";

    /**
     * JUnit gives each test its own directory, so every test starts with no config or income
     * files.
     */
    @TempDir
    Path gameDir;

    private ConfigValues values;

    @BeforeEach
    void start() throws Exception {
        Client.start(gameDir);
        values = CastiaInvTools.configValues();
    }

    /**
     * The current month's income file for the player's profile id, named in the yyyy-MM form that
     * YearMonth prints.
     */
    private Path monthFile() {
        UUID id = Minecraft.getInstance().getUser().getProfileId();
        return gameDir.resolve("config/CastiaInventoryTools/income/season3/" + id + "/" + YearMonth.now() + ".json");
    }

    @Test
    void helloIsSentToCastiaHostsOnly() throws Exception {
        // On a Castia host the hello carries the player's name and profile id, and the join marks
        // the client as on Castia.
        UUID id = Minecraft.getInstance().getUser().getProfileId();
        assertTrue(Client.run("join play.castiamc.com").contains("payload sent: castiainvtools:hello CITHelloPacket[name=Player, profileId=" + id + "]"));
        assertTrue(values.isOnCastia);
        assertTrue(Client.run("join eu.stickymc.com").contains("payload sent: castiainvtools:hello"));
        // On any other host, income, the homes key and a homes reply must all go untouched: no
        // payload, no picker, and both chat lines printed as the server sent them.
        String elsewhere = Client.run("join mc.example.net", INCOME, "key y", "chat \\uE088 Homes: a");
        assertFalse(values.isOnCastia || elsewhere.contains("payload") || elsewhere.contains("HomesGui"), elsewhere);
        assertTrue(elsewhere.contains("chat: \uE08A You received $12.50 and 30xp") && elsewhere.contains("chat: \uE088 Homes: a"));

        // A name of 17 letters is one over the 16 the error reports, so the payload is logged as
        // not sent instead of failing the join.
        Client.start(gameDir, "SeventeenLetters1", false);
        assertTrue(Client.run("join play.castiamc.com").contains("payload not sent: castiainvtools:hello: String too big (was 17 characters, max 16)"));
    }

    @Test
    void helloCodecRoundTripsAndRefusesLongNames() {
        // A fixed UUID keeps the round-trip comparison stable.
        CITHelloPacket hello = new CITHelloPacket("Steve", new UUID(1, 2));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        CITHelloPacket.STREAM_CODEC.encode(buffer, hello);
        assertEquals(hello, CITHelloPacket.STREAM_CODEC.decode(buffer));
        // No bytes are left over, so decode reads exactly what encode wrote.
        assertEquals(0, buffer.readableBytes());
        // Seventeen characters is one past the limit, and encode throws rather than writing a
        // partial packet.
        assertThrows(IllegalArgumentException.class, () -> CITHelloPacket.STREAM_CODEC.encode(new FriendlyByteBuf(), new CITHelloPacket("x".repeat(17), hello.profileId())));
    }

    @Test
    void skillIncomeIsCountedShownWhereItCameAndSavedPerMonth() throws Exception {
        // The third message has no amount.
        String shown = Client.run("join play.castiamc.com", INCOME, INCOME_BAR, "chat \\uE08A You received $ and 30xp");
        assertTrue(shown.contains("chat: \uE08A You received $12.50") && shown.contains("action bar: \uE08A You received $2.50"), shown);
        assertTrue(shown.contains("chat: \uE08A You received $ and 30xp"), "no amount: passes as vanilla shows it");
        String saved = Files.readString(monthFile());
        // Both the month total and today's entry, keyed by the ISO date, are 12.50 + 2.50 = 15.0;
        // the line without an amount adds nothing.
        assertTrue(saved.contains("\"month\":15.0") && saved.contains("\"" + java.time.LocalDate.now() + "\":15.0"), saved);

        // One valid older month holding 10.0 and one file that is not JSON.
        Files.writeString(monthFile().resolveSibling("2020-01.json"), "{\"month\":10.0,\"data\":{}}");
        Files.writeString(monthFile().resolveSibling("2020-02.json"), "not json");
        Client.start(gameDir);
        // 10.0 + 15.0 = 25.0, so the unreadable file is skipped without stopping the rest from
        // loading.
        assertEquals(25.0, JobEarnings.getInstance().getOverallIncome());
        assertEquals(15.0, JobEarnings.getInstance().getMonthlyIncome().get(YearMonth.now().toString()));
    }

    @Test
    void skillMessagesFollowTheirSettingAndTrackingCanBeOff() {
        Client.run("join play.castiamc.com");
        values.skillsMessages = SkillMessageType.CHAT;
        // The setting overrides where a message arrived: an action-bar income is shown in chat,
        // and a chat income on the action bar.
        assertTrue(Client.run(INCOME_BAR).startsWith("chat: "));
        values.skillsMessages = SkillMessageType.ACTION_BAR;
        assertTrue(Client.run(INCOME).startsWith("action bar: "));
        values.skillsMessages = SkillMessageType.OFF;
        // OFF hides both messages, yet they still count toward income.
        assertFalse(Client.run(INCOME, INCOME_BAR).contains("You received"));
        values.jobStats = false;
        assertTrue(Client.run(INCOME).startsWith("chat: "));
        // 2.5 + 12.5 + 12.5 + 2.5 = 30.0; the final 12.5 came after tracking was turned off, so it
        // is shown but not counted.
        assertEquals(30.0, JobEarnings.getInstance().getOverallIncome(), "all but the last message are counted");
    }

    @Test
    void actionBarIncomeIsHandledOnceOnTheGameThread() {
        Client.run("join play.castiamc.com");
        Thread game = Thread.currentThread();
        List<String> shown = new ArrayList<>();
        // Tags each println(String) with the thread that printed it; other print methods go to the
        // null stream.
        Main.out = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                shown.add((Thread.currentThread() == game ? "game: " : "network: ") + line);
            }
        };
        try {
            // Called directly rather than through Client.run, so the output lands in the stream
            // above.
            Main.command(INCOME_BAR);
        } finally {
            // Restored in finally, so later tests print normally even when the command throws.
            Main.out = System.out;
        }
        // Exactly one line, printed on the game thread: the action-bar income is shown once, and
        // 2.5 is counted once.
        assertEquals(List.of("game: action bar: \uE08A You received $2.50 and 1xp"), shown);
        assertEquals(2.5, JobEarnings.getInstance().getOverallIncome());
    }

    @Test
    void saveDelayHoldsLaterSavesUntilLeaving() throws Exception {
        // Set before joining, so the delay already applies to the first income.
        values.jobStatsSaveDelay = 5;
        Client.run("join play.castiamc.com", INCOME, INCOME);
        // The first income is written at once (12.5), while the second is held back by the delay.
        assertTrue(Files.readString(monthFile()).contains("\"month\":12.5"), "the first income saves at once");
        Client.run("leave");
        // Leaving flushes the held total, 12.5 + 12.5 = 25.0.
        assertTrue(Files.readString(monthFile()).contains("\"month\":25.0"));
    }

    @Test
    void homesReplyOpensAFilteredPickerOnlyWhenAskedFor() {
        Client.run("join play.castiamc.com");
        // Without the homes key, the reply passes through to chat unchanged.
        assertTrue(Client.run("chat \\uE088 Homes: mine, base").contains("chat: \uE088 Homes: mine, base"));
        // The key sends /homes, the reply opens HomesGui instead of printing, and the frame draws
        // the names.
        String picker = Client.run("key y", "chat \\uE088 Homes: mine, base, Home2", "frame");
        assertTrue(picker.contains("command sent: /homes") && picker.contains("screen: HomesGui"));
        // The order is Home2, base, mine, which matches code-point order, where 'H' (72) comes
        // before 'b' (98).
        assertTrue(picker.indexOf("\"Home2\"") < picker.indexOf("\"base\"") && picker.indexOf("\"base\"") < picker.indexOf("\"mine\""), picker);
        // "zz" matches no home, so Enter sends nothing.
        assertFalse(Client.run("type zz", "press enter").contains("command sent"), "Enter with no match");
        // Two backspaces clear "zz"; "M" keeps Home2 and mine but drops base, so the filter
        // ignores case.
        Client.run("press backspace", "press backspace", "type M");
        assertFalse(Client.run("frame").contains("\"base\""));
        // Enter takes the first remaining match, Home2.
        assertTrue(Client.run("press enter").contains("command sent: /h Home2"));

        // With a single home, clicking its entry sends /h with that name and closes the screen, so
        // the output ends with "screen: none".
        String one = Client.run("key y", "chat \\uE088 Homes: home", "mouse 240 40", "click");
        assertTrue(one.contains("command sent: /h home") && one.endsWith("screen: none" + System.lineSeparator()), one);
    }

    @Test
    void castiaSoundsScaleListedMasterSounds() throws Exception {
        Client.run("join play.castiamc.com");
        assertTrue(Client.run("sound entity.player.levelup master 0.8").contains("levelup master volume 1.0"));
        // The click at 240,46 hits the button added to the sound options, which opens
        // SoundConfigScreen.
        assertTrue(Client.run("open sounds", "mouse 240 46", "click").contains("screen: SoundConfigScreen"));
        // Master: x 90..390 in row 0 (y 32); Level Up: x 90..235 in row 1 (y 56); handle offset 4, travel w - 8.
        Client.run("mouse 240 40", "click", "mouse 204 60", "click");
        // By the formula above, the Master click at x 240 gives (240-90-4)/292 = 0.5, and the
        // Level Up click at x 204 gives (204-90-4)/137 = 110/137, about 0.803; the level-up sound
        // on the master source now plays at 0.40.
        assertTrue(Client.run("sound entity.player.levelup master 0.8").contains("levelup master volume 0.40"));
        // The entity form of the packet is scaled the same way.
        assertTrue(Client.run("sound entity.player.levelup master 0.8 entity").contains("levelup master volume 0.40"));
        // The same sound on the players source is not scaled, and neither is a sound missing from
        // the list.
        assertTrue(Client.run("sound entity.player.levelup players 0.8").contains("levelup players volume 0.8"));
        assertTrue(Client.run("sound block.stone.break master 0.8").contains("stone.break master volume 0.8"));
        // The arrow moves the last clicked slider, Level Up, by one pixel of travel: 110/137
        // becomes 109/137, about 0.7956, which the file then holds.
        Client.run("press left");
        String file = Files.readString(gameDir.resolve("config/castiainvtools-client.toml"));
        assertTrue(file.contains("soundMaster = 0.5") && file.contains("soundLevelUp = 0.7956"), file);
        // Escape returns to the parent sound options screen.
        assertTrue(Client.run("press escape").contains("screen: SoundOptionsScreen"));
    }

    @Test
    void volumeFieldIsFoundByTypeOnBothPackets() throws Exception {
        Holder<SoundEvent> sound = Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("a")));
        ClientboundSoundPacket packet = new ClientboundSoundPacket(sound, SoundSource.MASTER, 0, 0, 0, 0.3F, 0.9F, 0);
        // Index 1 picks the second float field in declaration order, which holds the volume, 0.3.
        Field volume = ReflectionUtils.getFieldByType(packet, ClientboundSoundPacket.class, float.class, 1);
        assertEquals(0.3F, volume.getFloat(packet));
        // With no index, the first float field found is a static one, read with a null receiver,
        // holding 8.0.
        assertEquals(8.0F, ReflectionUtils.getFieldByType(packet, ClientboundSoundPacket.class, float.class).getFloat(null));
        // An index with no matching field gives null rather than throwing.
        assertNull(ReflectionUtils.getFieldByType(packet, ClientboundSoundPacket.class, float.class, 3));
        ClientboundSoundEntityPacket entity = new ClientboundSoundEntityPacket(sound, SoundSource.MASTER, 1, 0.6F, 0.9F, 0);
        // In the entity packet the first float field is the volume itself, 0.6.
        assertEquals(0.6F, ReflectionUtils.getFieldByType(entity, ClientboundSoundEntityPacket.class, float.class).getFloat(entity));
        // A type the class has no field of gives null.
        assertNull(ReflectionUtils.getFieldByType(entity, ClientboundSoundEntityPacket.class, String.class));
    }
}
