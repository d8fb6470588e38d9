package labor;

/** Base of the contract models: the positions a model reads its figures from. */
public class BaseModel {
    public position.Position positions;
}
