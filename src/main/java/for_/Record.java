package for_;

public class Record {
}
