/*
 * Data holder pairing a province name with its cities, each with a code and name.
 */
package three.percentage.german.substance;

import java.util.List;

/**
 * 城市
 */
public class ProvinceCities {
    public String province;
    public List<AreaCity> citys;

    public static class AreaCity {
        public String cityCode;
        public String city;

    }

}
