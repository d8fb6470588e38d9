package constant;

public class JetSelf {
}
