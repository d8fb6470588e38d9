package handful;

public class DataPoint {
}
