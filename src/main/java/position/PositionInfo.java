package position;

/** The name the close form gives a contract's property rows, {@link SymbolInfo}. */
public class PositionInfo extends SymbolInfo {
}
