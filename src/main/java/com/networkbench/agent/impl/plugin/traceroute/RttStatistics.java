package com.networkbench.agent.impl.plugin.traceroute;

/** Statistics of the round-trip times of a ping run. */
public class RttStatistics {
    // Population standard deviation: the jitter of the round trips.
    public double stdDev(double[] values) {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        double mean = sum / values.length;
        double squares = 0;
        for (double value : values) {
            squares += (value - mean) * (value - mean);
        }
        return Math.sqrt(squares / values.length);
    }
}
