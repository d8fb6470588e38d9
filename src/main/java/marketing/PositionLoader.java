package marketing;

/** The name the close form gives the contract properties of its position's product, {@link SymbolQuery}. */
public class PositionLoader extends SymbolQuery {

    public PositionLoader(int productId, int type) {
        super(productId, type);
    }

    public position.PositionInfo load() {
        return fill(new position.PositionInfo());
    }
}
