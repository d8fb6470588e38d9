package recent;

/** Names of the home menu's trade entry icons in the app's assets (rough.ChannelAdapter): the trade entry, and the demo trade entry while its tip shows. */
public class ChannelIcons {

    public static String tradeIcon = "channel_trade.png";
    public static String demoTradeIcon = "channel_trade_demo.png";
}
