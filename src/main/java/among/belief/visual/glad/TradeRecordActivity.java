package among.belief.visual.glad;

/** The trade record screen: it hosts the record pages (beyond.HistoryRecordFragment) and shows the sums each page loads. */
public abstract class TradeRecordActivity extends conflict.BaseActivity {

    public abstract void showSummary(String total, String income, String expense);
}
