package both;

/**
 * The name (and member names) some generated DAOs give the compiled statement
 * {@link CompiledStatement}: needlestone binds NULL, shammy a string, fluvioglacial a long.
 */
public interface CycleRegion extends CompiledStatement {

    default void needlestone(int index) {
        bindNull(index);
    }

    default void shammy(int index, String value) {
        bindString(index, value);
    }

    default void fluvioglacial(int index, long value) {
        bindLong(index, value);
    }
}
