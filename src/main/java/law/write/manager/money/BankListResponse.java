/*
 * Models the bank-list server reply. data wraps two lists of flat bank-account beans, proposal
 * entries and saved cards, filled by whatever parses the reply. Getters return fields as stored.
 * BankListBean also has setters and alias pairs, so two method names can read or write one field.
 * Fields typed Object keep whatever value the parser places in them, so callers must check the
 * type before casting.
 */
package law.write.manager.money;

import effective.key.introduce.BaseResponse;

import java.util.List;

public class BankListResponse extends BaseResponse {

    /**
     * Not initialised here. getData returns it without a null check.
     */
    public DataBean data;


    public DataBean getData() {
        return data;
    }

    /**
     * Neither list is created in this class, so callers must handle a null list as well as an
     * empty one.
     */
    public static class DataBean {
        public List<BankProposalListBean> bankProposalList;
        public List<BankListBean> bankList;

        public List<BankProposalListBean> getBankProposalList() {
            return bankProposalList;
        }

        public List<BankListBean> getBankList() {
            return bankList;
        }

        /**
         * Here bankAccountNumber is a String, whereas BankListBean types it as Object.
         */
        public static class BankProposalListBean {

            public String bank;
            public String bankBranch;
            public String bankCity;
            /**
             * Object-typed codes and bankName carry no fixed type, so reading them as a String
             * needs an instanceof check.
             */
            public Object bankCityCode;
            public String bankProvince;
            public Object bankProvinceCode;
            public String bankAccountName;
            public String bankAddress;
            public String bankCountryOther;
            public String bankCurrency;
            public String bankPayMethod;
            public String bankAccountType;
            public String bankAccountNumber;
            /**
             * This nested holder keeps value as a String, whereas BankListBean's own holder types
             * every field as Object.
             */
            public BankAccountNumberXBeanX bankAccountNumberX;
            public String bankAccountNumberMd5;
            public String bankCountry;
            public int companyId;
            public int id;
            public int bankOrder;
            public int customerNumber;
            public String bankOther;
            public Object bankCountryCode;
            public Object bankName;
            public String updateDate;
            public String createDate;
            public String internationalRemittanceCode;
            public String bankVerificationStatusOfFourElements;

            public String getBankAccountName() {
                return bankAccountName;
            }

            public int getId() {
                return id;
            }

            /**
             * Declared after the first getters. Java field order has no effect on parsing or
             * access.
             */
            public int bankId;
            public String bankCode;

            public int getBankId() {
                return bankId;
            }

            public String getBankCode() {
                return bankCode;
            }

            /**
             * getBankNumber and getBankAccountNumber both return bankAccountNumber, so either name
             * gives the same value.
             */
            public String getBankNumber() {
                return bankAccountNumber;
            }

            public Object getBankName() {
                return bankName;
            }

            public String getBankAccountNumber() {
                return bankAccountNumber;
            }

            public String getBank() {
                return bank;
            }

            public String createUser;
            public int versionNo;
            public String updateUser;
            public String createIp;
            public String updateIp;

            public static class BankAccountNumberXBeanX {

                public Object mask;
                public String value;
                public Object encrypted;

            }
        }

        /**
         * Unlike the proposal bean, this one is mutable through setters. Several setters share a
         * field with another setter.
         */
        public static class BankListBean {

            public String bank;
            public String bankVerificationStatusOfFourElements;
            public String bankBranch;
            public String bankAddress;
            public String bankAccountName;
            public String bankPayMethod;
            public String bankCountry;
            public int companyId;
            public int id;
            public String bankFileStatus;
            public int bankOrder;
            public int customerNumber;
            public String bankOther;
            public Object bankName;
            public String updateDate;
            public String createDate;
            public String internationalRemittanceCode;
            public Object bankCountryCode;
            public String createUser;
            public int versionNo;
            public String createIp;
            public String bankCountryOther;
            public String bankCurrency;
            public String bankCity;
            public String bankAccountType;
            /**
             * Typed Object, so getBankNumber converts it to text, while getBankAccountNumber
             * returns it unconverted.
             */
            public Object bankAccountNumber;
            public String bankAccountNumberMd5;
            public BankAccountNumberXBean bankAccountNumberX;
            public Object bankCityCode;
            public String bankProvince;
            public Object bankProvinceCode;

            /**
             * setBankFileStatus and setStatus both write bankFileStatus, so the last call of
             * either wins.
             */
            public void setBankFileStatus(String bankFileStatus) {
                this.bankFileStatus = bankFileStatus;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public int getBankOrder() {
                return bankOrder;
            }

            public String getBankAccountName() {
                return bankAccountName;
            }

            public String getBankFileStatus() {
                return bankFileStatus;
            }

            public Object getBankName() {
                return bankName;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public int bankId;
            public String bankCode;

            public int getBankId() {
                return bankId;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the same field as getBankAccountName.
             */
            public String getAccountName() {
                return bankAccountName;
            }

            /** The card's review state, as the server names it bankFileStatus. */
            public String getStatus() {
                return bankFileStatus;
            }

            public void setStatus(String status) {
                this.bankFileStatus = status;
            }

            public String getBankNumber() {
                // Null stays null rather than becoming the text "null". Any other object goes
                // through String.valueOf. For example, a Long 6222 becomes "6222", and a Double
                // 1.0E10 becomes "1.0E10", not a digit string.
                return bankAccountNumber == null ? null : String.valueOf(bankAccountNumber);
            }

            /**
             * Stores a String in the Object field, so a later getBankAccountNumber returns that
             * String.
             */
            public void setBankNumber(String bankNumber) {
                this.bankAccountNumber = bankNumber;
            }

            public String updateUser;
            public String updateIp;

            public int getId() {
                return id;
            }

            public Object getBankAccountNumber() {
                return bankAccountNumber;
            }

            public void setBankOrder(int bankOrder) {
                this.bankOrder = bankOrder;
            }

            public void setBankAccountNumber(Object bankAccountNumber) {
                this.bankAccountNumber = bankAccountNumber;
            }

            public String getBank() {
                return bank;
            }

            /**
             * Every field is Object, so value may hold a String, a number or null depending on the
             * parsed reply.
             */
            public static class BankAccountNumberXBean {

                public Object mask;
                public Object value;
                public Object encrypted;
            }
        }
    }
}
