package german;

public interface LoadMoreListener {
}
