package authority;

public class Highlight {
}
