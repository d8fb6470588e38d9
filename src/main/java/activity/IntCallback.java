package activity;

public interface IntCallback {
    default void onCallback(int id) {
        call(id);
        onResult(id);
    }

    default void call(int id) {
    }

    default void onResult(int id) {
    }
}
