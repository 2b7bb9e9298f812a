package ralsarix.castiainvtools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * Drives the stand-in client in this JVM as a player would: start it, then type commands.
 */
public final class Client {
    private Client() {
    }

    public static void start(Path gameDir) throws Exception {
        start(gameDir, "Player", false);
    }

    public static void start(Path gameDir, String userName, boolean inventoryHud) throws Exception {
        Main.out = System.out;
        Main.start(gameDir, userName, inventoryHud);
    }

    /** Runs the commands and returns what the client printed. */
    public static String run(String... commands) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Main.out = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        try {
            for (String command : commands) Main.command(command);
        } finally {
            Main.out = System.out;
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
