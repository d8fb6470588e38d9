package project;

/** A chart that hands out its line data (charity.article.delivery.prevent.SpeakAnymore). */
public interface JetSelf {

    mean.AxisChartData getLineData();
}
