/*
 * Abstract base renderer that passes the viewport to its superclass and keeps a value transformer
 * plus four paints for subclasses to draw with.
 */
package sustain;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class BaseRenderer extends pound.JetSelf {

    public Paint textPaint,labelPaint;
    public Paint tickPaint;
    public Paint axisPaint;
    public far.ValueTransformer transformer;
    public BaseRenderer(highway.Viewport radarChart, far.ValueTransformer radarData) {
        super(radarChart);

        this.transformer = radarData;

        // 绘制各个边的颜色
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 绘制网格
        tickPaint = new Paint();
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(1.f);
        tickPaint.setStyle(Paint.Style.STROKE);
        // Alpha 90 of 255 draws the gray grid at roughly a third opacity.
        tickPaint.setAlpha(90);
        // 绘制边
        axisPaint = new Paint();
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(1.f);
        axisPaint.setStyle(Paint.Style.STROKE);

        // 点的标注
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns textPaint, an anti-aliased paint whose color and size are left at defaults here.
     */
    public Paint getFillPaint() {
        return textPaint;
    }

    public far.ValueTransformer getModel() {
        return transformer;
    }
}
