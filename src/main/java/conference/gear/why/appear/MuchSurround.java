/*
 * A removable image tile. An 80dp CENTER_CROP image sits at the bottom and a 20dp delete button
 * sits at the top right. Tapping delete passes the tile itself to the registered OnRemoveListener.
 * reset clears the path, image and listener so the tile can be reused.
 */
package conference.gear.why.appear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

public class MuchSurround extends RelativeLayout {
    public ImageView image;
    public OnRemoveListener removeListener;
    public String imagePath;
    public MuchSurround(Context context) {
        super(context);
        initView();
    }

    public MuchSurround(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MuchSurround(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        // 初始化图片
        image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(dpToPx(80), dpToPx(80));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(image, params);

        // 初始化删除按钮
        ImageView deleteButton = new ImageView(getContext());
        deleteButton.setImageResource(R.mipmap.edf_feedback_delete);
        LayoutParams buttonParams = new LayoutParams(dpToPx(20), dpToPx(20));
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(deleteButton, buttonParams);

        // 删除按钮点击监听
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onRemove(MuchSurround.this);
                }
            }
        });
    }
    public void reset() {
        imagePath = null;
        // Removing the listener too means a reused tile never reports removal to an old owner.
        image.setImageResource(0);
        removeListener = null;
    }

    public void setResource(String imagePath) {
        this.imagePath = imagePath;
        // Keeps the path so the owner can read which image the tile shows after Glide loads it.
        Glide.with(getContext()).load(imagePath).into(image);
    }

    public final int dpToPx(float dp) {
        // Adds 0.5 before truncating to round: at 420 dpi the density is 2.625, so 20dp gives 52.5
        // + 0.5 = 53 pixels.
        float density = getContext().getResources().getDisplayMetrics().densityDpi / 160F;
        return (int) (dp * density + 0.5f);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    public interface OnRemoveListener {
        void onRemove(MuchSurround view);
    }
}
