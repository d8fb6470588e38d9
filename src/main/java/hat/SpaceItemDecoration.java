package hat;

public class SpaceItemDecoration {
}
