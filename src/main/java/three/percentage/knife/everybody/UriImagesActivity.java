/*
 * Full-screen image viewer that pages through a list of Uris passed in the launching Intent,
 * starting at a given index. initView reads a Bundle extra holding the Uri list and the start
 * position. It then attaches an adapter that inflates one zoomable page per Uri, loads the image
 * with Glide and labels the page with its 1-based position out of the total. The close button
 * finishes the activity.
 */
package three.percentage.knife.everybody;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

import java.util.ArrayList;

import preparation.discussion.around.poem.ZoomImageView;

import three.percentage.weekend.corner.LockableViewPager;

/**
 *  图片浏览器
 */
public class UriImagesActivity extends conflict.BaseActivity {
    public View closeButton;
    public ArrayList<Uri> uris;
    public LockableViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_images;
    }

    @Override
    public void initView() {
        // All three keys come from StringProvider, and bundle and uris are used directly, so the
        // launcher is expected to supply the bundle with both the list and the position.
        Bundle bundle = getIntent().getBundleExtra(resemble.StringProvider.obtain("", ""));
        uris = bundle.getParcelableArrayList(resemble.StringProvider.obtain("", ""));
        int position = bundle.getInt(resemble.StringProvider.obtain("", ""));

        viewPager = (LockableViewPager) findViewById(R.id.view_pager);
        closeButton = findViewById(R.id.close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.setAdapter(new UriPagerAdapter());
        // Set after the adapter is attached, so the start index refers to pages that already
        // exist.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initData() {

    }

    public class UriPagerAdapter extends mount.BasePagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View view1 = View.inflate(UriImagesActivity.this, R.layout.view_pager_item, null);
            ZoomImageView photoview = (ZoomImageView) view1.findViewById(R.id.photoview);
            TextView indicator = (TextView) view1.findViewById(R.id.indicator);
            Uri image = uris.get(position);
            Glide.with(UriImagesActivity.this)
                    .load(image)
                    .into(photoview);
            // The label shows position+1 out of uris.size(); the first of 5 images passes 1 and 5
            // into the viewpager_indicator format.
            indicator.setText(art.ResourceUtils.getString(R.string.viewpager_indicator, position + 1, uris.size()));

            // The inflated page itself is the key returned to the pager, so isViewFromObject
            // compares by identity and destroyItem removes that same view.
            view.addView(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view1;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
