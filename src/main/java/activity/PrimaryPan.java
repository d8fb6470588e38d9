package activity;

public interface PrimaryPan {
    void ventrodorsal(int id);
}
