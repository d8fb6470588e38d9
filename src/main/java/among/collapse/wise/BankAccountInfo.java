/*
 * Holds a bank's code and name, fixed when the object is built, plus an account number and holder
 * name that are bound to it later through the setters.
 */
package among.collapse.wise;

import effective.key.introduce.BaseEntity;

public class BankAccountInfo extends BaseEntity {

    public String code;
    public String name;

    public String bankAccountNumber;      // 绑定的卡号
    public String bankAccountName;

    /**
     * The account number and holder name stay null until their setters are called.
     */
    public BankAccountInfo(String code,String name){
        this.code = code;
        this.name = name;
    }

    // 绑定银行卡号
    public void setBankAccountNumber(String number) {
        this.bankAccountNumber = number;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getName() {
        return name;
    }

    // 绑定银行户主名称
    public void setBankAccountName(String name) {
        this.bankAccountName = name;
    }

    public String getCode(){
        return code;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }
}
