package marketing;

/** {@link ContractPropertyModel} under its short names: lanital() gives the contract's summary rows. */
public class JetSelf extends ContractPropertyModel {

    public JetSelf(int itemId, int type) {
        super(itemId, type);
    }

    public position.JetSelf lanital() {
        position.JetSelf rows = new position.JetSelf();
        rows.addAll(buildSummary());
        return rows;
    }
}
