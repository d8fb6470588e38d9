package cool;

public class JetSelf {
}
