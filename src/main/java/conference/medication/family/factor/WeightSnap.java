/*
 * Response model extending EnsureActivist whose Data holds a list of BankListData entries, each
 * with an id, codes, a sort key, an html field and four name variants.
 */
package conference.medication.family.factor;

import effective.key.introduce.EnsureActivist;

import java.util.List;

/**
 * 文件描述：银行列表
 */
public class WeightSnap extends EnsureActivist {

    public Data data;

    public static class Data {

        public List<BankListData> bankList;
    }

    public static  class BankListData {
        public String id;
        public String nameEN;
        public String nameCN;
        public String nameTW;
        public String nameVI;
        public String code;
        public String bankCountryNationalCode;
        public String html;
        public String sort;
    }
}
