package data;

/** A community post as its detail screen reads it: a server record ({@link for_.Record}) kept for the screen by the list that opens it. */
public class Record extends for_.Record {

    /** The record comes ready from the list that kept it: nothing is left to read in. */
    public void prepare() {
    }
}
