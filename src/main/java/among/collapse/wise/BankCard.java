package among.collapse.wise;

/** A bank card that a withdrawal can be paid to: its holder's name, its number, and its bank's name and code. */
public class BankCard {
    public String name;
    public String number;
    public String bankName = "";
    public String bankCode = "";

    public BankCard(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
