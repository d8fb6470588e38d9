package both;

public class CycleRegion {
}
