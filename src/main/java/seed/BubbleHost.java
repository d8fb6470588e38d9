package seed;

public interface BubbleHost extends law.BaseContract {

    public latter.BubbleData getBubbleData();
}
