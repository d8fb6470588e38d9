package substantial;

/** The close form's trade session: the form makes one as it sets up and asks nothing of it. */
public class Session {
}
