package profile;

/** The name the order list gives the profit formatter {@link ProfitFormatter}. */
public class NumberFormatter extends ProfitFormatter {
}
