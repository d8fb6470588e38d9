package glance;

public class Session {
}
