package for_;

public class Quote {
}
