/*
 * Installs a Factory2 on an inflater. The framework throws IllegalStateException if that inflater
 * already has a factory.
 */
package mountain;

import android.view.LayoutInflater;

public final class FactoryInstaller {
    public static void setFactory(LayoutInflater layoutInflater,
                                  LayoutInflater.Factory2 factory) {
        layoutInflater.setFactory2(factory);
    }


}
