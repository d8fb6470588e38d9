package for_;

public class DataItem {
}
