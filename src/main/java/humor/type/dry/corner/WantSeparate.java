package humor.type.dry.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A day-trend chart view: it draws what its engine (move.JetSelf) holds, the last price as a line across the
 * range from the projected low (bottom) to the projected high (top).
 */
public class WantSeparate extends View {

    public move.JetSelf engine;
    public int lineColor = 0xFF3D8BE8;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WantSeparate(Context context) {
        super(context);
    }

    public WantSeparate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (engine == null || engine.state == null || engine.state.high <= engine.state.low) {
            return;
        }
        stake.JetSelf state = engine.state;
        float y = (float) (getHeight() * (state.high - state.lastPrice) / (state.high - state.low));
        paint.setColor(lineColor);
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
