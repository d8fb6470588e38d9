package model;

/** The name the order forms give a server data record ({@link for_.DataItem}): a quote or a trade's answer. */
public class TradeData extends for_.DataItem {
}
