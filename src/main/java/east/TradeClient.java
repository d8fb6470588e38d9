package east;

public class TradeClient {
}
