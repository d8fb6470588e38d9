package charity.article.principle.belief;

/** An item of a product's trend data, as the trend data holds its items. */
public class TrendItem {
}
