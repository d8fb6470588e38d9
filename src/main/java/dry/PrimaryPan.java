package dry;

public class PrimaryPan {
}
