package stroke;

/**
 * Supplies a label.
 */
public interface LabelSource {

    /**
     *
     * @return a label
     */
    String getLabel();
}
