package east;

/** The signed-in user's session as the task centre sees it: guest while no one is signed in after a logout. */
public class TaskState {
    public static final TaskState instance = new TaskState();
    public boolean guest = false;

    public static TaskState getInstance() {
        return instance;
    }

    public void reset() {
        guest = false;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }
}
