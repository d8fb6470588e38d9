/*
 * Holds a price list page: DataBeanX carries index, count and rows, and each row has time, buy,
 * sell and a value under the JSON key new. Because new is a Java keyword, the field is newX and
 * @SerializedName maps it. With Gson's default naming, the capitalised field Data reads the key
 * Data.
 */
package law.response.struggle.propose;

import com.google.gson.annotations.SerializedName;

import effective.key.introduce.BaseResponse;

import java.util.List;

public class PriceListResponse extends BaseResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public int index;
        public int count;
        public List<DataBean> Data;

        public List<DataBean> getData() {
            return Data;
        }

        public int getCount() {
            return count;
        }

        public static class DataBean {

            public String time;
            public String buy;
            public String sell;
            @SerializedName("new")
            public String newX;

            public String getSell() {
                return sell;
            }

            public String getTime() {
                return time;
            }

            public String getBuy() {
                return buy;
            }
        }
    }
}
