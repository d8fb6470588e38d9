package charity.article.principle.belief;

/** The message a fishing.TradeListener gets with a price. */
public class MessageBean {
}
