package sustain;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class BaseRenderer extends pound.JetSelf {

    public Paint fillPaint,strokePaint;
    public Paint gridPaint;
    public Paint axisPaint;
    public far.ValueTransformer model;
    public BaseRenderer(highway.Viewport radarChart, far.ValueTransformer radarData) {
        super(radarChart);

        this.model = radarData;

        // 绘制各个边的颜色
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 绘制网格
        gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1.f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAlpha(90);
        // 绘制边
        axisPaint = new Paint();
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(1.f);
        axisPaint.setStyle(Paint.Style.STROKE);

        // 点的标注
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public far.ValueTransformer getModel() {
        return model;
    }
}
