/*
 * Models a payload holding one DataBean, which carries sign-in strings and a CustInfoBean of
 * customer profile fields. HistorianCake adds only this data field to whatever EnsureActivist
 * provides. All fields are public and mutable, and each getter hands back the stored field
 * unchanged. The nested classes are static, so each can be created and filled without an enclosing
 * instance. The chain getData, getCustInfo, getIdDocumentNumber, getValue reaches the deepest
 * value, and any link may be null if it was never set.
 */
package accuse.production.significant.valuable;

import effective.key.introduce.EnsureActivist;

public class HistorianCake extends EnsureActivist {

    /**
     * Null until assigned, so callers going through getData must check it before dereferencing.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }



    /**
     * Static nested, so it can be instantiated without a HistorianCake; its fields stay null until
     * set.
     */
    public static class DataBean {

        public String kycLevel;
        public String mobilePrefix;
        public String password;
        public String username;
        public String verCode;
        public String verKey;
        /**
         * The only non-string field here; getCustInfo returns it as is, possibly null.
         */
        public CustInfoBean custInfo;

        public CustInfoBean getCustInfo() {
            return custInfo;
        }


        /**
         * Carries many customer attributes twice: once under upper-case underscore names typed as
         * String, and again under camelCase names, some with other types. No shown code links the
         * two sets, so a value set in one is not seen in the other.
         */
        public static class CustInfoBean {

            /**
             * Every upper-case field is a String, so numbers, flags and dates stay as text here;
             * for example, COMPANY_ID holds text while companyId holds an int.
             */
            public String ADDRESS;
            public String ADDRESS_CONSISTENT;
            public String AGENT_CODE;
            public String CHINESE_NAME;
            public String COMPANY_ID;
            public String COUNTRY;
            public String COUNTRY_OTHER;
            public String CREATE_DATE;
            public String CREATE_IP;
            public String CREATE_TIME;
            public String CREATE_USER;
            public String CRS_SUBMIT_STATUS;
            public String CUSTOMER_CATEGORY;
            public String CUSTOMER_GROUP_ID;
            public String CUSTOMER_NUMBER;
            public String CUSTOMER_TYPE;
            public String DATE_OF_BIRTH;
            public String DEFAULT_PAYMENT_METHOD_SWITCH;
            public String EMAIL;
            public String EMAIL_SERVICE;
            public String ENCODE_PASSWORD_TYPE;
            public String ENCRYPTED_PASSWORD;
            public String ENGLISH_FIRST_NAME;
            public String ENGLISH_LAST_NAME;
            public String ERRORCOUNT;
            public String FAIL_LOGIN_COUNT;
            public String FIRST_ACTIVE_ACCOUNT_NO;
            public String FIRST_ACTIVE_DATE;
            public String FIRST_ACTIVE_PLATFORM;
            public String FIRST_DEPOSIT_DATE;
            public String FIRST_DEPOSIT_GTS2_ACCOUNT_ID;
            public String FIRST_DEPOSIT_PLATFORM;
            public String FIRST_OPEN_PLATFORM;
            public String FIRST_WITHDRAW_DATE;
            public String FIRST_WITHDRAW_GTS2_ACCOUNT_ID;
            public String FIRST_WITHDRAW_PLATFORM;
            public String FOREIGN_ID;
            public String GOLDEN_COMMENT;
            public String GTS2_CUSTOMER_ID;
            public String HOME_PHONE;
            public String HOME_PHONE_PREFIX;
            public String ID;
            public String ID_DOCUMENT;
            public String ID_DOCUMENT_COUNTRY;
            public String ID_DOCUMENT_COUNTRY_OTHER;
            public String ID_DOCUMENT_NUMBER;
            public String ID_DOCUMENT_NUMBER_MD5;
            public String ID_DOCUMENT_OTHER;
            public String ID_REG_LOCATION;
            public String INFORMATION_FROM;
            public String IP_REG_LOCATION;
            public String IS_AGREEMENT;
            public String IS_DEMO;
            public String IS_MIGRATE_DATA;
            public String I_AM_NOT_AMERICAN;
            public String I_AM_US_CITIZEN;
            public String I_BORN_IN_US;
            public String KYC_UPDATE_TIME;
            public String LAST_LOGIN_IP;
            public String LAST_LOGIN_TIME;
            public String LOGINNAME;
            public String MANUAL_REMARK;
            public String MARK;
            public String MAX_CREDIT_COUNT;
            public String MIGRATE_TYPE;
            public String MOBILE_PHONE;
            public String MOBILE_PHONE_PREFIX;
            public String MOBILE_PHONE_REG_LOCATION;
            public String NATIONALITY;
            public String NATIONALITY_OTHER;
            public String NICKNAME;
            public String OPEN_CUSTOMER_DATE;
            public String OPEN_FROM;
            public String OPEN_IP;
            public String OPEN_PLATFORM;
            public String PASSWORD;
            public String PAY_SWITCH_FLOW_EXPIRY_DATE;
            public String PAY_SWITCH_FLOW_TAG_CODE;
            public String PAY_SWITCH_SEQ_EXPIRY_DATE;
            public String PAY_SWITCH_SEQ_TAG_CODE;
            public String POSTAL_CODE;
            public String PROVINCE;
            public String RELATED_CUSTOMER_UUID;
            public String REMARK;
            public String SUCCESS_LOGIN_COUNT;
            public String TITLE;
            public String UPDATE_DATE;
            public String UPDATE_IP;
            public String UPDATE_USER;
            public String VERIFICATION_STATUS_OF_THREE_ELEMENTS;
            public String VERIFY_METHOD;
            public String VERSION_NO;
            /**
             * The camelCase counterparts start here; where the type is primitive, an unset field
             * reads as 0 or false rather than null, so a missing companyId and a real 0 look the
             * same.
             */
            public String address;
            /**
             * Defaults to false when never set.
             */
            public boolean addressConsistent;
            public String agentCode;
            public String chineseName;
            public int companyId;
            public String country;
            public String countryOther;
            public String createTime;
            public String customerCategory;
            public int customerNumber;
            public String dateOfBirth;
            public String email;
            public String englishFirstName;
            public String englishLastName;
            public String firstOpenPlatform;
            public int gts2CustomerId;
            public String homePhone;
            public String homePhonePrefix;
            public int id;
            public String idDocument;
            public String idDocumentCountry;
            public String idDocumentCountryOther;
            /**
             * Unlike the string ID_DOCUMENT_NUMBER, this is a structured object; callers reach the
             * plain number through getIdDocumentNumber().getValue(), which needs both links to be
             * non-null.
             */
            public IdDocumentNumberBean idDocumentNumber;
            public String idDocumentNumberMd5;
            public String idDocumentOther;
            public String informationFrom;
            public String lastLoginIp;
            public String lastLoginTime;
            public String loginname;
            public String mobilePhone;
            public String mobilePhonePrefix;
            public String nationality;
            public String nationalityOther;
            public String openPlatform;
            public String password;
            public String postalCode;
            public String province;
            public String title;
            public String verificationStatusOfThreeElements;

            public String getEmail() {
                return email;
            }


            public IdDocumentNumberBean getIdDocumentNumber() {
                return idDocumentNumber;
            }


            public String getChineseName() {
                return chineseName;
            }



            /**
             * Groups several forms of one document number: an encoder, encrypted text, a mask and
             * a value, each set independently; nothing here derives one from another.
             */
            public static class IdDocumentNumberBean {

                public EncoderBean encoder;
                public String encrypted;
                public String mask;
                public String value;

                /**
                 * Returns only value; mask and encrypted must be read from their fields directly.
                 */
                public String getValue() {
                    return value;
                }



                /**
                 * Has no members, so an instance carries no data beyond whether it is present or
                 * null.
                 */
                public static class EncoderBean {
                }
            }
        }
    }
}
