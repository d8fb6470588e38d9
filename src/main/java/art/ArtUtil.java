package art;

/** The app's about page as the server describes it: its icon, its text and its link. */
public class ArtUtil {
    public static final ArtUtil instance = new ArtUtil();

    public Detail detail = new Detail();

    public static ArtUtil instance() {
        return instance;
    }

    public static class Detail {
        public int iconRes;
        public String content;
        public String link;

        public int getIconRes() {
            return iconRes;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }
    }
}
