package urban;

/** The details a professor.UrbanList holds for its products. */
public class Detail {
}
