package calculate;

/** KDJ lines in the server's form of {@link BollData}: at each labelled time its K, D and J values. */
public class KdjData extends BollData {
}
