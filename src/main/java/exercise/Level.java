/*
 * A ladder of levels 0 to 10, with the odd ones and L10B flagged; next and previous step between
 * an unflagged entry and its flagged neighbour, and isBefore orders two levels.
 */
package exercise;

public class Level {
    public final int level;
    public final boolean flag;

    public Level(int level, boolean flag) {
        this.level = level;
        this.flag = flag;
    }

    public static final Level L0 = new Level(0, false);
    public static final Level L1 = new Level(1, true);
    public static final Level L2 = new Level(2, false);
    public static final Level L3 = new Level(3, true);
    public static final Level L4 = new Level(4, false);
    public static final Level L5 = new Level(5, true);
    public static final Level L6 = new Level(6, false);
    public static final Level L7 = new Level(7, true);
    public static final Level L8 = new Level(8, false);
    public static final Level L9 = new Level(9, true);
    public static final Level L10 = new Level(10, false);
    public static final Level L10B = new Level(10, true);

    /**
     * Array position equals level for L0 to L10, while L10B sits at position 11 and shares level
     * 10.
     */
    public static final Level[] LEVELS = new Level[]{
            L0, L1, L2, L3, L4, L5, L6, L7, L8, L9, L10, L10B
    };

    /**
     * Unflagged levels move one position up, e.g. L4 to L5 and L10 to L10B; flagged ones stay
     * where they are.
     */
    public Level next(){
        if(this.flag) return this;
        return LEVELS[this.level + 1];
    }

    public Level previous(){
        if(!this.flag){
            return this;
        }
        // indexOf finds this constant's array position, so L10B at position 11 steps back to L10.
        Level level = LEVELS[java.util.Arrays.asList(LEVELS).indexOf(this) - 1];
        if(!level.flag){
            return level;
        }
        return L0;
    }

    /**
     * On equal level numbers only an unflagged level or L9 counts as before, so L10.isBefore(L10B)
     * is true and L10B.isBefore(L10) is false.
     */
    public boolean isBefore(Level target){
        return this.level < target.level || (!this.flag || L9 == this) && this.level == target.level;
    }
}
