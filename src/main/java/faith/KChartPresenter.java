package faith;

import android.app.Activity;

import charity.article.legislation.depict.KChartView;

/** The name the K-line pages give the presenter of their main and sub chart, {@link article.KlinePresenter}. */
public class KChartPresenter extends article.KlinePresenter {

    public KChartPresenter(KChartView mainChart, KChartView viceChart, Activity activity) {
        super(mainChart, viceChart, activity);
    }
}
