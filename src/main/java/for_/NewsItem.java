package for_;

/** One news record of a news list, {@link DataItem}. */
public class NewsItem extends DataItem {
}
