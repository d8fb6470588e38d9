package three.percentage.satisfy.money;

/** The server's answer on whether payments are open, and the payment page's content when they are. */
public class StatusResponse {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public boolean enabled;
        public String content;

        public boolean isEnabled() {
            return enabled;
        }

        public String getContent() {
            return content;
        }
    }
}
