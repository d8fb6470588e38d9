package relate;

public interface Transform<I, O> {
    O apply(I i);
}
