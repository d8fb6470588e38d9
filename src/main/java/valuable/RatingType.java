package valuable;

/** The kind of rating a highway.RatingView shows, as a conclusion.Describer is told it. */
public enum RatingType {
}
