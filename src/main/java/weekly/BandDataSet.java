package weekly;

/** The bars of a band (bar) chart's data set, as assure.BandRenderer reads them. */
public interface BandDataSet {

    int getEntryCount();

    stomach.BandEntry getEntryForIndex(int index);
}
