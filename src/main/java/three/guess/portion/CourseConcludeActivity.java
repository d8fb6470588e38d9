package three.guess.portion;

import activity.ActionListener;
import activity.AppHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import anger.AppConfig;
import anger.AppSettings;
import anger.Router;

import art.Res;

import conflict.BaseActivity;

import criteria.twelve.compete.problem.HeadView;

import especially.Tracker;

import glance.Registry;

import great.EventConsumer;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import idea.EventBus;

import infection.Dimens;

import model.Course;

import miss.Tip;

import ocean.Popup;

import org.json.JSONObject;

import position.Listener;

import print.Checker;

import read.Progress;

import recent.Icons;

import resemble.Strings;

import shake.Schedulers;

import slide.Dialogs;

import sudden.Guard;

import suspect.LoadingDialog;

import hypothesis.CourseManager;

import three.Drawables;

import whether.Network;

/**
 * 一键提交
 */
public class CourseConcludeActivity extends BaseActivity {

    public Course course;
    public int courseId, courseType, orderId, mode = 0;
    public String title = Strings.decode("", "");

    public HeadView headView;
    public TextView submitButton;

    public Progress progress;
    public LoadingDialog loadingDialog;
    public View tipsLayout;
    public Tip tip;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public Popup popup;

    public final boolean checkCourse(Course course) {
        if (!Network.isOnline()) {
            return false;
        }
        if (course == null) {
            showError(Strings.decode("", ""));
            return false;
        }
        return Checker.check(this, course.field(Strings.decode("", "")), course.field(Strings.decode("", "")), false);
    }

    public void submitCourse() {
        if (Guard.isBlocked()) {
            return;
        }
        if (course == null) {
            return;
        }
        if (!checkCourse(course)) {
            return;
        }
        if (progress != null && progress.getStatus() == 0) {
            showPopup();
            return;
        }

        if (mode == 0) {
            boolean isNoPositionTrace = AppSettings.instance().isEnabled(Strings.decode("", ""), false);
            if (isNoPositionTrace) {
                Router.openCreate(this, courseId, orderId);
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this, courseId, orderId);
                    if (!loadingDialog.isShowing()) {
                        Tracker.get().track(Strings.decode("", ""), false, false);
                        loadingDialog.show();
                    }
                } else {
                    if (!loadingDialog.isShowing()) {
                        Tracker.get().track(Strings.decode("", ""), false, false);
                        loadingDialog.show();
                    }
                    loadingDialog.refresh();
                }
            }
        } else {
            Router.openModify(this, courseId, orderId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onkey_position;
    }

    @Override
    public void initView() {
        eventsEnabled = true;

        Intent intent = getIntent();
        courseId = intent.getIntExtra(Strings.decode("", ""), 0);
        orderId = intent.getIntExtra(Strings.decode("", ""), 0);
        mode = intent.getIntExtra(Strings.decode("", ""), 0);

        headView = findViewById(R.id.headViewLayout);
        submitButton = findViewById(R.id.oneKeySubmit);
        submitButton.setOnClickListener(this);
        tipsLayout = findViewById(R.id.tips_layout);

        if (AppSettings.instance().mode() == 1) {
            if (mode == 0) {
                submitButton.setText(Res.format(R.string.order_btn_real, Res.getString(R.string.order_btn_title_close2)));
            } else {
                submitButton.setText(Res.format(R.string.order_btn_real, Res.getString(R.string.order_btn_title_modify2)));
            }
        } else {
            if (mode == 0) {
                submitButton.setText(Res.format(R.string.order_btn_demo, Res.getString(R.string.order_btn_title_close2)));
            } else {
                submitButton.setText(Res.format(R.string.order_btn_demo, Res.getString(R.string.order_btn_title_modify2)));
            }
        }

        //导航设置
        titleBar.setRightBitmap(Drawables.get(this, Icons.titleRight), 0);
        titleBar.setRightResource2(Drawables.get(this, Icons.titleRight2), 0);
        titleBar.setBtnClickListener(new ActionListener() {
            @Override
            public void onAction(int index) {
                if (index == R.id.title_left_btn) {
                    CourseConcludeActivity.this.finish();
                } else if (index == R.id.title_right_btn) {
                    Router.openPosition(CourseConcludeActivity.this, courseId, courseType, 2, new Listener());
                } else if (index == R.id.title_right_btn2) {
                    Router.openDetail(CourseConcludeActivity.this, course);
                }
            }
        });
    }

    @Override
    public void initEvents() {
        addDisposable(EventBus.get().observeSticky(Strings.decode("", ""), Bundle.class)
                .observeOn(Schedulers.main())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (foreground) {
                            if (headView != null) {
                                CourseManager.instance().save(courseId, orderId, course);
                                headView.setCourse(course, null);
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.refresh();
                            }
                        }
                    }
                }));

        addDisposable(EventBus.get().observe(Strings.decode("", ""), Bundle.class)
                .observeOn(Schedulers.main())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (!foreground || bundle == null) {
                            return;
                        }
                        int cid = bundle.getInt(Strings.decode("", ""));
                        if (headView != null && cid == courseId) {
                            CourseManager.instance().save(courseId, orderId, course);
                            headView.setCourse(course, null);
                        }
                    }
                }));
        addDisposable(EventBus.get().observe(Strings.decode("", ""), Bundle.class)
                .observeOn(Schedulers.main())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle == null) {
                            return;
                        }
                        if (headView != null) {
                            CourseManager.instance().save(courseId, orderId, course);
                            headView.setCourse(course, null);
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        loadCourse();
    }

    public final void loadCourse() {
        progress = Progress.create(courseId, orderId, mode);
        pageTag = Strings.decode("", "");
        attach(progress);

        setupLayoutListener();

        course = CourseManager.instance().load(courseId, orderId).get();
        courseType = course.field(Strings.decode("", ""));
        CourseManager.instance().save(courseId, orderId, course);
        if (headView != null) {
            headView.setCourse(course, null);
        }
        if (titleBar != null) {
            titleBar.setAppTitle(Registry.instance().title(course));
        }
    }

    public void setupLayoutListener() {
        boolean isNoPositionTrace = AppSettings.instance().isEnabled(Strings.decode("", ""), false);
        if (isNoPositionTrace) {
            return;
        }

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tip == null) {
                    tip = new Tip(CourseConcludeActivity.this);
                    String title = mode == 0 ? Res.getString(R.string.tips_title_onekey) : Res.getString(R.string.tips_title_onekey2);
                    tip.attach(tipsLayout, title, Tip.POSITION, Dimens.instance().toPx(120.0F, CourseConcludeActivity.this));
                    tip.setListener(new ActionListener() {
                        @Override
                        public void onAction(int flag) {
                            tip.dismiss();
                            tip = null;
                        }
                    });
                    tip.show();
                    AppSettings.instance().setFlag(Strings.decode("", ""), true);
                }
                tipsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        tipsLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public final void showError(String key) {
        JSONObject jsonObject = AppConfig.instance().config();
        String message = jsonObject.optString(key);
        Dialogs.message(this, "", message).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.oneKeySubmit) {
            Tracker.get().track(Strings.decode("", ""), false, true);
            submitCourse();
        }
    }

    public void showPopup() {
        if (popup == null) {
            String message = Res.getString(R.string.tips_title_onekey_empty);
            Popup.Builder builder = new Popup.Builder();
            builder.setTitle(Res.getString(R.string.dialog_title1));
            builder.setMessage(message);
            builder.setButton(Res.getString(R.string.order_result_to_ok));
            BaseActivity activity = (BaseActivity) AppHolder.instance().current();
            if (activity != null) {
                popup = builder.build(activity);
                popup.setOnDismiss(new ActionListener() {
                    @Override
                    public void onAction(int index) {
                        finish();
                    }
                });
            }
        }
        if (popup != null) {
            popup.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Registry.instance().entries.clear();
    }
}
