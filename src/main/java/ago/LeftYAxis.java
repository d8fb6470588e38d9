package ago;

/** The value axis on a chart's left; see {@link proof.BaseModel}. */
public class LeftYAxis extends proof.BaseModel {
}
