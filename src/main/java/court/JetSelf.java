package court;

public class JetSelf {
}
