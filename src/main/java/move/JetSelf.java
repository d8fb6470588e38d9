package move;

/**
 * The engine of a day-trend chart view (humor.type.dry.corner.WantSeparate): it keeps the state the presenter hands it
 * (imprudent), the chart's type (shammy) and period (munich), and has its view redraw from them.
 */
public class JetSelf {

    public humor.type.dry.corner.WantSeparate view;
    public stake.JetSelf state;
    public int type;
    public int period;

    public JetSelf(humor.type.dry.corner.WantSeparate view) {
        this.view = view;
    }

    public void imprudent(stake.JetSelf state) {
        this.state = state;
        view.postInvalidate();
    }

    public void shammy(int type) {
        this.type = type;
        view.postInvalidate();
    }

    public void munich(int period) {
        this.period = period;
        view.postInvalidate();
    }
}
