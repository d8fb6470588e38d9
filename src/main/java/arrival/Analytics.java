package arrival;

/** The name the quote type page gives the engine link's state {@link JetSelf}: helix() logs in again if the link dropped. */
public class Analytics extends JetSelf {
}
