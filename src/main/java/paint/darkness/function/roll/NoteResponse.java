package paint.darkness.function.roll;

/** A deposit note (guide, note or rule) as the server sends it. */
public class NoteResponse {
    public String content;

    public String getContent() {
        return content;
    }
}
