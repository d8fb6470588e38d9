package nut;

/** A series of a line chart as its fill is worked out: its highest and its lowest y value. */
public interface DataSeries {

    float getMaxY();

    float getMinY();
}
