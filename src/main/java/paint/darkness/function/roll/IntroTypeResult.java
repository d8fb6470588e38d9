package paint.darkness.function.roll;

import java.util.ArrayList;
import java.util.List;

/** The server's answer with an introduction's pages: each a title (a tab of the intro dialog) and its HTML content. */
public class IntroTypeResult {
    public List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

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
