/*
 * Hosts an OnekeyModifyMarketFragment that works on a single order. initFragment reads an order id
 * from a bundle carried by the launching intent and looks that order up in OrderStore. initData
 * then either reuses a fragment already registered under fragmentTag or creates one, giving it an
 * intent bundle as its arguments. Refresh requests and order updates are passed on to that
 * fragment.
 */
package target.discipline.mr.struggle;

import activity.OnTitleClickListener;

import android.content.Intent;
import android.os.Bundle;

import for_.OrderInfo;
import hyh.ph.bn.R;

import resemble.Strings;
import especially.EventTracker;
import glance.OrderStore;
import terms.OnekeyModifyMarketFragment;
import theme.BaseActivity;

public class MessageCupActivity extends BaseActivity {
    public OnekeyModifyMarketFragment fragment;

    @Override
    public void initView() {
        super.initView();
        EventTracker.getInstance().logEvent(Strings.get("", ""), true, false);
        initTitleBar();
        titleBar.setAppTitle(R.string.order_btn_title_modify2);
        // Only the left title button is handled, and it closes the screen; any other view id is
        // ignored.
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        pageTag = Strings.get("", "");
        fragmentTag = Strings.get("", "");
        // Reusing a fragment the manager already holds under this tag avoids adding a second copy.
        fragment = (OnekeyModifyMarketFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = new OnekeyModifyMarketFragment();
            fragment.setArguments(getFragmentArguments());
        }
        showFragment(fragment);
    }

    @Override
    public void initFragment() {
        super.initFragment();
        if (getIntent() != null) {
            // The intent must carry this bundle extra, because its result is dereferenced
            // directly; a missing id key yields 0, which is then looked up.
            orderId = getIntent().getBundleExtra(
                    Strings.get("", "")).getInt(
                       Strings.get("", ""), 0);
            dataModel = OrderStore.getInstance().findOrder(orderId);
        }
    }

    @Override
    public void onResultReady(OrderInfo body) {
    }

    @Override
    public void refreshData() {
        // The null check covers calls that arrive before initData has assigned the fragment.
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onOrderUpdated(OrderInfo savedInstanceState) {
        super.onOrderUpdated(savedInstanceState);
        if (fragment != null) {
            fragment.updateOrder(savedInstanceState);
        }
    }

    @Override
    public void onResultMissing(OrderInfo outState) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 120 is passed on to this activity's caller before closing. Result 102 closes
        // without setting a result, and any other code leaves the screen open.
        if (resultCode == 120) {
            setResult(120);
            finish();
        } else if (resultCode == 102) {
            finish();
        }
    }

    @Override
    public void onStatusChanged(Boolean status) {
        super.onStatusChanged(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final Bundle getFragmentArguments() {
        // Intent.getBundleExtra returns null when the extra is absent, so the fragment then gets
        // null arguments.
        return getIntent().getBundleExtra(Strings.get("", ""));
    }
}
