package many;

/** A data set of a chart as a K-line chart reads it: the axis its values stand on, how many entries, each entry. */
public interface JetSelf {

    overlook.ValueAxis.Dependency oligarchic();

    int enthrallment();

    valuable.ChartEntry toluate(int index);
}
