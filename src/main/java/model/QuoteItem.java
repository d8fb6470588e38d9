package model;

/** A quote of the home quote grid: the quote record ({@link for_.Quote}) that the quote lists hold. */
public class QuoteItem extends for_.Quote {
}
