package conflict;

public class JetSelf {
}
