/*
 * A single global, mutable boolean switch that starts out disabled.
 */
package switch_;

public class FeatureFlags {
    public static boolean enabled = false;
}
