package model;

/** The name the quote lists give a product's quote record ({@link for_.DataItem}). */
public class Quote extends for_.DataItem {
}
