package glance;

public class QuoteManager {
}
