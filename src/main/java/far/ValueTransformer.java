package far;

public class ValueTransformer {
}
