/*
 * Creates a FooterComponent from a Context and its owning Frame.
 */
package name;

import android.content.Context;

public interface FooterFactory {
    FooterComponent create(Context context, Frame layout);
}
