package law.response.struggle.proceed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anger.ResultCallback;

import hyh.ph.bn.R;

import say.ItemListFragment;

public class DepoDrawActivity extends conflict.BaseActivity  {

    public angry.DetailFragment detailFragment;
    public ItemListFragment listFragment;
    public String pageKey = resemble.StringCodec.decode("", "");

    public afternoon.ListAdapter listAdapter;

    @Override
    public void initData() {
        listAdapter = new afternoon.ListAdapter(this);
        setOptionEnabled(false);
        showFragment();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 214){
            setResult(214);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(currentTag.equals(resemble.StringCodec.decode("", ""))){
                finish();
            }else {
                showFragment();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public final void showFragment(){
        currentTag = resemble.StringCodec.decode("", "");
        listFragment = (ItemListFragment) fragmentManager.findFragmentByTag(currentTag);
        if(listFragment == null){
            listFragment =  new ItemListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(resemble.StringCodec.decode("", ""), "");
            listFragment.setArguments(bundle);
            listFragment.setItemCallback(new ResultCallback() {
                @Override
                public void onResult(Object item) {
                    if (listAdapter != null) {
                        listAdapter.setType(15);
                    }
                    for_.ParamsBean params = (for_.ParamsBean) item;
                    openDetail(DepoDrawActivity.this, params);
                }
            });
        }
        titleBar.setRightButton(true);
        switchFragment(listFragment);
    }

    public static void openDetail(DepoDrawActivity activity, for_.ParamsBean paramsJDB) {
        activity.showDetail(paramsJDB);
    }
    public static void backToList(DepoDrawActivity activity){
        activity.showFragment();
    }



    @Override
    public void initView() {
        titleBar.setAppTitle(R.string.me_top_withdraw);
        titleBar.titleText.setColorValue(photo.ThemeColors.getInstance().titleColor, photo.ThemeColors.getInstance().titleColor);
        titleBar.setRightResource(0, R.string.draw_help);
        titleBar.titleText.setTextBold(true);
        titleBar.setBtnClickListener(new activity.OnTitleClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    // 左边按钮
                    if(currentTag.equals(resemble.StringCodec.decode("", ""))){
                        finish();
                    }else {
                        backToList(DepoDrawActivity.this);
                    }
                } else if (viewId == R.id.title_right_btn) {
                    // 右边按钮
                    String url = resemble.StringCodec.decode("", "");
                    for_.ParamsBean paramsJDB = new for_.ParamsBean();
                    paramsJDB.put(resemble.StringCodec.decode("", ""), url);
                    paramsJDB.put(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    anger.Router.open(DepoDrawActivity.this, paramsJDB);
                }

            }
        });
    }

    public final void showDetail(for_.ParamsBean paramsJDB){
        currentTag = resemble.StringCodec.decode("", "");
        detailFragment = (angry.DetailFragment) fragmentManager.findFragmentByTag(currentTag);
        if(detailFragment == null){
            detailFragment = angry.DetailFragment.newInstance(paramsJDB);
            detailFragment.setCallback(new ResultCallback() {
                @Override
                public void onResult(Object item) {

                }
            });
        }else {
            detailFragment.setParams(paramsJDB);
        }
        titleBar.setRightButton(false);
        switchFragment(detailFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_depo_draw;
    }
}
