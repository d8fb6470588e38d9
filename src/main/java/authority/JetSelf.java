package authority;

public class JetSelf {
}
