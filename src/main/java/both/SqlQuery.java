package both;

/**
 * Represents an SQL query with binding arguments
 */
public interface SqlQuery {

    String sql();

    void bindArgs(SqlStatement statement);

}
