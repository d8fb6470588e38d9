/*
 * Extends EnsureActivist with a DataBean of five string fields and an untyped ext value. Every
 * getter returns its raw field unchanged, so each result is null until that field is assigned.
 */
package among.pour.trail;

import effective.key.introduce.EnsureActivist;

public class JournalistAppoint extends EnsureActivist {
    public DataBean data;
    public Object ext;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {
        public String EMAIL;
        public String KYC1;
        public String KYC1_EMAIL;
        public String KYC2_BANK;
        public String KYC2_IDCARD;

        public String getKyc1() {
            return this.KYC1;
        }

        public String getKyc2Bank() {
            return this.KYC2_BANK;
        }

        public String getKyc2Idcard() {
            return this.KYC2_IDCARD;
        }

        public String getKyc1Email() {
            return this.KYC1_EMAIL;
        }

        public String getEmail() {
            return this.EMAIL;
        }
    }
}
