/*
 * Immutable pair of one payout amount and the millisecond time at which it was recorded.
 */
package ralsarix.castiainvtools.utils.jobs;

public class Income {
    final long time;
    final double value;

    public Income(double value, long time) {
        this.time = time;
        this.value = value;
    }
}
