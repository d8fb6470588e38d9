package sample;

import android.graphics.Paint;

import java.util.List;

/**
 * The candle data set under the name the K-line chart (RifleDivide) reads it by: a {@link CandleSeries}, drawn filled,
 * rising ones in the increasing colour and falling ones in the decreasing colour, with the values the chart's data
 * list asks for ({@link many.JetSelf}).
 */
public class JetSelf extends CandleSeries implements many.JetSelf {

    public JetSelf(List<farm.StickEntry> entries, String label) {
        super(entries, label);
        neutralColor = 0xFF888888;
        increasingColor = 0xFFE84C3D;
        decreasingColor = 0xFF2DB36A;
        increasingPaintStyle = Paint.Style.FILL;
        drawValues = false;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public overlook.ValueAxis.Dependency oligarchic() {
        return getAxisDependency();
    }

    @Override
    public int enthrallment() {
        return getEntryCount();
    }

    @Override
    public farm.StickEntry toluate(int index) {
        return getEntryForIndex(index);
    }
}
