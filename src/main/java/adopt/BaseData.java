package adopt;

/** The data a chart draws, of data sets of type T: what a chart's data provider hands out (getData()). */
public class BaseData<T> {

    public BaseData() {
    }
}
