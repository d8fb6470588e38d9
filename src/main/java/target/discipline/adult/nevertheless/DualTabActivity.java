package target.discipline.adult.nevertheless;

import activity.ButtonListener;

import among.involve.olympic.maintenance.RightTabFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import anger.Navigator;

import childbirth.digs.AppConfig;

import conference.communication.apparently.LeftTabFragment;

import court.PageFragment;

import especially.FlagStore;

import for_.AppRecord;

import glance.AppRepository;

import great.Receiver;

import hyh.ph.bn.R;

import idea.EventChannel;

import incredible.ActionDialog;

import minister.ActivityRegistry;

import paint.educational.original.sake.ComplicatedOwnActivity;

import recent.Icons;

import resemble.StringCodec;

import shake.UiScheduler;

import ship.TabFragment;

import shoe.LogUtil;

import soil.ResultDialog;

import theme.BaseTabActivity;

import three.BitmapLoader;

public class DualTabActivity extends BaseTabActivity {
    public String logTag = StringCodec.decode("", "");
    public int eventState = -1;
    public String extraText = "";
    public String targetId = StringCodec.decode("", "");
    public int ownerIndex = 0;

    public LeftTabFragment leftFragment;
    public RightTabFragment rightFragment;

    public ResultDialog resultDialog;
    public ActionDialog actionDialog;

    @Override
    public void initViews() {
        super.initViews();
        if (savedState != null) {
            currentTag = savedState.getString(StringCodec.decode("", ""));
        }
        refreshViews();
        titleBar.setAppTitle(AppRepository.getInstance().titleOf(currentRecord));
        titleBar.titleView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jkh_pro_arraw_down,0);
        titleBar.setRightBitmap(BitmapLoader.load(this, Icons.titleRight),0);
        tabBar.setVisibility(View.VISIBLE);
        tabBar.setBtnClickListener(new ButtonListener() {
            @Override
            public void onButtonClick(int btnId) {
                if (btnId == R.id.main_top_left_tab) {
                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, false);
                    showLeftTab();
                } else if (btnId == R.id.main_top_right_tab) {
                    System.currentTimeMillis();
                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, false);
                    showRightTab();
                    System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        addSubscription(EventChannel.getInstance().observe(StringCodec.decode("", ""), Integer.class).deliverOn(UiScheduler.get()).listen(
                new Receiver<Integer>() {
                    @Override
                    public void receive(Integer integer) throws Exception {
                        LogUtil.logTagged(logTag, StringCodec.decode("", "") + integer);
                        eventState = integer;
                    }
                }));
        addSubscription(EventChannel.getInstance().observeLatest(StringCodec.decode("", "") + targetId, AppRecord.class).deliverOn(UiScheduler.get()).listen(new Receiver<AppRecord>() {
            @Override
            public void receive(AppRecord model) throws Exception {
                ownerIndex = model.getInt(StringCodec.decode("", ""));
                updateTitle(model);
                refreshViews();
                if (leftFragment != null) {
                    leftFragment.onAppChanged(model);
                }
                if (rightFragment != null) {
                    rightFragment.onAppChanged(model);
                }
            }
        }));
    }

    @Override
    public void selectInitialTab() {
        if (TextUtils.isEmpty(currentTag) || currentTag.equals(StringCodec.decode("", ""))) {
            tabBar.select(R.id.main_top_left_tab);
            showLeftTab();
        }else{
            tabBar.select(R.id.main_top_right_tab);
            showRightTab();
        }
    }

    @Override
    public void onTitleClick(int btnId) {
        if (btnId == R.id.title_right_btn) {
            AppRecord model = AppRepository.getInstance().findByIndex(appIndex);
            if (model != null) {
                Navigator.openDetail(context, model.getInt(StringCodec.decode("", "")), model.getInt(StringCodec.decode("", "")), 5, null);
            }
        } else if (btnId == R.id.app_title) {
            PageFragment currentFragment = this.currentFragment;
            if (currentFragment == null || !(currentFragment instanceof LeftTabFragment)) {
                if (currentFragment != null && (currentFragment instanceof RightTabFragment)) {
                    Navigator.openPicker(context, targetId, appIndex, ownerIndex);
                }
            } else {
                Navigator.openPicker(context, targetId, appIndex, ownerIndex);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            Bundle bundleExtra2 = getIntent().getBundleExtra(StringCodec.decode("", ""));
            source = bundleExtra2.getInt(StringCodec.decode("", ""), 0);
            appIndex = bundleExtra2.getInt(StringCodec.decode("", ""), 0);
            currentRecord = AppRepository.getInstance().findByIndex(appIndex);
            styleCode = getIntent().getIntExtra(StringCodec.decode("", ""), 14);
            if(currentRecord.has(StringCodec.decode("", ""))){
                ownerIndex = currentRecord.getInt(StringCodec.decode("", ""));
            }
            displayStyle = bundleExtra2.getInt(StringCodec.decode("", ""));
            extraText = bundleExtra2.getString(StringCodec.decode("", ""));
            openedExternally = bundleExtra2.getBoolean(StringCodec.decode("", ""));
            LogUtil.logTagged(logTag, StringCodec.decode("", "") + appIndex + StringCodec.decode("", "") + source + StringCodec.decode("", "") + styleCode);
        }
    }

    public void showRightTab() {
        pageName = StringCodec.decode("", "");
        currentTag = StringCodec.decode("", "");
        // reuse the fragment already attached under this tag, if any
        RightTabFragment attached = (RightTabFragment) fragmentHost.findByTag(currentTag);
        if (attached == null) {
            if (rightFragment == null) {
                createRightFragment();
            }
        } else {
            rightFragment = attached;
        }
        switchTo(rightFragment);
    }

    public void showLeftTab() {
        System.currentTimeMillis();
        pageName = StringCodec.decode("", "");
        currentTag = StringCodec.decode("", "");
        // reuse the fragment already attached under this tag, if any
        LeftTabFragment attached = (LeftTabFragment) fragmentHost.findByTag(currentTag);
        if (attached == null) {
            if (leftFragment == null) {
                createLeftFragment();
            }
        } else {
            leftFragment = attached;
        }
        switchTo(leftFragment);
        System.currentTimeMillis();
    }

    @Override
    public void onRefresh() {

    }

    public void updateTitle(AppRecord model) {
        if (titleBar != null && model != null) {
            titleBar.setAppTitle(AppRepository.getInstance().titleOf(model));
            appIndex = model.getInt(StringCodec.decode("", ""));
        }
    }

    @Override
    public void showResultDialog(AppRecord model) {
        FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
        model.putInt(StringCodec.decode("", ""),eventState);
        if(resultDialog == null){
            model.putBoolean(StringCodec.decode("", ""), openedExternally);
            resultDialog = new ResultDialog(context, model, new ButtonListener() {
                @Override
                public void onButtonClick(int btnId) {
                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, false);
                    if (btnId == R.id.icon_view_close) {
                        FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                        LogUtil.logTagged(logTag, currentTag + StringCodec.decode("", "") + openedExternally);
                        if (!openedExternally) {
                            ComplicatedOwnActivity complicatedOwnActivity = (ComplicatedOwnActivity) ActivityRegistry.find(ComplicatedOwnActivity.class.getSimpleName() + AppConfig.mainNum);
                            if (currentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    complicatedOwnActivity.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            } else if (currentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    complicatedOwnActivity.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            }
                            setResult(120);
                        }else{
                            FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                        }
                        finish();
                    } else if (btnId == R.id.tv_dialog_btn2) {
                        if (!openedExternally) {
                            ComplicatedOwnActivity complicatedOwnActivity2 = (ComplicatedOwnActivity)ActivityRegistry.find(ComplicatedOwnActivity.class.getSimpleName() + AppConfig.mainNum);
                            if (currentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity2 != null) {
                                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity2.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            } else if (currentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity2 != null) {
                                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity2.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            }

                            setResult(120);
                        }else{
                            FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                        }
                        finish();
                    } else if (btnId == R.id.tv_dialog_btn1) {
                        ComplicatedOwnActivity complicatedOwnActivity3 = (ComplicatedOwnActivity) ActivityRegistry.find(ComplicatedOwnActivity.class.getSimpleName() + AppConfig.mainNum);
                        if (currentTag.equals(StringCodec.decode("", ""))) {
                            if (complicatedOwnActivity3 != null) {
                                FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                complicatedOwnActivity3.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                            }
                        } else if (currentTag.equals(StringCodec.decode("", ""))) {
                            if (complicatedOwnActivity3 != null) {
                                FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                complicatedOwnActivity3.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                            }
                        }
                        setResult(120);
                        finish();
                    }
                }
            });
        }
        resultDialog.show();
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (resultDialog != null) {
                    resultDialog.cancel();
                    resultDialog = null;
                }
            }
        });
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void showActionDialog(AppRecord model) {
        FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
        model.putInt(StringCodec.decode("", ""),eventState);
        if (actionDialog == null) {
            actionDialog = new ActionDialog(context, model, new ButtonListener() {
                @Override
                public void onButtonClick(int btnId) {
                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, false);
                    LogUtil.logTagged(logTag, currentTag + StringCodec.decode("", "") + openedExternally);
                    if (btnId == R.id.icon_view_close) {
                        if (!openedExternally) {
                            ComplicatedOwnActivity complicatedOwnActivity = (ComplicatedOwnActivity)ActivityRegistry.find(ComplicatedOwnActivity.class.getSimpleName() + AppConfig.mainNum);
                            if (currentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            } else if (currentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            }
                            setResult(120);

                        } else {
                            FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);

                        }
                        finish();
                    } else if (btnId == R.id.tv_dialog_btn1) {
                        FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                        if (currentTag.equals(StringCodec.decode("", ""))) {
                            if (leftFragment != null) {
                                leftFragment.startAction();
                            }
                        } else {
                            if (rightFragment != null) {
                                rightFragment.startAction();
                            }
                        }


                    } else if (btnId == R.id.tv_dialog_btn2) {
                        // only records of type 39 are handled by this button
                        if (model.getInt(StringCodec.decode("", "")) == 39) {
                            ComplicatedOwnActivity complicatedOwnActivity2 = (ComplicatedOwnActivity)ActivityRegistry.find(ComplicatedOwnActivity.class.getSimpleName() + AppConfig.mainNum);
                            if(eventState == 1 || eventState == 2 || eventState == 3) {
                                FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                Navigator.openSetup(context);
                            }else{
                                if (currentTag.equals(StringCodec.decode("", ""))) {
                                    if (complicatedOwnActivity2 != null) {
                                        FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                        complicatedOwnActivity2.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                    }
                                } else if (currentTag.equals(StringCodec.decode("", ""))) {
                                    if (complicatedOwnActivity2 != null) {
                                        FlagStore.getInstance().set(StringCodec.decode("", ""), false, true);
                                        complicatedOwnActivity2.updateState(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                    }
                                }
                                setResult(120);
                            }
                            finish();
                        }
                    }
                }
            });
        }
        actionDialog.show();
        actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (actionDialog != null) {
                    actionDialog.cancel();
                    actionDialog = null;
                }
            }
        });
    }

    @Override
    public void onRecordChanged(AppRecord model) {
        if (leftFragment != null) {
            leftFragment.updateRecord(model);
        }
        if (rightFragment != null) {
            rightFragment.updateRecord(model);
        }
    }

    public final void createLeftFragment() {
        leftFragment = newLeftFragment();
        leftFragment.setArguments(buildArguments());
        leftFragment.setCallback(new TabFragment.Callback() {
            @Override
            public void onLoadStart() {
                if (currentTag.equals(StringCodec.decode("", "")) && currentTag.equals(StringCodec.decode("", ""))) {
                    return;
                }
                showLoading();
            }

            @Override
            public void onLoadEnd() {
                hideLoading();
            }

            @Override
            public void onTip(String s) {
                if (!"".equals(s) && !currentTag.equals(StringCodec.decode("", "")) && !currentTag.equals(StringCodec.decode("", ""))) {
                    tipView.setText(s);
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    tipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUpdate(AppRecord model) {
                LogUtil.log(StringCodec.decode("", ""));
                repository.cache().put(model);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onComplete(AppRecord model) {
                LogUtil.log(StringCodec.decode("", ""));
                refreshPending = false;
                promptPending = false;
                repository.cache().put(model);
                handler.sendEmptyMessage(3);
            }
        });
    }

    public LeftTabFragment newLeftFragment() {
        return new LeftTabFragment();
    }

    public final void createRightFragment() {
        rightFragment = newRightFragment();
        rightFragment.setArguments(buildArguments());
        rightFragment.setCallback(new TabFragment.Callback() {
            @Override
            public void onLoadStart() {
                if (currentTag.equals(StringCodec.decode("", "")) && currentTag.equals(StringCodec.decode("", ""))) {
                    return;
                }
                showLoading();
            }

            @Override
            public void onLoadEnd() {
                hideLoading();

            }

            @Override
            public void onTip(String s) {
                if (!"".equals(s) && !currentTag.equals(StringCodec.decode("", "")) && !currentTag.equals(StringCodec.decode("", ""))) {
                    tipView.setText(s);
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    tipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUpdate(AppRecord model) {
                repository.cache().put(model);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onComplete(AppRecord model) {
                refreshPending = false;
                repository.cache().put(model);
                handler.sendEmptyMessage(3);

            }
        });

    }

    public RightTabFragment newRightFragment() {
        return new RightTabFragment();
    }

    @Override
    public void onFragmentsHidden() {
        if(leftFragment != null) {
            leftFragment.onPageHidden();
        }
        if (rightFragment != null) {
            rightFragment.onPageHidden();
        }
    }


    public final Bundle buildArguments() {
        Bundle bundleExtra = getIntent().getBundleExtra(StringCodec.decode("", ""));
        bundleExtra.putInt(StringCodec.decode("", ""), appIndex);
        bundleExtra.putInt(StringCodec.decode("", ""), displayStyle);
        bundleExtra.putString(StringCodec.decode("", ""), extraText);
        return bundleExtra;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 1) {
            if (currentTag.equals(StringCodec.decode("", ""))) {
                leftFragment.applyResult(1);
            } else if (currentTag.equals(StringCodec.decode("", ""))) {
                rightFragment.handleResult(1);
            }
        } else if (requestCode == 101 && resultCode == 2) {
            if (currentTag.equals(StringCodec.decode("", ""))) {
                leftFragment.applyResult(2);
            } else if (currentTag.equals(StringCodec.decode("", ""))) {
                rightFragment.handleResult(2);
            }
        }

        // result code 120 closes this screen as well
        if(resultCode == 120){
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString(StringCodec.decode("", ""), currentTag);
            LogUtil.log(StringCodec.decode("", "") + currentTag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(resultDialog != null){
            resultDialog.dismiss();
            resultDialog = null;
        }
        if(actionDialog != null){
            actionDialog.dismiss();
            actionDialog = null;
        }
    }
}
