package for_;

public class Item {
}
