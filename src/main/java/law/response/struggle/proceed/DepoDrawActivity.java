/*
 * Switches one screen between a list fragment and a result fragment and records in fragmentTag
 * which one is shown. initData creates the presenter and shows the list. Submitting an item
 * records event 15, wraps the item in a ResultInfo and opens the result view. Back, either from
 * the key or from the title's left button, finishes the screen or returns to the list, depending
 * on fragmentTag. The right title button opens a web page and is shown only with the list. Result
 * code 214 from a started activity is passed up to this screen's caller.
 */
package law.response.struggle.proceed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anger.ResultCallback;

import hyh.ph.bn.R;

import say.DepoDrawFragment;

public class DepoDrawActivity extends conflict.BaseActivity  {

    public angry.DepoDrawResultFragment detailFragment;
    public DepoDrawFragment listFragment;
    public String pageKey = resemble.StringCodec.decode("", "");

    /**
     * Created in initData; the submit callback null-checks it before recording the event.
     */
    public afternoon.WithdrawPresenter listAdapter;

    @Override
    public void initData() {
        // Built before showFragment, so a submit made after startup can record its event.
        listAdapter = new afternoon.WithdrawPresenter(this);
        setImmersive(false);
        showFragment();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards 214 to this activity's own caller and closes, so the result travels up the
        // chain; other codes leave the screen open.
        if(resultCode == 214){
            setResult(214);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it either finishes or shows the list, so the base handling
        // never runs for this key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(fragmentTag.equals(resemble.StringCodec.decode("", ""))){
                finish();
            }else {
                showFragment();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public final void showFragment(){
        // The tag set here is what onKeyDown and the left title button compare against when
        // deciding between finishing and returning.
        fragmentTag = resemble.StringCodec.decode("", "");
        listFragment = (DepoDrawFragment) fragmentManager.findFragmentByTag(fragmentTag);
        // An instance found by tag is reused as is; arguments and the submit callback are attached
        // only when a new one is created.
        if(listFragment == null){
            listFragment =  new DepoDrawFragment();
            Bundle bundle = new Bundle();
            bundle.putString(resemble.StringCodec.decode("", ""), "");
            listFragment.setArguments(bundle);
            listFragment.setCallback(new anger.SubmitCallback() {
                @Override
                public void onSubmit(for_.DataItem item) {
                    if (listAdapter != null) {
                        listAdapter.recordEvent(15);
                    }
                    // The selected item is wrapped so the result fragment receives it through
                    // openDetail.
                    for_.ResultInfo params = new for_.ResultInfo(item);
                    openDetail(DepoDrawActivity.this, params);
                }
            });
        }
        // The help button shows with the list; showDetail hides it.
        titleBar.setRightButton(true);
        showFragment(listFragment);
    }

    /**
     * Static helpers that only forward to the instance methods, used from the anonymous callbacks.
     */
    public static void openDetail(DepoDrawActivity activity, for_.ResultInfo paramsJDB) {
        activity.showDetail(paramsJDB);
    }
    public static void backToList(DepoDrawActivity activity){
        activity.showFragment();
    }



    @Override
    public void initView() {
        titleBar.setAppTitle(R.string.me_top_withdraw);
        // The same theme colour is passed for both colour values of the right view.
        titleBar.rightView.setColorValue(photo.ThemeManager.getInstance().themeColor, photo.ThemeManager.getInstance().themeColor);
        titleBar.setRightResource(0, R.string.draw_help);
        titleBar.rightView.setTextBold(true);
        titleBar.setBtnClickListener(new activity.OnTitleClickListener() {
            @Override
            public void onClick(int viewId) {
                // Same decision as the back key: finish, or return to the list through backToList.
                if (viewId == R.id.title_left_btn) {
                    // 左边按钮
                    if(fragmentTag.equals(resemble.StringCodec.decode("", ""))){
                        finish();
                    }else {
                        backToList(DepoDrawActivity.this);
                    }
                } else if (viewId == R.id.title_right_btn) {
                    // 右边按钮
                    String url = resemble.StringCodec.decode("", "");
                    // The url and a second decoded value are put under decoded keys and handed to
                    // Navigator.openWeb.
                    for_.ResultInfo paramsJDB = new for_.ResultInfo();
                    paramsJDB.put(resemble.StringCodec.decode("", ""), url);
                    paramsJDB.put(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    anger.Navigator.openWeb(DepoDrawActivity.this, paramsJDB);
                }

            }
        });
    }

    public final void showDetail(for_.ResultInfo paramsJDB){
        fragmentTag = resemble.StringCodec.decode("", "");
        detailFragment = (angry.DepoDrawResultFragment) fragmentManager.findFragmentByTag(fragmentTag);
        // The first visit creates the result fragment with the params; later visits rebind the
        // existing one to the new params instead of recreating it.
        if(detailFragment == null){
            detailFragment = angry.DepoDrawResultFragment.newInstance(paramsJDB);
            detailFragment.setListener(new anger.DrawResultListener() {
                @Override
                public void onResult(Object item) {

                }
            });
        }else {
            detailFragment.bindModel(paramsJDB);
        }
        titleBar.setRightButton(false);
        showFragment(detailFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_depo_draw;
    }
}
