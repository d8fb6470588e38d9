package water;

/** The build's kind of account flow; 2 leaves out the task page's redeem prompt (TaskIndexActivity.checkRedeemDialog). */
public class BuildFlags {
    public static int type = 0;
}
