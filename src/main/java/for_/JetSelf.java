package for_;

public class JetSelf {
}
