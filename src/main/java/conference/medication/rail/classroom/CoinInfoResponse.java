/*
 * Holds a list of coin entries, each with a coin's type and name, a company id, wallet source,
 * deposit and withdraw switches, a validation pattern and bookkeeping fields; only the list, type
 * and name have getters.
 */
package conference.medication.rail.classroom;

import effective.key.introduce.EnsureActivist;

import java.util.List;

public class CoinInfoResponse extends EnsureActivist {
    /**
     * Null until assigned; getData hands back this same list, so changes made through it show
     * here.
     */
    public List<Data> data;
    public Object ext;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public int id;
        public String coinType;
        public String coinName;
        public int companyId;
        public String walletSource;
        public boolean enableDeposit;
        public boolean enableWithdraw;
        public String validRegex;
        public boolean deleted;
        public boolean createUser;
        public boolean createIp;
        public boolean createDate;
        public boolean updateUser;
        public boolean updateIp;
        public boolean updateDate;
        public int versionNo;

        public String getCoinType() {
            return coinType;
        }

        public String getCoinName() {
            return coinName;
        }

    }

}
