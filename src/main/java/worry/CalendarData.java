package worry;

/** The calendar's rows: each a figure, an event or a holiday, as its type says. */
public class CalendarData {

    /** One row, with the fields its screens read (the list screens know it by other field names too). */
    public static class Entry {
        public static final int DATA = 1;
        public static final int EVENT = 2;
        public static final int VACATION = 3;

        public int type;
        public String time;
        public int rate;
        public String name;
        public String eventName;
        public String country;
        public String colorKey;
        public String category;
        public String lastValue;
        public String previousValue;
        public String publishedValue;
        public String remark;
        public int level;
        public String activityId;
        public String participationId;
        public int dayCount;

        public boolean isData() {
            return type == DATA;
        }

        public boolean isEvent() {
            return type == EVENT;
        }

        public boolean isVacation() {
            return type == VACATION;
        }

        public boolean isPrimary() {
            return isData();
        }

        public boolean isSecondary() {
            return isEvent();
        }

        public boolean isTertiary() {
            return isVacation();
        }

        public boolean isRoute() {
            return isData();
        }

        public boolean isFree() {
            return isEvent();
        }

        public boolean isPaid() {
            return isVacation();
        }
    }
}
