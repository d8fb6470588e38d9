/*
 * A single yes-or-no test applied to a Frame.
 */
package name;

public interface ContentChecker {
    boolean check(Frame plan);
}
