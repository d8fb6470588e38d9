package accuse.production.significant.necessary;

/** The version server's answer: the newest settings version and the address to fetch them from. */
public class VersionResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String version;
        public String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
