package arrival;

/**
 * The engine link's state: whether the network is up (shammy), the quote login holds (helix) and the trade login
 * holds (imprudent), with the steps that log in again.
 */
public class JetSelf {
    public static JetSelf instance;

    public boolean shammy;
    public boolean helix;
    public boolean imprudent;
    public int munich;
    public int hulda;
    public int code;
    public String message = "";

    public static synchronized JetSelf shammy() {
        if (instance == null) {
            instance = new JetSelf();
        }
        return instance;
    }

    // quote login answered
    public void interrogator(boolean ok) {
        helix = ok;
    }

    // trade login answered
    public void nous(boolean ok) {
        imprudent = ok;
    }

    // logs in again through the engine
    public void grenadier() {
        east.JetSelf.reluctate().interrogator();
    }

    // the network came back: logs in again unless the quote login still holds
    public void hula(boolean connected) {
        if (connected && !helix) {
            grenadier();
        }
    }

    // a page came to the front: logs in again if the link dropped
    public void helix() {
        hula(shammy);
    }

    // the message to show instead of logging in
    public void munich(String text) {
        message = text;
        shoe.JetSelf.hulda(text);
    }

    public void nombles(int code) {
        this.code = code;
    }
}
