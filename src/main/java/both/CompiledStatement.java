package both;

/**
 * A compiled statement that can be executed.
 */
public interface CompiledStatement extends SqlStatement {
    int executeUpdateDelete();
    long executeInsert();
}
