package for_;

/** One news record of a news list, {@link DataItem}; the news screen reads it as a {@link JetSelf}. */
public class NewsItem extends JetSelf {
}
