package paint.darkness.function.roll;

/** The server's answer with an introduction's pages: each a title (a tab of the intro dialog) and its HTML content. */
public class IntroTypeResult {

    public static class Data {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
