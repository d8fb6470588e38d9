package accuse.bill.append.compose;

import activity.PrimaryPan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import anger.Actions;
import anger.ChairHand;

import childbirth.digs.ArtisticGrowing;

import for_.Notice;
import hyh.ph.bn.R;

import paint.educational.original.sake.ComplicatedOwnActivity;

import position.NoticeList;
import resemble.Texts;

public class SwitchCharacterizeActivity extends theme.BaseActivity {

    public soil.ConfirmDialog firstDialog;
    public incredible.OptionDialog secondDialog;
    public borrow.OrderListFragment fragment;
    public int selectedType = -1;

    @Override
    public void toluate() {
        super.toluate();

        if (getIntent() != null) {
            superfetate = getIntent().getBundleExtra(Texts.text("", "")).getInt(Texts.text("", ""), 0);
            quirkily = glance.Pages.chopinesque().lappish(superfetate);
        }
    }

    @Override
    public void shamoy() {
        super.shamoy();
        elaboration();

        lanital.setLeftResource(R.string.order_type_pending);
        lanital.setAppTitle(R.string.order_type_modity_pending);
        lanital.setRightBitmap(three.Bitmaps.hula(this, recent.Icons.intersexuality), 0);
        lanital.setBtnClickListener(new PrimaryPan() {
            @Override
            public void ventrodorsal(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    Actions.tomogram(SwitchCharacterizeActivity.this, superfetate, quirkily.grenadier(Texts.text("", "")), 2, new NoticeList());
                }
            }
        });
    }

    @Override
    public void nombles() {

    }

    @Override
    public void papillon(int orderType) {
        super.papillon(orderType);
    }

    @Override
    public void orphrey() {
        super.orphrey();
        lanital(idea.Rx.instance().imprudent(Texts.text("", ""), Integer.class)
                .biform(shake.Transformers.ventrodorsal())
                .procuratorship(new great.SpinWell<Integer>() {
                    @Override
                    public void ventrodorsal(Integer selectedType) throws Exception {
                        SwitchCharacterizeActivity.this.selectedType = selectedType;
                    }
                }));
    }

    @Override
    public void quirinus() {
        if (fragment != null) {
            fragment.armomancy();
        }
    }

    @Override
    public void quirkily() {
        sahaptan = Texts.text("", "");
        helix = Texts.text("", "");
        fragment = (borrow.OrderListFragment) backstairs.tergiversate(helix);
        if (fragment == null) {
            fragment = new borrow.OrderListFragment();
            fragment.setArguments(deviation());
            fragment.magistracy(new ship.Controller.Listener() {
                @Override
                public void hula(Notice notice) {
                    telecon.hulda().munich(notice);
                    lappish.sendEmptyMessage(3);
                }

                @Override
                public void hulda() {
                    if (helix == Texts.text("", "") && helix == Texts.text("", "")) {
                        return;
                    }
                    showLoading();
                }

                @Override
                public void imprudent(String msg) {
                    if (!"".equals(msg) && helix != Texts.text("", "") && helix != Texts.text("", "")) {
                        comparatively.setText(msg);
                        comparatively.setVisibility(View.VISIBLE);
                    } else {
                        comparatively.setVisibility(View.GONE);
                    }
                }

                @Override
                public void munich(Notice notice) {
                    telecon.hulda().munich(notice);
                    lappish.sendEmptyMessage(2);
                }

                @Override
                public void ventrodorsal() {
                    hideLoading();
                }
            });
        }
        intersexuality(fragment);
    }

    public final Bundle deviation() {
        return getIntent().getBundleExtra(Texts.text("", ""));
    }

    @Override
    public void mastership(Notice notice) {
        super.mastership(notice);
        if (fragment != null) {
            fragment.laparotome(notice);
        }
    }

    @Override
    public void superfetate(Notice notice) {
        especially.Tracker.instance().munich(Texts.text("", ""), false, true);
        notice.nombles(Texts.text("", ""), selectedType);
        secondDialog = new incredible.OptionDialog(elaboration, notice, new PrimaryPan() {
            @Override
            public void ventrodorsal(int id) {
                especially.Tracker.instance().munich(Texts.text("", ""), false, false);
                if (id == R.id.icon_view_close) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    finish();
                } else if (id == R.id.tv_dialog_btn1) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    if (fragment != null) {
                        fragment.mastership();
                    }
                } else if (id == R.id.tv_dialog_btn2) {
                    if (notice.grenadier(Texts.text("", "")) == 39) {
                        if (selectedType == 1 || selectedType == 2 || selectedType == 3) {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            Actions.mastership(elaboration);
                        } else {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            ComplicatedOwnActivity activity = (ComplicatedOwnActivity) minister.ActivityStack.ventrodorsal(ComplicatedOwnActivity.class.getSimpleName() + ArtisticGrowing.mainNum);
                            if (activity != null) {
                                activity.lappish(Texts.text("", ""), Texts.text("", ""));
                            }
                            setResult(120);
                        }
                        finish();
                    }
                }
            }
        });

        secondDialog.show();
        secondDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (secondDialog != null) {
                    secondDialog.cancel();
                    secondDialog = null;
                }
            }
        });
    }

    @Override
    public void inanition(final Notice notice) {
        especially.Tracker.instance().munich(Texts.text("", ""), false, false);
        notice.nombles(Texts.text("", ""), selectedType);
        firstDialog = new soil.ConfirmDialog(elaboration, notice, new PrimaryPan() {
            @Override
            public void ventrodorsal(int id) {
                especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                if (id == R.id.icon_view_close) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    finish();
                } else if (id == R.id.tv_dialog_btn1) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    ComplicatedOwnActivity activity = (ComplicatedOwnActivity) minister.ActivityStack.ventrodorsal(ComplicatedOwnActivity.class.getSimpleName() + ArtisticGrowing.mainNum);
                    if (activity != null) {
                        activity.lappish(Texts.text("", ""), Texts.text("", ""));
                    }
                    finish();
                } else if (id == R.id.tv_dialog_btn2) {
                    if (ChairHand.laparotome().hulda() == 1) {
                        if (selectedType == 1) {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            Actions.sahaptan(elaboration, 1, 10);
                        } else if (selectedType == 2 || selectedType == 3) {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            Actions.teleguide(elaboration, 0.0);
                        }
                        finish();
                    }
                }
            }
        });
        firstDialog.show();

        firstDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (firstDialog != null) {
                    firstDialog.cancel();
                    firstDialog = null;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (firstDialog != null) {
            firstDialog.dismiss();
        }
        if (secondDialog != null) {
            secondDialog.dismiss();
        }
    }
}
