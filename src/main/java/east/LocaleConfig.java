package east;

/** The language and the time zone (whole hours from GMT) that quotes and times are shown in; the device's zone until one is picked. */
public class LocaleConfig {
    public static LocaleConfig instance = new LocaleConfig();

    public String language = "";
    public int timeZone = java.util.TimeZone.getDefault().getRawOffset() / 3600000;

    public static LocaleConfig getInstance() {
        return instance;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
