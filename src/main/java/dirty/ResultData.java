package dirty;

/** What a finished job hands back to a face.ResultListener. */
public class ResultData {
}
