/*
 * Builds a Definition describing the given target class.
 */
package newly;

public interface Factory {
    Definition create(Class<?> target);
}
