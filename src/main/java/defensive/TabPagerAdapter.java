package defensive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

/**
 * Pages of a tab bar: one fragment a tab, made on demand by the screen's provider from the tab's
 * key (its position) and index. The tab model is the screen's own list type; its count is read
 * from size() or getTabCount().
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public interface FragmentFactory {
        court.BaseFragment getFragment(String key, int position);
    }

    public interface PageProvider {
        court.BaseFragment getPage(String key, int position);
    }

    public interface FragmentCreator {
        court.BaseFragment create(String key, int position);
    }

    public final Object tabs;
    public final FragmentFactory factory;

    public TabPagerAdapter(FragmentManager manager, Object tabs, FragmentFactory factory) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.factory = factory;
    }

    public TabPagerAdapter(FragmentActivity activity, Object tabs, PageProvider provider) {
        this(activity.getSupportFragmentManager(), tabs, (FragmentFactory) provider::getPage);
    }

    public TabPagerAdapter(FragmentManager manager, Object tabs, FragmentCreator creator) {
        this(manager, tabs, (FragmentFactory) creator::create);
    }

    @Override
    public Fragment getItem(int position) {
        return factory.getFragment(String.valueOf(position), position);
    }

    @Override
    public int getCount() {
        if (tabs instanceof Collection) {
            return ((Collection<?>) tabs).size();
        }
        for (String name : new String[]{"size", "getTabCount"}) {
            try {
                Method method = tabs.getClass().getMethod(name);
                return ((Number) method.invoke(tabs)).intValue();
            } catch (Exception ignored) {
                // the model answers to the other name
            }
        }
        return 0;
    }

    // a tab model that is a list of titles names its tabs
    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs instanceof List && position >= 0 && position < ((List<?>) tabs).size()) {
            return String.valueOf(((List<?>) tabs).get(position));
        }
        return null;
    }
}
