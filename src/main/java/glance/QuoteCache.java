package glance;

public class QuoteCache {
}
