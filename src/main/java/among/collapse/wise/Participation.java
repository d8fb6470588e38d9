package among.collapse.wise;

/** The deposit page's record of the account's part in a deposit offer; the page keeps none yet. */
public class Participation {
}
