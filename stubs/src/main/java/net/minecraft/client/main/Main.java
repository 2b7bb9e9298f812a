// Stand-in client main: loads the mods as the game does, then reads one command a line from
// standard input, plays it as the player or the server would, and renders one frame after each.
// It prints chat and action bar lines, commands and chat sent, payloads sent, sounds played, each
// screen opened, and on "frame" the recorded draws.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.InputType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.lwjgl.glfw.GLFW;

import ralsarix.inventoryhud.InventoryHUD;
import ralsarix.inventoryhud.gui.InventoryGui;

/**
 * Unlike the game's Main, no window is opened and no render loop runs, and the process ends at the
 * end of input or on a quit line.
 */
public class Main {
    public static PrintStream out = System.out;
    private static final Pattern ITEM_DATA = Pattern.compile("(\\w+)=(.*?)(?=\\s+\\w+=|$)");
    private static final Map<String, Integer> KEY_NAMES = new HashMap<>(Map.of(
            "enter", GLFW.GLFW_KEY_ENTER, "escape", GLFW.GLFW_KEY_ESCAPE, "backspace", GLFW.GLFW_KEY_BACKSPACE,
            "left", GLFW.GLFW_KEY_LEFT, "right", GLFW.GLFW_KEY_RIGHT, "space", GLFW.GLFW_KEY_SPACE, "tab", GLFW.GLFW_KEY_TAB,
            "[", GLFW.GLFW_KEY_LEFT_BRACKET, "]", GLFW.GLFW_KEY_RIGHT_BRACKET, "numpaddecimal", GLFW.GLFW_KEY_KP_DECIMAL));
    private static Minecraft minecraft;
    private static List<ModContainer> mods;
    private static final Map<String, String> language = new HashMap<>();
    private static Container chest;
    private static int mouseX;
    private static int mouseY;

    static {
        for (char c = 'a'; c <= 'z'; c++) KEY_NAMES.put(String.valueOf(c), GLFW.GLFW_KEY_A + c - 'a');
        for (int d = 0; d <= 9; d++) {
            KEY_NAMES.put(String.valueOf(d), GLFW.GLFW_KEY_0 + d);
            KEY_NAMES.put("numpad" + d, GLFW.GLFW_KEY_KP_0 + d);
        }
    }

    public static void main(String[] args) throws Exception {
        // The game's Main defaults the game directory to the working directory and takes many more
        // options, while this stub defaults it to run.
        Path gameDir = Path.of("run");
        // The game's default name adds a number after Player, while this stub uses Player alone.
        String userName = "Player";
        boolean inventoryHud = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                case "--username" -> userName = args[++i];
                case "--inventoryhud" -> inventoryHud = true;
                // The game's option parser accepts unrecognised arguments and only logs them, but
                // this stub throws for them.
                default -> throw new IllegalArgumentException("Unknown option " + args[i] + " (--gameDir DIR, --username NAME, --inventoryhud)");
            }
        }
        start(gameDir, userName, inventoryHud);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            command(line);
        }
        System.exit(0);
    }

    public static void print(String line) {
        out.println(line);
    }

    /** Loads the mods and posts the registration and client setup events, as the game's start does. */
    public static void start(Path gameDir, String userName, boolean inventoryHud) throws Exception {
        NeoForge.resetEventBus();
        PayloadRegistrar.SERVERBOUND.clear();
        chest = null;
        UUID profileId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + userName).getBytes(StandardCharsets.UTF_8));
        minecraft = new Minecraft(new User(userName, profileId));
        mods = ModLoader.constructMods(gameDir.toAbsolutePath(), inventoryHud ? List.of("inventoryhud") : List.of());
        ModLoader.postModBusEvent(mods, new RegisterPayloadHandlersEvent());
        ModLoader.postModBusEvent(mods, new RegisterKeyMappingsEvent(minecraft.options.keyMappings));
        ModLoader.postModBusEvent(mods, new RegisterGuiLayersEvent(minecraft.gui.layers));
        ModLoader.postModBusEvent(mods, new FMLClientSetupEvent());
        language.clear();
        for (ModContainer mod : mods) {
            try (InputStream lang = Main.class.getClassLoader().getResourceAsStream("assets/" + mod.getModId() + "/lang/en_us.json")) {
                if (lang == null) continue;
                JsonObject entries = JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject();
                entries.entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    /** Plays one command, then renders a frame. */
    public static void command(String line) {
        String[] parts = line.strip().split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        GuiGraphics frame = null;
        try {
            switch (parts[0]) {
                case "" -> { }
                case "join" -> join(arg);
                case "leave" -> leave();
                case "chat" -> player().connection.handleSystemChat(Component.literal(unescape(arg)), false);
                case "actionbar" -> receive(new ClientboundSetActionBarTextPacket(Component.literal(unescape(arg))));
                case "sound" -> sound(arg.split("\\s+"));
                case "key", "press" -> key(keyCode(arg));
                case "bind" -> bind(arg.split("\\s+"));
                case "keys" -> minecraft.options.keyMappings.forEach(m -> print(language.getOrDefault(m.getName(), m.getName())
                        + " [" + language.getOrDefault(m.getCategory(), m.getCategory()) + "]: " + keyName(m.getKey())));
                case "open" -> open(arg);
                case "item" -> item(arg);
                case "hand" -> minecraft.options.mainHand().set(HumanoidArm.valueOf(arg.toUpperCase(Locale.ROOT)));
                case "invhud" -> inventoryHud(arg.split("\\s+"));
                case "mouse" -> {
                    String[] xy = arg.split("\\s+");
                    mouseX = Integer.parseInt(xy[0]);
                    mouseY = Integer.parseInt(xy[1]);
                }
                case "click" -> click(arg.equals("shift"));
                case "scroll" -> {
                    if (minecraft.screen != null) minecraft.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(arg));
                }
                case "type" -> {
                    for (char c : unescape(arg).toCharArray()) {
                        if (minecraft.screen != null) minecraft.screen.charTyped(c, 0);
                    }
                }
                case "screen" -> print("screen: " + (minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName()
                        + " \"" + minecraft.screen.getTitle().getString() + "\""));
                case "frame" -> frame = renderFrame();
                default -> print("unknown command: " + parts[0]);
            }
            minecraft.runAllTasks();
            if (frame == null) renderFrame();
            else frame.draws.forEach(draw -> print("draw: " + draw));
        } catch (RuntimeException e) {
            print("error: " + e);
            e.printStackTrace();
        }
    }

    private static GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
        if (minecraft.player != null) minecraft.gui.render(graphics, minecraft.getDeltaTracker());
        Screen screen = minecraft.screen;
        // The game posts ScreenEvent.Render.Post after the screen draws, but none is posted here.
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, mouseX, mouseY, 1.0F)).isCanceled()) {
            screen.render(graphics, mouseX, mouseY, 1.0F);
        }
        return graphics;
    }

    private static LocalPlayer player() {
        if (minecraft.player == null) throw new IllegalStateException("not in a world: join a server first");
        return minecraft.player;
    }

    private static void join(String host) {
        if (minecraft.player != null) leave();
        Connection connection = new Connection(host);
        minecraft.player = new LocalPlayer(minecraft, new ClientPacketListener(minecraft, connection));
        print("joined " + host);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(connection));
    }

    private static void leave() {
        LocalPlayer player = player();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player.connection.getConnection()));
        minecraft.player = null;
        minecraft.setScreen(null);
        print("left the server");
    }

    private static void sound(String[] args) {
        Holder<SoundEvent> sound = Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.parse(args[0])));
        SoundSource source = SoundSource.valueOf(args[1].toUpperCase(Locale.ROOT));
        float volume = Float.parseFloat(args[2]);
        if (args.length > 3 && args[3].equals("entity")) {
            receive(new ClientboundSoundEntityPacket(sound, source, 1, volume, 1.0F, 0L));
        } else {
            receive(new ClientboundSoundPacket(sound, source, 0, 64, 0, volume, 1.0F, 0L));
        }
    }

    private static void receive(Packet<ClientPacketListener> packet) {
        player().connection.getConnection().receive(packet, player().connection);
    }

    /** With a screen open the screen gets the key; otherwise the mappings bound to it go down. */
    private static void key(int code) {
        if (minecraft.screen != null) {
            minecraft.screen.keyPressed(code, 0, 0);
        } else {
            minecraft.options.keyMappings.stream().filter(m -> m.matches(code, 0)).forEach(m -> m.setDown(true));
        }
        // The game also posts ScreenEvent.KeyPressed Pre and Post around the screen's handler, but
        // this stub posts only InputEvent.Key.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(code));
        minecraft.options.keyMappings.forEach(m -> m.setDown(false));
    }

    private static void bind(String[] args) {
        KeyMapping mapping = minecraft.options.keyMappings.stream()
                .filter(m -> m.getName().equals(args[0]) || m.getName().endsWith("." + args[0])).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no key mapping " + args[0]));
        mapping.setKey(keyCode(args[1]));
        print("bound " + mapping.getName() + " to " + keyName(mapping.getKey()));
    }

    private static int keyCode(String name) {
        Integer code = KEY_NAMES.get(name.toLowerCase(Locale.ROOT));
        if (code == null) throw new IllegalArgumentException("unknown key " + name);
        return code;
    }

    private static String keyName(int code) {
        return KEY_NAMES.entrySet().stream().filter(e -> e.getValue() == code).map(Map.Entry::getKey).findFirst().orElse("none");
    }

    private static void open(String what) {
        Screen screen = switch (what) {
            case "inventory" -> new InventoryScreen(player());
            case "crafting" -> new CraftingScreen(new CraftingMenu(player().getInventory()), Component.literal("Crafting"));
            case "chat" -> new ChatScreen("");
            case "sounds" -> new SoundOptionsScreen(minecraft.screen);
            case "config" -> ModList.get().getModContainerById("castiainvtools").orElseThrow()
                    .getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                    .createScreen(ModList.get().getModContainerById("castiainvtools").orElseThrow(), minecraft.screen);
            default -> {
                Matcher rows = Pattern.compile("(.*?)\\s+([1-6])").matcher(what);
                int rowCount = rows.matches() ? Integer.parseInt(rows.group(2)) : 3;
                chest = new SimpleContainer(rowCount * 9);
                yield new ContainerScreen(new ChestMenu(rowCount, chest, player().getInventory()),
                        Component.literal(rows.matches() ? rows.group(1) : what));
            }
        };
        minecraft.setScreen(screen);
    }

    /** item SLOT [tier=..] [id=..] [name=..] [color=..]; SLOT is an inventory index or chest:N; "item SLOT empty" clears it. */
    private static void item(String arg) {
        String[] parts = arg.split("\\s+", 2);
        String data = parts.length > 1 ? parts[1] : "";
        ItemStack stack = data.equals("empty") ? ItemStack.EMPTY : new ItemStack();
        Map<String, String> values = new HashMap<>();
        Matcher matcher = ITEM_DATA.matcher(data);
        while (matcher.find()) values.put(matcher.group(1), matcher.group(2));
        if (values.containsKey("tier") || values.containsKey("id")) {
            CompoundTag bukkit = new CompoundTag();
            if (values.containsKey("tier")) bukkit.putString("oxywire:item_tier", values.get("tier"));
            if (values.containsKey("id")) bukkit.putString("oxywire:item_id", values.get("id"));
            CompoundTag tag = new CompoundTag();
            tag.put("PublicBukkitValues", bukkit);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        if (values.containsKey("name")) {
            MutableComponent name = Component.literal(values.get("name"));
            if (values.containsKey("color")) name.withStyle(Style.EMPTY.withColor(TextColor.parseColor(values.get("color")).result().orElseThrow()));
            stack.set(DataComponents.CUSTOM_NAME, Component.literal("").append(name));
        }
        if (parts[0].startsWith("chest:")) {
            if (chest == null || !(minecraft.screen instanceof ContainerScreen)) throw new IllegalStateException("no chest open");
            chest.setItem(Integer.parseInt(parts[0].substring(6)), stack);
        } else {
            player().getInventory().setItem(Integer.parseInt(parts[0]), stack);
        }
    }

    /** The InventoryHUD mod's own settings: active, vert, mini (true/false), x, y (px), hor (LEFT/MIDDLE/RIGHT), valign (TOP/CENTER/BOTTOM). */
    private static void inventoryHud(String[] args) {
        String value = args[1].toUpperCase(Locale.ROOT);
        switch (args[0]) {
            case "active" -> InventoryHUD.isActive = Boolean.parseBoolean(args[1]);
            case "vert" -> InventoryGui.invVert = Boolean.parseBoolean(args[1]);
            case "mini" -> InventoryGui.invMini = Boolean.parseBoolean(args[1]);
            case "x" -> InventoryGui.invX = Integer.parseInt(args[1]);
            case "y" -> InventoryGui.invY = Integer.parseInt(args[1]);
            case "hor" -> InventoryGui.InvAligns.HorAlign = InventoryGui.InvAligns.Horizontal.valueOf(value);
            case "valign" -> InventoryGui.InvAligns.VertAlign = InventoryGui.InvAligns.Vertical.valueOf(value);
            default -> throw new IllegalArgumentException("unknown InventoryHUD setting " + args[0]);
        }
    }

    /** A left press and release at the mouse; InputEvent.MouseButton.Pre comes before the screen gets it. */
    private static void click(boolean shift) {
        minecraft.setLastInputType(InputType.MOUSE);
        if (shift) minecraft.getWindow().keysDown.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        try {
            // The game also posts ScreenEvent.MouseButtonPressed and Released events around the
            // screen's handlers, and InputEvent.MouseButton.Post after each, but only the Pre
            // events are posted here.
            if (!NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, GLFW.GLFW_PRESS)).isCanceled() && minecraft.screen != null) {
                minecraft.screen.mouseClicked(mouseX, mouseY, 0);
            }
            if (!NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, GLFW.GLFW_RELEASE)).isCanceled() && minecraft.screen != null) {
                minecraft.screen.mouseReleased(mouseX, mouseY, 0);
            }
        } finally {
            minecraft.getWindow().keysDown.remove(GLFW.GLFW_KEY_LEFT_SHIFT);
        }
    }

    /** Reads \\uXXXX escapes, as a server's glyph characters are typed. */
    private static String unescape(String text) {
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        return matcher.appendTail(result).toString();
    }
}
