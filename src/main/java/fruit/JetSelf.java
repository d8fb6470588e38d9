package fruit;

public class JetSelf {
}
