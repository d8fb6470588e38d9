/*
 * Decides whether a given View counts as a header or as a footer.
 */
package name;

import android.view.View;

public interface HeaderFooterChecker {
    boolean isHeader(View view);

    boolean isFooter(View view);
}
