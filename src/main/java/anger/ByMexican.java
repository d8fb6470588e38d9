package anger;

public interface ByMexican<T> {
    void ventrodorsal(T data);

    void hula(String code, String msg);
}
