package among.collapse.coffee;

/** One entry of the list that criteria.immediately.must.SoundFlowListType reads with Gson. */
public class SoundFlow {
}
