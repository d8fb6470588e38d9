/*
 * Response model for one coupon's details: a BaseResponse holding a single DataBean of coupon
 * fields plus an untyped ext value. Every field is public, so callers and mappers can read and
 * write them directly, with the getters as plain accessors.
 */
package three.delivery.folk.nothing;

import effective.key.introduce.BaseResponse;

public class CouponDetailResponse extends BaseResponse {

    public DataBean data;
    /**
     * Declared as Object, so it holds whatever value was assigned with no fixed shape; check its
     * runtime type before using it.
     */
    public Object ext;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int couponId;
        public String description;
        /**
         * Amounts, dates, percentages and status are all kept as strings, so any arithmetic or
         * date comparison needs the caller to parse them first.
         */
        public String discountAmount;
        public String discountType;
        public String startDate;
        public String endDate;
        public String conditionAmount;
        public String discountMethod;
        public String couponName;
        public String couponType;
        public int tradeEpxire;
        public String symbolDisplay;
        public String status;
        public String percentVal;
        public String percentMaxAmount;
        /**
         * Untyped like ext, so its runtime class depends on what was stored.
         */
        public Object limitedPaymentGatewayId;
        public String unlockAmount;
        public boolean expireStatus;
        /**
         * subTitle, conditionAmount and percentMaxAmount have no getter and are read through the
         * public field.
         */
        public String subTitle;

        public String getPercentVal() {
            return percentVal;
        }

        public String getUnlockAmount() {
            return unlockAmount;
        }

        public boolean isExpireStatus() {
            return expireStatus;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDiscountMethod() {
            return discountMethod;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getCouponType() {
            return couponType;
        }

        public int getTradeEpxire() {
            return tradeEpxire;
        }

        public String getStatus() {
            return status;
        }

        public Object getLimitedPaymentGatewayId() {
            return limitedPaymentGatewayId;
        }

        public String getSymbolDisplay() {
            return symbolDisplay;
        }

        /**
         * An int field, so it reads 0 when it was never set.
         */
        public int getCouponId() {
            return couponId;
        }
    }
}
