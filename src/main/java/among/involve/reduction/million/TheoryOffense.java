/*
 * Extends EnsureActivist with two string fields, data and ext.
 */
package among.involve.reduction.million;

import effective.key.introduce.EnsureActivist;

public class TheoryOffense extends EnsureActivist {
    public String data;
    public String ext;
}
