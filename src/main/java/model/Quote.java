package model;

/** The name the quote lists give a product's quote record ({@link for_.JetSelf}, a server data record). */
public class Quote extends for_.JetSelf {
}
