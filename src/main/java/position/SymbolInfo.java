package position;

/** A contract's property rows ({@link item.Property}) that the lot dialog shows, as {@link marketing.SymbolQuery} reads them. */
public class SymbolInfo extends Position {
}
