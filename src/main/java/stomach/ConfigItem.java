package stomach;

/** One item of a many.BaseConfig. */
public class ConfigItem {
}
