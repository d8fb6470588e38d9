package fruit;

public class ChartSettings {
}
