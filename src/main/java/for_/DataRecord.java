package for_;

public class DataRecord {
}
