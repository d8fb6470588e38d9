package nut;

/** A line of a price chart (greatest.LineSeries) as its controller updates it point by point. */
public interface LineSet {

    void addPoint(valuable.ChartEntry entry);

    void removeLast();

    void clear();
}
