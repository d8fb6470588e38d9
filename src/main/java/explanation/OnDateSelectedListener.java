package explanation;

public interface OnDateSelectedListener {
}
