package afternoon;

/** Whether the screens' first-use tips are held back for now. */
public class TipsState {

    public static boolean blocked = false;
}
