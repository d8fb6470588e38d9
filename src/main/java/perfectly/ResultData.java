package perfectly;

/** The data that comes with a result to a fear.ResultCallback. */
public class ResultData {
}
