/*
 * Lays out a horizontal row of removable image thumbnails followed by an add button, up to
 * maxCount images. The add button is created first and stays the last child, so each new thumbnail
 * is inserted just before it; removed thumbnails are reset and kept in a pool for reuse. Adding
 * and removing slide the add button and the following thumbnails over 200 ms. The shared animating
 * flag, kept by AnimatingListener, makes addImage and removeImage ignore calls while an animation
 * runs. Image clicks, removals and add-button taps are reported to the PickImageListener when one
 * is set.
 */
package target.reservation.adolescent.disappear;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import art.ResourceHelper;

import conference.gear.why.appear.RemovableImageView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import resemble.StringDecoder;

public class ImagePickerLayout extends LinearLayout {

    public ImagePickerLayout.PickImageListener listener;

    /**
     * Maximum number of thumbnails; lowering it with setMaxCount removes no image already shown,
     * it only blocks later adds.
     */
    public int maxCount = 3;
    // 图片控件
    public List<RemovableImageView> images      = new ArrayList<>();
    // 回收图片控件
    public List<RemovableImageView> recycled    = new ArrayList<>();
    // 动画进行中标志
    public boolean animating = false;
    // 添加按钮
    public FrameLayout addButton;
    /**
     * addIcon and countText sit inside addButton, and updateCountText changes both as the image
     * count changes.
     */
    public ImageView   addIcon;
    public TextView    countText;

    public ImagePickerLayout(Context context) {
        super(context);
        initView();
    }

    public ImagePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImagePickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置最大图片数量
     *
     * @param maxCount
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnPickImageListener(ImagePickerLayout.PickImageListener listener) {
        this.listener = listener;
    }

    /** 初始化视图 */
    public final void initView() {
        createAddButton();
        // The row keeps at least 109 dp of height even when it holds no images.
        setMinimumHeight(dp(109));
    }


    /** 设置图片控件相关 */
    public final void setupImage(final RemovableImageView image) {

        // 监听事件
        image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the index in images, which matches the on-screen order
                    // because each thumbnail is inserted right before the add button in the order
                    // it was added.
                    int pos = images.indexOf(image);
                    listener.onImageClick(ImagePickerLayout.this, pos);
                }
            }

        });

        // 删除事件
        image.setOnRemoveListener(new RemovableImageView.OnRemoveListener() {

            @Override
            public void onRemove(RemovableImageView v) {
                // The resource is read before removeImage, which resets the view through recycle,
                // so the callback gets the value the thumbnail held.
                String resource = v.resource;
                removeImage(v);
                if (listener != null) {
                    // 回调
                    listener.onImageRemoved(ImagePickerLayout.this, v, resource);
                }
            }

        });
    }

    /**
     * 添加图片
     *
     * @param resId
     */
    public void addImage(String resId) {

        // Calls made during an animation are dropped, not queued, so that image is never added.
        if (animating) {
            return;
        }

        if (images.size() >= maxCount) {
            return;
        }

        // A pooled view is reused when one is available; otherwise a new 85 dp square with a 5 dp
        // right margin is made.
        RemovableImageView image = obtainImage();
        image.setResource(resId);

        // 监听设置
        setupImage(image);

        // The add button is the last child, so getChildCount() - 1 places the image right before
        // it; e.g. with two images and the button, the new one goes to index 2.
        int index = getChildCount() - 1;
        if (index < 0) {
            index = 0;
        }
        addView(image, index);

        images.add(image);

        // 更新文本
        updateCountText();

        // 动画
        if (images.size() >= maxCount) {
            // At the limit the button fades out and stops taking clicks, but it still takes up its
            // space in the row.
            hideAddButton(true);
        }

        // 开始动画
        animateInsertImage(image);
    }

    /**
     * 移除图片
     *
     * @param holder
     */
    public final void removeImage(final RemovableImageView holder) {

        if (animating || holder == null) {
            return;
        }

        int index;
        List<RemovableImageView> subList = new ArrayList<>();

        // 后续图片进行动画
        index = images.indexOf(holder);
        // Only thumbnails after the removed one move; removing the last leaves subList empty, so
        // only the add button slides.
        if (index < images.size() - 1) {
            // 待移动的图片
            subList.addAll(images.subList(index + 1, images.size()));
        }

        // 移除
        removeView(holder);
        // The view leaves the layout at once, so the views after it jump left; animateRemoveShift
        // then offsets them back and slides them into place.
        images.remove(holder);
        // 回收
        recycle(holder);
        // 更新计数
        updateCountText();

        // 显示添加按钮
        showAddButton(true);

        // 开始动画
        animateRemoveShift(holder, subList);
    }

    /**
     * 批量移除图片
     *
     * @param resources
     */
    public void removeByResources(List<String> resources) {
        // A null list is ignored; otherwise each image whose resource is in the list is removed at
        // once, without animation and even while another animation runs, and the button becomes
        // fully visible and clickable straight away.
        if (resources == null) {
            return;
        }
        RemovableImageView holder;
        // The ListIterator lets images shrink during the walk without a
        // ConcurrentModificationException.
        ListIterator<RemovableImageView> it = images.listIterator();
        while (it.hasNext()) {
            holder = it.next();
            if (resources.contains(holder.resource)) {
                it.remove();
                removeView(holder);
                recycle(holder);
            }
        }
        updateCountText();
        showAddButton(false);
    }

    /** 更新文本 */
    public final void updateCountText() {
        // Both non-empty branches pass two integers to the format string: maxCount twice when
        // full, otherwise the current size and maxCount, e.g. 2 and 3. With no images the text is
        // the plain add-image string and the icon is the empty-state one.
        int size = images.size();
        if (size > 0) {
            if (size >= maxCount) {
                // 图片达到最大
                countText.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), maxCount, maxCount));
                addIcon.setImageResource(R.mipmap.a_feedback_add_plus);
            } else {
                // 图片未达到最大
                countText.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                        size, maxCount));
                addIcon.setImageResource(R.mipmap.a_feedback_add_plus);
            }
        } else {
            // 没有图片
            countText.setText(ResourceHelper.getString(R.string.feedback_add_image));
            addIcon.setImageResource(R.mipmap.edf_feedback_add);
        }
    }

    /**
     * 显示添加按钮
     *
     * @param animation 是否开启动画
     */
    public final void showAddButton(boolean animation) {

        // The button takes clicks again before any fading, so it can be tapped while it is still
        // fading in.
        addButton.setClickable(true);

        if (!animation) {
            addButton.setAlpha(1.0f);
            return;
        }

        // The animated fade always starts from alpha 0, even when the button was already visible,
        // such as after a removal below the limit.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                addButton.setAlpha(value);
            }
        });
        animator.start();
    }

    /**
     * 隐藏添加按钮
     *
     * @param animation 是否开启动画
     */
    public final void hideAddButton(boolean animation) {

        addButton.setClickable(false);

        if (!animation) {
            addButton.setAlpha(0.0f);
            return;
        }

        // Same 0 to 1 animator as showAddButton, inverted through 1 - value so alpha goes from 1
        // to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                addButton.setAlpha(1.0f - value);
            }
        });
        animator.start();
    }

    public final void animateRemoveShift(final RemovableImageView added, final List<RemovableImageView> subList) {

        // The shift equals the removed thumbnail's width (85 dp), without its 5 dp right margin.
        final int offsetX = added.getLayoutParams().width;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // tx runs from offsetX down to 0, so views that jumped left start at their old
                // spot and slide left; e.g. at value 0.25 with offsetX 255 px, tx is 191.25.
                float tx = offsetX * (1.0f - value);
                addButton.setTranslationX(tx);
                if (!subList.isEmpty()) {
                    for (RemovableImageView it : subList) {
                        it.setTranslationX(tx);
                    }
                }
            }
        });
        // AnimatingListener holds the animating flag for the 200 ms, so other adds and removes are
        // ignored until it ends.
        animator.addListener(new AnimatingListener());
        animator.start();
    }

    public final void animateInsertImage(RemovableImageView image) {
        List<RemovableImageView> list = new ArrayList<>();
        list.add(image);
        animateInsert(list);
    }

    public final void animateInsert(final List<RemovableImageView> list) {

        if (list == null || list.isEmpty()) {
            return;
        }

        // Total width of the inserted views; one 85 dp thumbnail at densityDpi 480 gives 255 px.
        final int offsetX = list.get(0).getLayoutParams().width * list.size();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                for (RemovableImageView it : list) {
                    it.setAlpha(value);
                }
                // The new view pushed the add button right, so the button starts offsetX to the
                // left, at its old place, and slides to 0 while the new images fade in from alpha
                // 0.
                float tx = -offsetX * (1.0f - value);
                addButton.setTranslationX(tx);
            }
        });
        animator.addListener(new AnimatingListener());
        animator.start();
    }

    /**
     * All insert and remove animations share this flag; both end and cancel clear it, so a
     * cancelled animation does not leave adds and removes blocked.
     */
    public class AnimatingListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }
    }

    public final int dp(float dp) {
        // Converts dp to pixels with densityDpi / 160 and rounds by adding 0.5 before truncation;
        // e.g. at 480 dpi, 85 dp gives 255.5, so 255 px.
        return (int) (getContext().getResources().getDisplayMetrics().densityDpi / 160F * dp + 0.5F);
    }

    /** 获取ImageView */
    public final RemovableImageView obtainImage() {
        // The pool is used first in, first out, and pooled views keep the layout params they were
        // created with.
        if (!recycled.isEmpty()) {
            return recycled.remove(0);
        }
        RemovableImageView iv = new RemovableImageView(getContext());
        LayoutParams lp = new LayoutParams(dp(85), dp(85));
        lp.rightMargin = dp(5);
        iv.setLayoutParams(lp);
        return iv;
    }

    /** 回收ImageView */
    public final void recycle(RemovableImageView image) {
        // Views are reset when they enter the pool, not when they are reused, so obtainImage can
        // hand them out directly.
        image.reset();
        recycled.add(image);
    }

    /** 创建添加按钮 */
    public final View createAddButton() {
        // Built once from initView and added as the last child; addImage relies on that position.
        addButton = new FrameLayout(getContext());
        addIcon = new ImageView(getContext());
        addIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        addIcon.setImageResource(R.mipmap.edf_feedback_add);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addButton.addView(addIcon, lp);

        countText = new TextView(getContext());
        countText.setTextColor(0xffb5b5b5);
        countText.setTextSize(12);
        countText.setText(ResourceHelper.getString(R.string.feedback_add_image));
        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.bottomMargin = dp(15);
        addButton.addView(countText, lp);

        addButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(ImagePickerLayout.this);
                }
            }
        });

        // An 80 dp square aligned to the bottom, a little smaller than the 85 dp thumbnails.
        LayoutParams buttonLp = new LayoutParams(dp(80), dp(80));
        buttonLp.gravity = Gravity.BOTTOM;
        addView(addButton, buttonLp);

        return addButton;
    }

    /**
     * Callbacks from the layout; onImageRemoved also receives the resource string the removed
     * image held.
     */
    public interface PickImageListener {

        void onAddClick(ImagePickerLayout layout);

        void onImageClick(ImagePickerLayout layout, int position);

        void onImageRemoved(ImagePickerLayout layout, RemovableImageView image, String data);

    }

}
