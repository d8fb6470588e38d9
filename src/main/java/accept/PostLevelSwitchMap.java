/*
 * Builds two tables indexed by PostLevel ordinal that map DEFAULT, ATOMIC, UNDISPATCHED and LAZY
 * to 1 through 4. Code can then switch on these fixed numbers whatever order the enum declares.
 */
package accept;

public final class PostLevelSwitchMap {
    public static final int[] LEVEL_ORDINALS = new int[PostLevel.values().length];
    public static final int[] LEVEL_ORDINALS_SECONDARY;

    static {
        PostLevel defaultLevel = PostLevel.DEFAULT;
        LEVEL_ORDINALS[defaultLevel.ordinal()] = 1;
        PostLevel atomicLevel = PostLevel.ATOMIC;
        LEVEL_ORDINALS[atomicLevel.ordinal()] = 2;
        PostLevel undispatchedLevel = PostLevel.UNDISPATCHED;
        LEVEL_ORDINALS[undispatchedLevel.ordinal()] = 3;
        PostLevel lazyLevel = PostLevel.LAZY;
        LEVEL_ORDINALS[lazyLevel.ordinal()] = 4;
        // The second table gets the same four values, and any PostLevel constant not listed here
        // stays 0 in both tables.
        LEVEL_ORDINALS_SECONDARY = new int[PostLevel.values().length];
        LEVEL_ORDINALS_SECONDARY[defaultLevel.ordinal()] = 1;
        LEVEL_ORDINALS_SECONDARY[atomicLevel.ordinal()] = 2;
        LEVEL_ORDINALS_SECONDARY[undispatchedLevel.ordinal()] = 3;
        LEVEL_ORDINALS_SECONDARY[lazyLevel.ordinal()] = 4;
    }
}
