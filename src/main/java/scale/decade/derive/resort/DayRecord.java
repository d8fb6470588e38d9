package scale.decade.derive.resort;

/** One of the day's records a spanish.ListContract view lists. */
public class DayRecord {
}
