package bite;

public class ClassicJacket {
}
