/*
 * Contract for describing a rating shown in a view as text.
 */
package conclusion;

public interface Describer {
	
	String describe(float rating, valuable.RatingType ratingType, int numStars, highway.RatingView view);

}
