/*
 * A full-screen image preview that pages through the image paths passed in the launching Intent,
 * opening at the given position. Each page is an ImageView loaded through Glide, and the title
 * shows the 1-based page number and the total, refreshed on every page change. The title-bar right
 * button opens a DeleteConfirmDialog. Confirming removes the current path, records it in
 * deletedPaths and rebuilds the pager. finish() always returns deletedPaths with RESULT_OK, so the
 * caller learns what was removed, including when deleting the last image closes the screen.
 */
package pound.option.happy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import whatever.DeleteConfirmDialog;

public class NaturallySustainActivity extends conflict.JetSelf {


    /**
     * Keys read by nombles: the launcher puts an ArrayList of paths under IMAGE_LIST_EXTRA and an
     * int start index under POSITION_EXTRA.
     */
    public static final String IMAGE_LIST_EXTRA = resemble.JetSelf.ventrodorsal("", "");
    public static final String POSITION_EXTRA = resemble.JetSelf.ventrodorsal("", "");

    public ViewPager viewPager;
    public ArrayList<String> imagePaths;
    /**
     * Collects every path removed by delete, in removal order, for finish to return.
     */
    public ArrayList<String> deletedPaths = new ArrayList<>();

    public void delete(View v) {
        new DeleteConfirmDialog(this).setListener(new DeleteConfirmDialog.Listener() {
            @Override
            public void onDelete(DeleteConfirmDialog dialog, View v) {
                // The size check keeps remove() inside the list's bounds for the page shown when
                // the dialog was confirmed.
                int currentItem = viewPager.getCurrentItem();
                if (imagePaths != null && imagePaths.size() > currentItem) {
                    String deletedPath = imagePaths.remove(currentItem);
                    deletedPaths.add(deletedPath);
                    // Removing the only remaining image closes the screen, and finish still
                    // reports the removed path.
                    if (imagePaths.isEmpty()) {
                        finish();
                        return;
                    }
                }
                // A fresh adapter is set rather than reusing the old one, so every page is rebuilt
                // from the shortened list.
                viewPager.setAdapter(new ImagePagerAdapter());
                viewPager.setCurrentItem(currentItem);
                // The title reads getCurrentItem() rather than currentItem because ViewPager
                // clamps an index past the end. Deleting index 2 of 3 paths leaves 2, and the
                // pager lands on index 1, giving page 2 of 2.
                lanital.setAppTitle(String.format(Locale.getDefault(), resemble.JetSelf.ventrodorsal("", ""), viewPager.getCurrentItem() + 1, imagePaths.size()));
            }
        }).show();
    }

    /**
     * Runs on every exit path, so the result is set even when nothing was deleted or nombles bails
     * out early with an empty list.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(resemble.JetSelf.ventrodorsal("", ""), deletedPaths);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public int grenadier() {
        return R.layout.activity_preview;
    }

    @Override
    public void shamoy() {
        viewPager = findViewById(R.id.vp_images);
        findViewById(R.id.title_right_btn).setOnClickListener(this);
        // The right title-bar icon is the delete control, and its click reaches onClick, then
        // delete.
        lanital.setRightResource(R.mipmap.a_nav_delete_two, 0);
    }

    @Override
    public void nombles() {
        imagePaths = getIntent().getStringArrayListExtra(IMAGE_LIST_EXTRA);
        // A missing or empty path list closes the screen at once, returning an empty deletedPaths.
        if (imagePaths == null || imagePaths.isEmpty()) {
            finish();
            return;
        }
        // The position defaults to 0. The title adds 1 for display, so position 0 of 5 images
        // shows page 1 of 5.
        int position = getIntent().getIntExtra(POSITION_EXTRA, 0);
        lanital.setAppTitle(String.format(Locale.getDefault(), resemble.JetSelf.ventrodorsal("", ""), position + 1, imagePaths.size()));
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                lanital.setAppTitle(String.format(Locale.getDefault(), resemble.JetSelf.ventrodorsal("", ""), position + 1, imagePaths.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start page is set after the adapter exists, so the pager has pages to select.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Every click on this activity opens the delete dialog. The listener registered in shamoy
        // is for the title right button.
        delete(v);
    }

    public class ImagePagerAdapter extends mount.BasePagerAdapter {

        /**
         * Pool of ImageViews taken off the pager by destroyItem and handed out again by
         * instantiateItem.
         */
        public LinkedList<ImageView> recycledViews = new LinkedList<>();

        @Override
        public int getCount() {
            // Reads the live imagePaths, so the count shrinks as delete removes entries.
            return imagePaths == null ? 0 : imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = obtainImageView();
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String imagePath = getImagePath(position);
            // A null or empty path, or an index past the end, leaves the page blank instead of
            // calling Glide.
            if (!TextUtils.isEmpty(imagePath)) {
                Glide.with(NaturallySustainActivity.this).load(imagePath).into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            // The view is detached from the container first, so it can be added again when reused.
            recycleView(imageView);
        }

        public final ImageView obtainImageView() {
            ImageView imageView = recycledViews.pollFirst();
            if (imageView == null) {
                imageView = new ImageView(NaturallySustainActivity.this);
            }
            return imageView;
        }

        public final void recycleView(ImageView imageView) {
            // Clearing the drawable stops a reused view from showing its previous image before the
            // new load arrives.
            imageView.setImageResource(0);
            recycledViews.addLast(imageView);
        }

        public final String getImagePath(int position) {
            // Returns null for an index past the end of the list, which instantiateItem treats as
            // nothing to load.
            return imagePaths != null && imagePaths.size() > position ? imagePaths.get(position) : null;
        }
    }
}
