package hat;

/** The name the chart indicator screen gives the list spacing {@link SpaceItemDecoration}. */
public class SpaceDecoration extends SpaceItemDecoration {

    public SpaceDecoration(int space) {
        super(space);
    }
}
