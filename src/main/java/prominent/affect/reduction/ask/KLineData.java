package prominent.affect.reduction.ask;

import java.util.ArrayList;

import charity.article.principle.belief.PriceLine;

/** The engine's K-line answer: the periods, oldest first, and the indicator lines computed over them. */
public class KLineData implements java.io.Serializable {
    public ArrayList<PriceLine> lines = new ArrayList<>();
    public circle.involve.fan.IndicatorTemplate mainTemplate;
    public circle.involve.fan.IndicatorTemplate viceTemplate;
}
