package sample;

/** One point of a day-line chart: its values on the primary (left) and secondary (right) line. */
public class SamplePoint {

    public float primaryValue;

    public float secondaryValue;
}
