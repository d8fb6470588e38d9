package infection;

/** The name some requests give the device's facts, {@link JetSelf}. */
public class Devices extends JetSelf {
}
