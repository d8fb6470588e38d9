/*
 * Holds an account's deposit settings: a raw rate object, the list of payment channels,
 * first-deposit status, net deposit total, level and status codes, and deposit limits. Each
 * channel is a PayMap, which may nest a PaySwitchBankMap carrying a first bank code and name plus
 * a raw bank object. PayMap offers getters for the fields callers read, a setter only for
 * minAmount, and a copy constructor so a channel can be duplicated and adjusted without changing
 * its source's own fields.
 */
package conference.resist.person;

import com.google.gson.JsonObject;

import effective.key.introduce.EnsureActivist;

import java.util.List;

public class DepositInfoResponse extends EnsureActivist {
    /**
     * Null until assigned; getData returns it as is, so callers must check it before reading the
     * deposit fields.
     */
    public Data data;
    public Object ext;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Kept as a Gson tree rather than typed fields, so its keys and value types are
         * interpreted by whoever reads it.
         */
        public JsonObject depositRate;
        public List<PayMap> payMap;
        public boolean isFirstDeposit;
        public double netDepositTotal;
        public String accountLevelCode;
        public int minFirstDepositAmount;
        public int currMinAmount;
        /**
         * Boxed, unlike the int minimums above, so it starts null and stays null unless assigned;
         * unboxing a null here throws NullPointerException.
         */
        public Double currMaxAmount;
        public String accountStatus;

        public JsonObject getDepositRate() {
            return depositRate;
        }

        public List<PayMap> getPayMap() {
            return payMap;
        }

        public boolean isFirstDeposit() {
            return isFirstDeposit;
        }

        public int getMinFirstDepositAmount() {
            return minFirstDepositAmount;
        }

        public int getCurrMinAmount() {
            return currMinAmount;
        }

        public static class PaySwitchBankMap {
            /**
             * Both names start as empty strings instead of null, while paySwitchBank starts null.
             */
            public String firstBankCode = "";
            public String firstBankName = "";
            public JsonObject paySwitchBank;
        }

        public static class PayMap {
            public int id;
            public String code;
            public int type;
            public String paymentGatewayName;
            public JsonObject paymentIcon;
            public boolean needBankCode;
            public String advertisement;
            /**
             * Limits for this channel, held as floats; only minAmount has a setter.
             */
            public float minAmount;
            public float maxAmount;
            /**
             * These flags, sort orders, ids and audit values are kept as text and start null, so a
             * caller needing a number or boolean must parse them and handle null.
             */
            public String channel = null;
            public String foDisplayNameTw = null;
            public String foDisplayNameCn = null;
            public String foDisplayNameEn = null;
            public String foDisplayNameVi = null;
            public String deviceType = null;
            public String payCurrency = null;
            public String enable = null;
            public String stimulatePaymentFlag = null;
            public String newAccountEnable = null;
            public String activateAccountEnable = null;
            public String newAccountSort = null;
            public String activateAccountSort = null;
            public String paySwitchConfigId = null;
            public String callbackUrl = null;
            public String notifyUrl = null;
            public String foGatewayTag = null;
            public String direction = null;
            public String expiryMinute = null;

            public String depositCurrency = null;
            /**
             * Plain int, so it reads 0 when never assigned.
             */
            public int recommendAmountSource = 0;
            public String warmReminder = null;

            public String companyId = null;
            public String deleted = null;
            public String createUser = null;
            public String createIp = null;
            public String createDate = null;
            public String updateUser = null;
            public String updateIp = null;
            public String updateDate = null;
            public String versionNo = null;

            public String scopeCurrency = null;

            public PaySwitchBankMap paySwitchBankMap = null;


            /**
             * Overwrites minAmount with no check against maxAmount, so keeping the minimum at or
             * below the maximum is up to the caller.
             */
            public void setMinAmount(float minamount) {
                this.minAmount = minamount;
            }

            public int getType() {
                return type;
            }

            public String getPaymentGatewayName() {
                return paymentGatewayName;
            }

            public String getDepositCurrency() {
                return depositCurrency;
            }

            public float getMaxAmount() {
                return maxAmount;
            }

            public float getMinAmount() {
                return minAmount;
            }

            public int getRecommendAmountSource() {
                return recommendAmountSource;
            }

            public int getId() {
                return id;
            }

            public String getWarmReminder() {
                return warmReminder;
            }

            public String getAdvertisement() {
                return advertisement;
            }

            /**
             * Copies every field one by one; Strings and numbers end up independent, but
             * paymentIcon and paySwitchBankMap are the same objects as in the source, so editing
             * inside them affects both. A field added to PayMap must be added here too or copies
             * lose it. Declaring this constructor removes Java's implicit no-argument one, and a
             * null argument throws NullPointerException on the first read.
             */
            public PayMap(PayMap payMap) {
                this.id = payMap.id;
                this.code = payMap.code;
                this.type = payMap.type;
                this.paymentGatewayName = payMap.paymentGatewayName;
                this.channel = payMap.channel;
                this.foDisplayNameTw = payMap.foDisplayNameTw;
                this.foDisplayNameCn = payMap.foDisplayNameCn;
                this.foDisplayNameEn = payMap.foDisplayNameEn;
                this.foDisplayNameVi = payMap.foDisplayNameVi;
                this.deviceType = payMap.deviceType;
                this.payCurrency = payMap.payCurrency;
                this.enable = payMap.enable;
                this.stimulatePaymentFlag = payMap.stimulatePaymentFlag;
                this.newAccountEnable = payMap.newAccountEnable;
                this.activateAccountEnable = payMap.activateAccountEnable;
                this.newAccountSort = payMap.newAccountSort;
                this.activateAccountSort = payMap.activateAccountSort;
                this.paySwitchConfigId = payMap.paySwitchConfigId;
                this.callbackUrl = payMap.callbackUrl;
                this.notifyUrl = payMap.notifyUrl;
                this.foGatewayTag = payMap.foGatewayTag;
                this.paymentIcon = payMap.paymentIcon;
                this.needBankCode = payMap.needBankCode;
                this.advertisement = payMap.advertisement;
                this.direction = payMap.direction;
                this.expiryMinute = payMap.expiryMinute;
                this.depositCurrency = payMap.depositCurrency;
                this.recommendAmountSource = payMap.recommendAmountSource;
                this.warmReminder = payMap.warmReminder;
                this.companyId = payMap.companyId;
                this.deleted = payMap.deleted;
                this.createUser = payMap.createUser;
                this.createIp = payMap.createIp;
                this.createDate = payMap.createDate;
                this.updateUser = payMap.updateUser;
                this.updateIp = payMap.updateIp;
                this.updateDate = payMap.updateDate;
                this.versionNo = payMap.versionNo;
                this.scopeCurrency = payMap.scopeCurrency;
                this.minAmount = payMap.minAmount;
                this.maxAmount = payMap.maxAmount;
                this.paySwitchBankMap = payMap.paySwitchBankMap;
            }
        }
    }
}
