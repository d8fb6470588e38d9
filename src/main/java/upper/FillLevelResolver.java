package upper;

/** Where the area under a line chart's series is filled to: the y value its fill reaches. */
public interface FillLevelResolver {

    float resolveFillLevel(nut.DataSeries dataSeries, project.LineDataSource provider);
}
