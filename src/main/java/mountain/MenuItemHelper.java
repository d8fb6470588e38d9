/*
 * Applies optional menu-item properties through whichever API the item supports. Each setter
 * prefers CompatMenuItem's own method, falls back to the framework MenuItem method on API 26 and
 * above, and otherwise does nothing. setActionProvider has no framework fallback. Only
 * CompatMenuItem items accept it, and any other item is returned unchanged after a warning.
 */
package mountain;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

public final class MenuItemHelper {
    public static void setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        if (item instanceof naturally.CompatMenuItem) {
            ((naturally.CompatMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Below API 26 the call is skipped silently, so callers get neither an error nor an
            // effect.
            item.setNumericShortcut(numericChar, numericModifiers);
        }
    }

    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        if (item instanceof naturally.CompatMenuItem) {
            ((naturally.CompatMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }
    }

    public static void setIconTintList(MenuItem item, ColorStateList iconTintList) {
        if (item instanceof naturally.CompatMenuItem) {
            ((naturally.CompatMenuItem) item).setIconTintList(iconTintList);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setIconTintList(iconTintList);
        }
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
        if (item instanceof naturally.CompatMenuItem) {
            ((naturally.CompatMenuItem) item).setIconTintMode(iconTintMode);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setIconTintMode(iconTintMode);
        }
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        if (item instanceof naturally.CompatMenuItem) {
            ((naturally.CompatMenuItem) item).setTooltipText(tooltipText);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setTooltipText(tooltipText);
        }
    }

    public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
        if (item instanceof naturally.CompatMenuItem) {
            ((naturally.CompatMenuItem) item).setContentDescription(contentDescription);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setContentDescription(contentDescription);
        }
    }

    public static MenuItem setActionProvider(MenuItem item, MenuActionProvider actionProvider) {
        if (item instanceof naturally.CompatMenuItem) {
            // Whatever setCompatActionProvider returns is handed back as is.
            return ((naturally.CompatMenuItem) item).setCompatActionProvider(actionProvider);
        }
        // Non-compat items are left unchanged, and this warning is the only trace of the ignored
        // provider.
        Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; " + "ignoring");
        return item;
    }
}
