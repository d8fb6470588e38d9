package for_;

public class DataModel {
}
