/*
 * Runs a one-step order submission screen for a single course. initView reads the course id, order
 * id and mode from the intent extras, then sets up the submit button and the title bar. initData
 * calls loadCourse, which fetches the course record through CourseManager, registers a Progress
 * subscription and arranges a one-time tip. A click on the submit button goes through
 * submitCourse, which checks several guards and then opens the create screen, shows an
 * OrderOnekeyDialog or opens the modify screen. Three event-bus subscriptions save the course
 * again and redraw the header when matching events arrive.
 */
package three.guess.portion;

import activity.ActivityStack;
import activity.OnActionListener;
import activity.OnTitleClickListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import anger.AppSettings;
import anger.Router;

import art.Res;

import conflict.BaseActivity;

import criteria.twelve.compete.problem.OrderHeaderView;

import especially.Tracker;

import for_.DataRecord;

import glance.OrderStore;

import great.EventConsumer;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import idea.EventBus;

import infection.Dimens;

import miss.TipsPopup;

import ocean.PromptDialog;

import org.json.JSONObject;

import position.DataList;

import print.JetSelf;

import read.Progress;

import recent.Icons;

import resemble.Strings;

import shake.Schedulers;

import slide.DialogFactory;

import sudden.Guard;

import suspect.OrderOnekeyDialog;

import hypothesis.CourseManager;

import three.ImageUtils;

import whether.Network;

/**
 * 一键提交
 */
public class CourseConcludeActivity extends BaseActivity {

    /**
     * Stays null until loadCourse runs, and submitCourse returns at once while it is null.
     */
    public DataRecord course;
    /**
     * The ids and mode come from intent extras that default to 0, and courseType is read from the
     * loaded course. Mode 0 takes the close path and any other value takes the modify path.
     */
    public int courseId, courseType, orderId, mode = 0;
    public String title = Strings.decode("", "");

    public OrderHeaderView headView;
    public TextView submitButton;

    public Progress progress;
    /**
     * Built the first time a mode 0 submit reaches the dialog branch, then reused on later clicks.
     */
    public OrderOnekeyDialog loadingDialog;
    public View tipsLayout;
    /**
     * Set back to null when the tip's action fires.
     */
    public TipsPopup tip;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Built once and then reused. Dismissing it finishes this activity.
     */
    public PromptDialog popup;

    /**
     * Returns false without any message when offline. A null course shows an error looked up
     * through showError. Otherwise the result of JetSelf.ventrodorsal decides, given two integer
     * fields of the course.
     */
    public final boolean checkCourse(DataRecord course) {
        if (!Network.isOnline()) {
            return false;
        }
        if (course == null) {
            showError(Strings.decode("", ""));
            return false;
        }
        return JetSelf.ventrodorsal(this, course.getInt(Strings.decode("", "")), course.getInt(Strings.decode("", "")), false);
    }

    /**
     * The guards run in this order: blocked state, missing course, checkCourse, then progress
     * status. Only a call that passes all of them reaches the routing below.
     */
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
        // A progress status of 0 shows the prompt popup in place of submitting. Dismissing that
        // popup closes the screen.
        if (progress != null && progress.getStatus() == 0) {
            showPopup();
            return;
        }

        if (mode == 0) {
            // When this setting is true, the create screen opens directly and the one-key dialog
            // is skipped.
            boolean isNoPositionTrace = AppSettings.instance().getBoolean(Strings.decode("", ""), false);
            if (isNoPositionTrace) {
                Router.openCreate(this, courseId, orderId);
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new OrderOnekeyDialog(this, courseId, orderId);
                    if (!loadingDialog.isShowing()) {
                        Tracker.get().track(Strings.decode("", ""), false, false);
                        loadingDialog.show();
                    }
                } else {
                    if (!loadingDialog.isShowing()) {
                        Tracker.get().track(Strings.decode("", ""), false, false);
                        loadingDialog.show();
                    }
                    // Once the dialog exists, each submit shows it again if it is hidden and
                    // always refreshes its adapter.
                    loadingDialog.refreshAdapter();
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
        // A missing extra leaves 0. For mode, that means the close path.
        courseId = intent.getIntExtra(Strings.decode("", ""), 0);
        orderId = intent.getIntExtra(Strings.decode("", ""), 0);
        mode = intent.getIntExtra(Strings.decode("", ""), 0);

        headView = findViewById(R.id.headViewLayout);
        submitButton = findViewById(R.id.oneKeySubmit);
        submitButton.setOnClickListener(this);
        tipsLayout = findViewById(R.id.tips_layout);

        // An app mode of 1 picks the real-order button format and any other value picks the demo
        // format. The inserted wording depends on whether this screen is in close or modify mode.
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
        titleBar.setRightBitmap(ImageUtils.getBitmap(this, Icons.titleRight), 0);
        titleBar.setRightResource2(ImageUtils.getBitmap(this, Icons.titleRight2), 0);
        // Each index is compared with a view id. The right button opens the position screen with
        // courseType, the value 2 and an empty DataList. The second right button opens the detail
        // screen with the current course.
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int index) {
                if (index == R.id.title_left_btn) {
                    CourseConcludeActivity.this.finish();
                } else if (index == R.id.title_right_btn) {
                    Router.openPosition(CourseConcludeActivity.this, courseId, courseType, 2, new DataList());
                } else if (index == R.id.title_right_btn2) {
                    Router.openDetail(CourseConcludeActivity.this, course);
                }
            }
        });
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // A sticky stream also delivers the last posted event on subscribe. It acts only while
        // foreground: it saves the course, redraws the header and refreshes the dialog if it is
        // showing.
        addSubscription(EventBus.get().observeSticky(Strings.decode("", ""), Bundle.class)
                .observeOn(Schedulers.main())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (foreground) {
                            if (headView != null) {
                                CourseManager.instance().save(courseId, orderId, course);
                                headView.setPosition(course, null);
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.refreshAdapter();
                            }
                        }
                    }
                }));

        // Reacts only when the id carried in the bundle equals this screen's courseId.
        addSubscription(EventBus.get().observe(Strings.decode("", ""), Bundle.class)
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
                            headView.setPosition(course, null);
                        }
                    }
                }));
        // Unlike the two streams above, this one does not check foreground, so it also updates
        // while the screen is in the background.
        addSubscription(EventBus.get().observe(Strings.decode("", ""), Bundle.class)
                .observeOn(Schedulers.main())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle == null) {
                            return;
                        }
                        if (headView != null) {
                            CourseManager.instance().save(courseId, orderId, course);
                            headView.setPosition(course, null);
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        loadCourse();
    }

    public final void loadCourse() {
        // Progress is built from the same ids and mode, and handed to addSubscription just like
        // the event streams.
        progress = Progress.create(courseId, orderId, mode);
        pageTag = Strings.decode("", "");
        addSubscription(progress);

        setupLayoutListener();

        // The loaded record is saved back through CourseManager straight away, then drawn into the
        // header and used for the title bar's product name.
        course = CourseManager.instance().load(courseId, orderId).get();
        courseType = course.getInt(Strings.decode("", ""));
        CourseManager.instance().save(courseId, orderId, course);
        if (headView != null) {
            headView.setPosition(course, null);
        }
        if (titleBar != null) {
            titleBar.setAppTitle(OrderStore.getInstance().getProductName(course));
        }
    }

    /**
     * Returns without doing anything when the same setting that skips the dialog is true.
     * Otherwise the listener removes itself after the first global layout, so each call shows the
     * tip at most once.
     */
    public void setupLayoutListener() {
        boolean isNoPositionTrace = AppSettings.instance().getBoolean(Strings.decode("", ""), false);
        if (isNoPositionTrace) {
            return;
        }

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tip == null) {
                    tip = new TipsPopup(CourseConcludeActivity.this);
                    String title = mode == 0 ? Res.getString(R.string.tips_title_onekey) : Res.getString(R.string.tips_title_onekey2);
                    // A height of 120 is converted to pixels for this activity before it is passed
                    // to the popup.
                    tip.setup(tipsLayout, title, TipsPopup.DEFAULT_POSITION, Dimens.instance().toPx(120.0F, CourseConcludeActivity.this));
                    tip.setListener(new OnActionListener() {
                        @Override
                        public void onAction(int flag) {
                            tip.dismiss();
                            tip = null;
                        }
                    });
                    tip.show();
                    AppSettings.instance().setFlag(Strings.decode("", ""), true);
                }
                // The listener is removed even when a tip already existed, so later layouts never
                // create another one.
                tipsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        tipsLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * optString returns an empty string for a missing key, so the dialog can appear with no
     * message text.
     */
    public final void showError(String key) {
        JSONObject jsonObject = AppSettings.getInstance().getMessages();
        String message = jsonObject.optString(key);
        DialogFactory.createMessageDialog(this, "", message).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 120 is passed on to the caller and this screen finishes, which lets a chain
        // of screens close back one after another.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.oneKeySubmit) {
            // The click is tracked before submitCourse runs, so clicks that its guards reject are
            // tracked too.
            Tracker.get().track(Strings.decode("", ""), false, true);
            submitCourse();
        }
    }

    /**
     * The popup is created on the top activity in ActivityStack. If there is none, nothing is
     * shown and popup stays null, so the next call tries again.
     */
    public void showPopup() {
        if (popup == null) {
            String message = Res.getString(R.string.tips_title_onekey_empty);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(Res.getString(R.string.dialog_title1));
            builder.setMessage(message);
            builder.setButton(Res.getString(R.string.order_result_to_ok));
            BaseActivity activity = (BaseActivity) ActivityStack.getInstance().top();
            if (activity != null) {
                popup = builder.create(activity);
                popup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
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
        // Clears the shared selection held by the OrderStore singleton when this screen is
        // destroyed.
        OrderStore.getInstance().selected.clear();
    }
}
