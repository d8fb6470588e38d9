/*
 * Shows a four-step verification checklist, rendering each step's status text, its hint and an
 * overall progress bar from static state held on water.JetSelf. loadStatus either reuses that
 * state, when it is marked ready with all four flags set, or starts a water.JetSelf request whose
 * success callback calls refreshStatus. Tapping a step row routes by that step's state either to
 * another page or to an inline result overlay, and every page is opened with request code 10. When
 * a result with code 10 comes back, onActivityResult clears the ready flag and reloads, so the
 * next render uses freshly fetched state.
 */
package effective.decade.until;

import activity.OnTitleClickListener;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import anger.Navigator;
import anger.Session;

import art.AppUtils;

import basketball.JetSelf;

import hyh.ph.bn.R;

import recent.Assets;

import resemble.Decoder;

import shine.BaseActivity;

import sudden.ClickGuard;

import three.BitmapUtils;

public class TestShootActivity extends BaseActivity {
    /**
     * View fields are filled by initViews, and refreshStatus wraps its writes to them in null
     * checks.
     */
    public TextView levelView;
    public SeekBar levelSeek;
    public TextView infoStatusView;
    public TextView cardStatusView;
    public TextView backinfoStatusView;
    public TextView emailStatusView;
    public TextView infoStatusHint;
    public TextView cardStatusHint;
    public TextView emailStatusHint;
    public TextView backinfoStatusHint;
    public TextView resultTitle;
    /**
     * The result overlay is inflated lazily from a ViewStub by showResult and stays null until the
     * first call, which is how showResult tells a first call from a repeat.
     */
    public View resultLayout;
    /**
     * Holds the most recent status request started by loadStatus and is replaced on every reload.
     */
    public water.JetSelf kycTask;

    public String text = Decoder.decode("", "");

    /**
     * The request is skipped only when cached state is marked ready and countFlags reports all
     * four steps. Any partial count, even with ready set, refetches: ready true with countFlags 3
     * still creates a new request.
     */
    public void loadStatus() {
        if (water.JetSelf.ready &&
                water.JetSelf.countFlags() == 4) {
            refreshStatus();
        } else {
            kycTask = new water.JetSelf(this, Session.current().emailStatus);
            // The success callback re-renders through the static helper. The other callback
            // ignores its code and message, so a failed request leaves the views as they were last
            // rendered.
            kycTask.imprudent(new JetSelf() {
                @Override
                public void hulda(Object obj) {
                    TestShootActivity.refreshStatusOf(TestShootActivity.this);
                }

                @Override
                public void ventrodorsal(int code, String message) {
                }
            });
        }
    }

    /**
     * Static bridge that lets the anonymous callback reach the activity's refreshStatus.
     */
    public static void refreshStatusOf(TestShootActivity activity) {
        activity.refreshStatus();
    }

    /**
     * Renders the four rows from water.JetSelf.stateOne through stateFour (info, card, back info,
     * email) and then the level bar. It reads only static state, so calling it again simply
     * repaints.
     */
    public final void refreshStatus() {
        // 渲染 资料 ------------------------------------
        if (infoStatusView != null) {
            setStatusText(water.JetSelf.stateOne, infoStatusView);
        }
        if (cardStatusView != null) {
            setStatusText(water.JetSelf.stateTwo, cardStatusView);
        }
        if (backinfoStatusView != null) {
            setStatusText(water.JetSelf.stateThree, backinfoStatusView);
        }

        if (cardStatusView != null) {
            setStatusText(water.JetSelf.stateFour, emailStatusView);
        }

        // For each step, state 2 selects the success or completed hint, and every other state,
        // including 0, 1 and 3, falls back to the other hint string.
        if (water.JetSelf.stateOne == 2) {
            if (infoStatusHint != null)
                infoStatusHint.setText(AppUtils.getString(R.string.kyc_hint_1_success));
        } else {
            if (infoStatusHint != null)
                infoStatusHint.setText(AppUtils.getString(R.string.kyc_hint_1_fail));
        }

        if (water.JetSelf.stateTwo == 2) {
            if (cardStatusHint != null)
                cardStatusHint.setText(AppUtils.getString(R.string.kyc_hint_2_success));
        } else {
            if (cardStatusHint != null)
                cardStatusHint.setText(AppUtils.getString(R.string.kyc_hint_2_fail));
        }

        if (water.JetSelf.stateFour == 2) {
            if (emailStatusHint != null) {
                emailStatusHint.setText(AppUtils.getString(R.string.kyc_userinfo2_email_hint2));
            }
        } else {
            if (emailStatusHint != null) {
                emailStatusHint.setText(AppUtils.getString(R.string.kyc_userinfo2_email_hint1));
            }
        }

        if (water.JetSelf.stateThree == 2) {
            if (backinfoStatusHint != null) {
                backinfoStatusHint.setText(AppUtils.getString(R.string.kyc_hint_3_success));
            }
        } else {
            if (backinfoStatusHint != null) {
                backinfoStatusHint.setText(AppUtils.getString(R.string.kyc_hint_3));
            }
        }

        // Progress moves in 25-point steps per counted flag: countFlags 3 gives 75 and 4 gives
        // 100. A count outside 0 to 4 matches no case and leaves the label and the bar as they
        // were.
        if (levelView != null && levelSeek != null) {
            switch (water.JetSelf.countFlags()) {
                case 0:
                    levelView.setText(Decoder.decode("", ""));
                    levelSeek.setProgress(0);
                    break;
                case 1:
                    levelView.setText(Decoder.decode("", ""));
                    levelSeek.setProgress(25);
                    break;
                case 2:
                    levelView.setText(Decoder.decode("", ""));
                    levelSeek.setProgress(50);
                    break;
                case 3:
                    levelView.setText(Decoder.decode("", ""));
                    levelSeek.setProgress(75);
                    break;
                case 4:
                    levelView.setText(Decoder.decode("", ""));
                    levelSeek.setProgress(100);
                    break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_kycinfo;
    }

    @Override
    public void initToolbar() {
        titleBar.setDividerView(false);
        titleBar.setAppTitle(R.string.kyc_userinfo2_title);
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int action) {
                if (action ==
                        R.id.title_left_btn) {
                    TestShootActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page launched from onClick uses request code 10, so any return from those pages
        // lands here, and resultCode and data are not inspected. Clearing ready forces loadStatus
        // down the request path instead of reusing cached state.
        if (requestCode ==
                10) {
            water.JetSelf.ready = false;
            loadStatus();
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps that ClickGuard reports as too fast, so a double tap does not open the same
        // page twice.
        if (ClickGuard.isFastClick())
            return;
        int id =
                view.getId();
        if (id ==
                R.id.info_status_layout) {
            // State 2 opens the info page. State 1 opens the verify page with argument 0, and
            // every other state opens it with 1, passing mContext rather than this.
            if (water.JetSelf.stateOne == 2) {
                Navigator.openInfoPage(this, 0);
            } else if (water.JetSelf.stateOne == 1) {
                Navigator.openVerifyPage(this, 0,
                        10);
            } else {
                Navigator.openVerifyPage(mContext, 1,
                        10);

            }

        } else if (id ==
                R.id.card_status_layout) {
            // The card row shows the result overlay in state 2, reopens the card page in states 0
            // and 3, and goes to the verify page in state 1. Any other state does nothing on tap.
            if (water.JetSelf.stateTwo == 2) {
                //上传身份证结果
                showResult(0);
            } else if (water.JetSelf.stateTwo == 0 || water.JetSelf.stateTwo == 3) {
                Navigator.openCardPage(this, 10);


            } else if (water.JetSelf.stateTwo == 1) {
                Navigator.openVerifyPage(this, 0, 10);
            }
        } else if (id ==
                R.id.backinfo_status_layout) {
            // The back-info row opens its page whatever stateThree holds.
            Navigator.openBackInfoPage(this, 10);
        } else if (id ==
                R.id.email_status_layout) {
            // State 2 shows the result overlay with flag 1. State 0 opens the email page with an
            // empty token, and any other state passes the stored water.JetSelf.token.
            if (water.JetSelf.stateFour == 2) {
                showResult(1);
            } else if (water.JetSelf.stateFour == 0) {
                Navigator.openEmailPage(this, "", 10);
            } else {
                Navigator.openEmailPage(this, water.JetSelf.token, 10);
            }
        }
    }

    /**
     * The first call inflates the overlay and wires its back button and title, because a ViewStub
     * can be inflated only once; the inflated view starts visible. Later calls just make it
     * visible again. flag 0, passed by the card row, picks one title string, and any other flag,
     * such as the email row's 1, picks the other.
     */
    public final void showResult(int flag) {
        try {
            if (resultLayout == null) {
                ViewStub viewStub = findViewById(R.id.user_info_result_layout);
                resultLayout = viewStub.inflate();

                resultLayout.findViewById(R.id.back_button).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the overlay rather than removing it, so showResult can
                                // show the same view again.
                                resultLayout.setVisibility(View.GONE);
                            }
                        });
                resultLayout.findViewById(R.id.llClick).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                resultTitle = resultLayout.findViewById(R.id.shenhe_title);
            } else {
                resultLayout.setVisibility(View.VISIBLE);
            }
            if (flag == 0) {
                resultTitle.setText(AppUtils.getString(R.string.login_title_register2_success));
            } else {
                resultTitle.setText(AppUtils.getString(R.string.kyc_userinfo2_level_status6));
            }


        } catch (Exception e) {
        }
    }

    /**
     * Maps a step state from 0 to 3 to a text and a color. For states 1 and 2 the email row gets
     * its own strings, chosen by identity comparison with emailStatusView. A state outside 0 to 3
     * leaves the view untouched.
     */
    public final void setStatusText(int status, TextView textView) {
        switch (status) {
            case 0:
                textView.setText(AppUtils.getString(R.string.not_submitted));
                textView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_h));
                break;
            case 1:
                if (textView == emailStatusView) {
                    textView.setText(AppUtils.getString(R.string.kyc_userinfo2_level_status5));
                } else {
                    textView.setText(AppUtils.getString(R.string.kyc_userinfo2_level_status2));
                }
                textView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_b));
                break;
            case 2:
                if (textView == emailStatusView) {
                    textView.setText(AppUtils.getString(R.string.kyc_userinfo2_level_status6));
                } else {
                    textView.setText(AppUtils.getString(R.string.kyc_userinfo2_level_status4));
                }

                textView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_k));
                break;
            case 3:
                if (textView == emailStatusView) {
                    textView.setText(AppUtils.getString(R.string.kyc_userinfo2_level_status7));
                } else {
                    textView.setText(AppUtils.getString(R.string.kyc_userinfo2_level_status7));
                }
                textView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_f85959));
                break;
        }
    }

    @Override
    public void initViews() {
        levelView = (TextView) findViewById(R.id.level_view);
        levelSeek = (SeekBar) findViewById(R.id.level_view_seek);
        // Disabled so the user cannot drag it; only refreshStatus moves the bar.
        levelSeek.setEnabled(false);

        infoStatusView = (TextView) findViewById(R.id.info_status_view);
        cardStatusView = (TextView) findViewById(R.id.card_status_view);
        backinfoStatusView = (TextView) findViewById(R.id.backinfo_status_view);
        infoStatusHint = (TextView) findViewById(R.id.info_status_view_hint);
        cardStatusHint = (TextView) findViewById(R.id.card_status_hint);
        backinfoStatusHint = (TextView) findViewById(R.id.backinfo_status_hint);
        emailStatusView = (TextView) findViewById(R.id.email_status_view);
        emailStatusHint = (TextView) findViewById(R.id.email_status_hint);

        // The activity itself is the listener, so onClick tells these four rows apart by view id.
        findViewById(R.id.info_status_layout).setOnClickListener(this);
        findViewById(R.id.card_status_layout).setOnClickListener(this);
        findViewById(R.id.backinfo_status_layout).setOnClickListener(this);
        findViewById(R.id.email_status_layout).setOnClickListener(this);


        imageView1 = (ImageView) findViewById(R.id.image_view1);
        imageView2 = (ImageView) findViewById(R.id.image_view2);
        imageView3 = (ImageView) findViewById(R.id.image_view3);
        imageView4 = (ImageView) findViewById(R.id.image_view4);
        // Each step image is decoded from an asset through BitmapUtils using the application
        // context.
        imageView1.setImageBitmap(BitmapUtils.decodeBitmap(AppUtils.getContext(), Assets.KYC_IMAGE_1));
        imageView2.setImageBitmap(BitmapUtils.decodeBitmap(AppUtils.getContext(), Assets.KYC_IMAGE_2));
        imageView3.setImageBitmap(BitmapUtils.decodeBitmap(AppUtils.getContext(), Assets.KYC_IMAGE_3));
        imageView4.setImageBitmap(BitmapUtils.decodeBitmap(AppUtils.getContext(), Assets.KYC_IMAGE_4));
    }

    @Override
    public void loadData() {
        // Initial load. Later reloads come from onActivityResult.
        loadStatus();
    }

    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;

}
