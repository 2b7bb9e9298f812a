/*
 * Turns chat payout messages into running job-income statistics. handleMessage matches a payout
 * line and passes the amount to addIncome. addIncome appends it to a one-hour list, raises the
 * session and overall totals, merges it into day- and month-keyed maps, and saves through
 * JsonUtils at most once per configured delay. getStats calls calculateIncome to prune the hour
 * list and recompute the hour, custom-minute and seven-day figures, then returns them as
 * label/value pairs. The daily and monthly maps are assigned only through their setters, so they
 * must be set before handleMessage or getStats runs.
 */
package ralsarix.castiainvtools.utils.jobs;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobEarnings {
    private static JobEarnings instance;
    private final ConfigValues configValues;

    /**
     * Group 1 captures the dollar amount. The xp figure must be present but is discarded, and
     * find() lets the match start anywhere in the message. The class accepts any run of digits and
     * dots, so a capture with two dots makes Double.parseDouble throw NumberFormatException out of
     * handleMessage.
     */
    final Pattern PATTERN = Pattern.compile("\uE08A You received \\$([0-9.]+) and [0-9.]+xp");
    final DateTimeFormatter DAY_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    final DateTimeFormatter MONTH_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM");
    /**
     * Both day formatters produce the same yyyy-MM-dd text in the default time zone, so the
     * seven-day loop looks up exactly the keys today() writes.
     */
    final SimpleDateFormat SIMPLE_DAY_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Payouts from about the last hour. Entries older than 3,600,000 ms are pruned only when
     * addIncome or calculateIncome runs.
     */
    List<Income> lastHourIncome = new ArrayList<Income>() ;
    /**
     * Running totals keyed by day (yyyy-MM-dd) and by month (yyyy-MM); both stay null until their
     * setters are called.
     */
    Map<String, Double> dailyIncome;
    Map<String, Double> monthlyIncome;
    
    /**
     * The hour, custom-window and week figures are written only by calculateIncome, so they stay
     * stale until getStats next runs.
     */
    private double lastHourAmount = 0;
    private double lastHourAverage = 0;
    private double lastMinutesAmount = 0;
    private double lastMinutesAverage = 0;
    /**
     * Starts at zero for each instance and has no setter. overallIncome is set by setOverallValue
     * and grows with every payout.
     */
    private double sessionIncome = 0;
    private double overallIncome;
    private double lastWeekIncome = 0;

    /**
     * A value of zero makes the first payout after construction save at once, because the time
     * since the epoch far exceeds the delay.
     */
    private long lastSaveTime = 0;

    public JobEarnings(ConfigValues configValues) {
        this.configValues = configValues;
        JsonUtils.loadValues(this);
    }

    /**
     * Replaces any earlier instance; getInstance returns null until this has run.
     */
    public static JobEarnings initialize(ConfigValues configValues) {
        instance = new JobEarnings(configValues);
        return instance;
    }

    public static JobEarnings getInstance() {
        return instance;
    }

    /**
     * Returns true only when the message held a payout, and only after that payout has been
     * recorded.
     */
    public boolean handleMessage(String message) {
        Matcher matcher = PATTERN.matcher(message);

        if (matcher.find()) {
            addIncome(Double.parseDouble(matcher.group(1)));

            return true;
        }

        return false;
    }

    public void save() {
        JsonUtils.saveValues(this);
    }

    public void setDailyIncome(Map<String, Double> map) {
        dailyIncome = map;
    }

    public void setMonthlyIncome(Map<String, Double> map) {
        monthlyIncome = map;
    }

    public void setOverallValue(double amount) {
        overallIncome = amount;
    }

    public Map<String, Double> getDailyIncome() {
        return dailyIncome;
    }

    public Map<String, Double> getMonthlyIncome() {
        return monthlyIncome;
    }

    public double getOverallIncome() {
        return overallIncome;
    }

    /**
     * Refreshes the derived figures for the current moment, then returns nine {label, value}
     * arrays. The month and today entries fall back to 0.0 when no income exists for their key.
     */
    public Object[] getStats() {
        long time = System.currentTimeMillis();
        calculateIncome(time);

        return new Object[]{
            new Object[]{"Overall income", overallIncome},
            new Object[]{"Session income", sessionIncome},
            new Object[]{"Last hour income", lastHourAmount},
            new Object[]{"Average in last hour", lastHourAverage},
            new Object[]{String.format("Last %d minutes income", configValues.jobStatsCustomValue), lastMinutesAmount},
            new Object[]{String.format("Average in %d minutes", configValues.jobStatsCustomValue), lastMinutesAverage},
            new Object[]{"This month income", monthlyIncome.getOrDefault(month(time), 0.0)},
            new Object[]{"Last 7 days income", lastWeekIncome},
            new Object[]{"Today's income", dailyIncome.getOrDefault(today(time), 0.0)},
        };
    }

    private void addIncome(double amount) {
        long currentTime = System.currentTimeMillis();
        lastHourIncome.add(new Income(amount, currentTime));
        sessionIncome += amount;
        overallIncome += amount;

        // The test is strictly greater than one hour, so an entry exactly 3,600,000 ms old
        // survives.
        lastHourIncome.removeIf(i -> currentTime - i.time > 3600000);

        // merge with Double::sum creates the key on a new day or month and adds to it otherwise.
        dailyIncome.merge(today(currentTime), amount, Double::sum);
        monthlyIncome.merge(month(currentTime), amount, Double::sum);

        // With jobStatsSaveDelay 5 the threshold is 300,000 ms. A payout 4 minutes after the last
        // save does not save, while one 6 minutes after does, and only then is lastSaveTime
        // advanced.
        if (currentTime - lastSaveTime > (configValues.jobStatsSaveDelay * 60000L)) {
            save();
            lastSaveTime = currentTime;
        }
    }

    private void calculateIncome(long currentTime) {
        lastHourIncome.removeIf(i -> currentTime - i.time > 3600000);

        lastHourAmount = lastHourIncome.stream().mapToDouble(i -> i.value).sum();
        // The average is per payout, not per minute: three payouts summing 30 give 10.
        lastHourAverage = lastHourIncome.isEmpty() ? 0 : lastHourAmount / lastHourIncome.size();

        // Casting before multiplying keeps the product in long, so a value of 15 gives 900,000 ms.
        // The window is filtered from the already-pruned hour list, so settings above 60 still
        // cover at most one hour.
        long minutesMillis = 60000 * (long) configValues.jobStatsCustomValue;

        double[] lastMinutes = lastHourIncome.stream().filter(i -> currentTime - i.time <= minutesMillis).mapToDouble(i -> i.value).toArray();

        lastMinutesAmount = Arrays.stream(lastMinutes).sum();
        lastMinutesAverage = lastMinutes.length == 0 ? 0 : lastMinutesAmount / lastMinutes.length;

        // Resets first so repeated calls don't accumulate, then sums today and the six preceding
        // calendar days. Calendar reads the clock itself rather than using currentTime.
        lastWeekIncome = 0;
        Calendar now = Calendar.getInstance();

        for (int i = 0; i < 7; i++) {
            lastWeekIncome += dailyIncome.getOrDefault(SIMPLE_DAY_FORMATTER.format(now.getTime()), 0.0);
            now.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    /**
     * Converts epoch millis to a local date in the system default zone, so day and month
     * boundaries follow the machine's clock settings.
     */
    private String today(long time) {
        return DAY_FORMATTER.format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    private String month(long time) {
        return MONTH_FORMATTER.format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate());
    }
}
