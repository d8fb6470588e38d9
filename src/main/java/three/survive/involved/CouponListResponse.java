/*
 * Response model for a paged coupon list, filled field by field by Gson. The outer object holds
 * page data with per-status counts and a list of coupons. limitedPaymentGatewayId is typed Object,
 * so Gson turns a JSON object there into a LinkedTreeMap. appliesTo and getLimitedPaymentLabel
 * both inspect that map: one checks whether a gateway id matches a key, the other joins the map's
 * values into a display label.
 */
package three.survive.involved;

import android.text.TextUtils;

import art.ResUtils;

import com.google.gson.internal.LinkedTreeMap;

import effective.key.introduce.BaseResponse;

import hyh.ph.bn.R;

import java.util.List;

import resemble.StringDecoder;

public class CouponListResponse extends BaseResponse{

    public DataBeanX data;
    public Object ext;


    public DataBeanX getData() {
        return data;
    }



    /**
     * Paging fields plus counts of overtime, unused and used coupons, alongside the coupons of the
     * current page.
     */
    public static class DataBeanX {

        public int total;
        public int pageNo;
        public int pageSize;
        public int totalPage;
        public int overtimeCount;
        public int unusedCount;
        public int usedCount;
        public List<DataBean> data;

        public int getOvertimeCount() {
            return overtimeCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public int getUnusedCount() {
            return unusedCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One coupon; amounts and percentages are kept as the strings the server sent, not as
         * numbers.
         */
        public static class DataBean {

            public String discountType;
            public String endDate;
            public String discountAmount;
            public String percentMaxAmount;
            public String couponName;
            public String description;
            public String conditionAmount;
            public boolean expireStatus;
            public String discountMethod;
            public String percentVal;
            public int couponId;
            public String couponType;
            public String subTitle;
            public Object limitedPaymentGatewayId;

            public String getEndDate() {
                return endDate;
            }

            public boolean isExpireStatus() {
                return expireStatus;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDiscountMethod() {
                return discountMethod;
            }

            public String getDescription() {
                return description;
            }

            public String getConditionAmount() {
                return conditionAmount;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponType() {
                return couponType;
            }

            public String getPercentMaxAmount() {
                return percentMaxAmount;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public int getCouponId() {
                return couponId;
            }

            public String getPercentVal() {
                return percentVal;
            }

            public String getDiscountType() {
                return discountType;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String usedTime;

            public String getUsedTime() {
                return usedTime;
            }

            // No gateway restriction (null or empty map) means the coupon applies to every gateway
            public boolean appliesTo(int gatewayId) {
                if (limitedPaymentGatewayId == null) return true;

                // Only a map is checked; any other non-null shape Gson may produce for an Object
                // field, such as a list or a string, falls through to false.
                if (limitedPaymentGatewayId instanceof LinkedTreeMap) {
                    LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) limitedPaymentGatewayId;
                    if (map.isEmpty()) return true;

                    for (String key : map.keySet()) {
                        // The match is a substring test on each key, not an equality test, so
                        // gatewayId 1 matches a key "1" but also keys "12" or "21".
                        if (key.contains(String.valueOf(gatewayId))) {
                            return true;
                        }
                    }
                }

                return false;
            }
            // Joins the restricted gateway values, falling back to the "all" label when there are none
            public String getLimitedPaymentLabel() {
                if (limitedPaymentGatewayId == null) {
                    return ResUtils.getString(R.string.coupon_pay_all);
                }

                if (limitedPaymentGatewayId instanceof LinkedTreeMap) {
                    LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) limitedPaymentGatewayId;
                    // The label is built from the map's values, not its keys, in the map's
                    // iteration order.
                    String labels = "";
                    for (String key : map.keySet()) {
                        Object value = map.get(key);
                        // The first non-empty text gets no separator; for values A and B the
                        // result is A, then the decoded separator, then B. A null value is
                        // appended as the text "null".
                        if (TextUtils.isEmpty(labels)) {
                            labels += value;
                        } else {
                            labels += StringDecoder.decode("", "") + value;
                        }
                    }
                    // An empty map, or one whose values all turn into empty text, falls back to
                    // the all-gateways label.
                    if (!TextUtils.isEmpty(labels)) {
                        return labels;
                    }
                }

                // Also reached for a non-null value that is not a map, which likewise gets the
                // all-gateways label.
                return ResUtils.getString(R.string.coupon_pay_all);
            }


        }
    }
}
