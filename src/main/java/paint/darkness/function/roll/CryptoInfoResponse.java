package paint.darkness.function.roll;

/** The server's answer with a crypto deposit's order number, amount and bonus. */
public class CryptoInfoResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String pno;
        public double amount;
        public double bonus;

        public String getPno() {
            return pno;
        }

        public double getAmount() {
            return amount;
        }

        public double getBonus() {
            return bonus;
        }
    }
}
