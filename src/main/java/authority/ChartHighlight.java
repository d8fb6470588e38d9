package authority;

public class ChartHighlight {
}
