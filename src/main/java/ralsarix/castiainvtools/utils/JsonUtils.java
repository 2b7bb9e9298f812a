/*
 * Persists a player's job earnings as JSON, one file per month named yyyy-MM.json, each holding a
 * 'month' total and a 'data' object of per-day amounts. initForPlayer must run first, because
 * every load and save builds file names from the static path it sets. loadValues fills JobEarnings
 * with the current month's daily and monthly values, then with the sum of 'month' across all month
 * files. saveValues regroups the in-memory daily entries by month and rewrites each month's file
 * through a temp file and an atomic move. Read and write errors are printed and swallowed.
 */
package ralsarix.castiainvtools.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import ralsarix.castiainvtools.utils.jobs.JobEarnings;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.neoforged.fml.loading.FMLPaths;

public class JsonUtils {
    private static String path;

    public static void initForPlayer(UUID playerUUID) {
        // The path ends with a slash so month file names can be appended directly. All earnings
        // for this season sit in one folder per player UUID.
        path = String.format("%s/%s/%s/", FMLPaths.CONFIGDIR.get(), "CastiaInventoryTools/income/season3", playerUUID.toString());
    }

    public static void loadValues(JobEarnings earnings) {
        loadMonthData(earnings);
        loadOverallValue(earnings);
    }

    private static void loadMonthData(JobEarnings earnings) {
        String currentMonth = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime()); // Current month in format yyyy-MM
        String filePath = path + currentMonth + ".json";

        // Both maps are created outside the try, so a missing or unreadable file still replaces
        // the earnings with empty maps. The month map only ever holds the current month's key.
        Map<String, Double> dailyDataMap = new HashMap<>();
        Map<String, Double> monthValueMap = new HashMap<>();
        try {
            String content = new String(Files.readAllBytes(Paths.get(filePath)));
            JsonElement jsonElement = JsonParser.parseString(content);
            JsonObject rootNode = jsonElement.getAsJsonObject();


            // Retrieve the month value
            double monthValue = rootNode.get("month").getAsDouble();
            monthValueMap.put(currentMonth, monthValue); // Store the month value

            // Retrieve the daily data nodes
            JsonObject dailyDataNode = rootNode.getAsJsonObject("data");
            Set<Map.Entry<String, JsonElement>> entries = dailyDataNode.entrySet();

            for (Map.Entry<String, JsonElement> entry : entries) {
                dailyDataMap.put(entry.getKey(), entry.getValue().getAsDouble()); // Store daily data key-value pairs
            }
        } catch (IOException | JsonParseException | IllegalStateException e) {
            e.printStackTrace();
        }

        earnings.setDailyIncome(dailyDataMap);
        earnings.setMonthlyIncome(monthValueMap);
    }

    private static void loadOverallValue(JobEarnings earnings) {
        double overallValue = 0;
        // Get the list of all month files and sum up the monthly value for each processed month
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(Paths.get(path), "*.json")) {
            for (Path file : stream) {
                String fileName = file.getFileName().toString();
                if (!fileName.matches("\\d{4}-\\d{2}\\.json")) // Skip files that do not match the pattern
                    continue;

                // Each file has its own try, so an unreadable file is skipped while the rest still
                // add to the total. A file without 'month' adds nothing.
                try {
                    String content = new String(Files.readAllBytes(file));
                    JsonElement jsonElement = JsonParser.parseString(content);
                    JsonObject rootNode = jsonElement.getAsJsonObject();
                    if (rootNode.has("month")) overallValue += rootNode.get("month").getAsDouble();
                } catch (IOException | JsonParseException | IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        earnings.setOverallValue(overallValue);
    }

    public static void saveValues(JobEarnings earnings) {
        saveMonthData(earnings);
    }

    private static void saveMonthData(JobEarnings earnings) {
        try {
            Map<String, Map<String, Double>> monthlyDataMap = new HashMap<>();

            // Group daily data by month
            for (Map.Entry<String, Double> entry : earnings.getDailyIncome().entrySet()) {
                // Daily keys are expected as yyyy-MM-dd: the first two dash-separated parts form
                // the month key, so each key needs at least one dash.
                String[] dateParts = entry.getKey().split("-");
                String monthKey = dateParts[0] + "-" + dateParts[1];
                monthlyDataMap.computeIfAbsent(monthKey, k -> new HashMap<>()).put(entry.getKey(), entry.getValue());
            }

            // Write each month's data to a separate file
            for (Map.Entry<String, Map<String, Double>> monthEntry : monthlyDataMap.entrySet()) {
                String month = monthEntry.getKey();
                String filePath = path + month + ".json";

                JsonObject rootNode = new JsonObject();
                // The total comes from the monthly map under the same yyyy-MM key. If that key is
                // absent, Gson writes 'month' as JSON null.
                rootNode.addProperty("month", earnings.getMonthlyIncome().get(month));

                JsonObject dailyDataNode = new JsonObject();
                for (Map.Entry<String, Double> entry : monthEntry.getValue().entrySet())
                    dailyDataNode.addProperty(entry.getKey(), entry.getValue());


                rootNode.add("data", dailyDataNode);

                writeToFile(filePath, rootNode.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeToFile(String filePath, String content) throws IOException {
        Path path = Paths.get(filePath);
        Path tempPath = Paths.get(filePath + ".tmp");

        // Creates the player folder on the first save, so a new player or season works.
        Files.createDirectories(path.getParent());


        // Writing to a temp file first keeps the real file from ever being seen half-written.
        // TRUNCATE_EXISTING clears any temp file left by an interrupted save.
        try (FileChannel channel = FileChannel.open(tempPath, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE)) {
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            channel.write(ByteBuffer.wrap(bytes));
            // force(true) flushes data and metadata to storage before the rename, so the moved
            // file holds the full content.
            channel.force(true);
        }

        // ATOMIC_MOVE replaces the old file in one step. On a file system without atomic moves
        // this throws an IOException and leaves the temp file in place.
        Files.move(tempPath, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
