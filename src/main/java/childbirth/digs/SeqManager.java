package childbirth.digs;

/** The name some callers give the app's message hub {@link ArtisticGrowing}: its statics (mainNum, curSeq, instance()) are ArtisticGrowing's. */
public class SeqManager extends ArtisticGrowing {
}
