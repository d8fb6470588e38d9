package activity;

/** The day's figures a spanish.ListContract view shows in its statistics panel. */
public class TodayStatistics {
}
