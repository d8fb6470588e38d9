package glance;

public class JetSelf {
}
