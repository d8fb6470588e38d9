package defensive;

public class TabPagerAdapter {
}
