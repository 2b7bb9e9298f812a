/*
 * Exercises JobEarnings through its singleton after a fresh Client.start. It tests the message
 * pattern that decides what counts as income, and the time windows getStats reports, fed by
 * writing straight into the package-visible income collections.
 */
package ralsarix.castiainvtools.utils.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ralsarix.castiainvtools.Client;

import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The income pattern and the windows the earnings screen shows.
 */
class JobEarningsTest {
    @TempDir
    Path gameDir;

    @Test
    void patternNeedsTheGlyphAndAnAmount() throws Exception {
        Client.start(gameDir);
        JobEarnings earnings = JobEarnings.getInstance();
        // Text before the glyph and a decimal xp are both allowed; true means the income was
        // counted.
        assertTrue(earnings.handleMessage("[Skills] \uE08A You received $3.25 and 12.5xp"));
        // No glyph, then no amount: both give false and add nothing, so the total stays at 3.25.
        assertFalse(earnings.handleMessage("You received $3.25 and 12xp"));
        assertFalse(earnings.handleMessage("\uE08A You received $ and 12xp"));
        assertEquals(3.25, earnings.getOverallIncome());
    }

    @Test
    void windowsCountOnlyTheIncomesInsideThem() throws Exception {
        Client.start(gameDir);
        JobEarnings earnings = JobEarnings.getInstance();
        long now = System.currentTimeMillis();
        // Incomes 61, 30 and 5 minutes old; the first is outside the hour.
        earnings.lastHourIncome.add(new Income(100, now - 61 * 60000L));
        earnings.lastHourIncome.add(new Income(2, now - 30 * 60000L));
        earnings.lastHourIncome.add(new Income(4, now - 5 * 60000L));
        earnings.dailyIncome.put(LocalDate.now().minusDays(6).toString(), 8.0);
        earnings.dailyIncome.put(LocalDate.now().minusDays(7).toString(), 16.0);
        earnings.monthlyIncome.put(LocalDate.now().minusMonths(1).toString().substring(0, 7), 32.0);

        // Each stats entry is an Object[] whose element 1 is the shown value, a Double.
        Object[] stats = earnings.getStats();
        double[] shown = new double[stats.length];
        for (int i = 0; i < stats.length; i++) shown[i] = (Double) ((Object[]) stats[i])[1];
        // 2 + 4 = 6 in the hour, averaged over its two incomes as 3; only the 4 falls in the last
        // 10 minutes.
        assertEquals(6.0, shown[2], "last hour");
        assertEquals(3.0, shown[3], "average in the last hour");
        assertEquals(4.0, shown[4], "last 10 minutes");
        assertEquals(4.0, shown[5], "average in 10 minutes");
        // The monthly map holds only last month, so this month shows 0.0.
        assertEquals(0.0, shown[6], "this month");
        // The day six back (8.0) counts; the day seven back (16.0) does not.
        assertEquals(8.0, shown[7], "last 7 days: today and the six before");
        assertEquals(2, earnings.lastHourIncome.size(), "older incomes are pruned");
    }
}
