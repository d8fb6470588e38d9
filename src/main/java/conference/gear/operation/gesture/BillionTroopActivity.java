/*
 * Shows the current user's name, ID number and email, and lets the user submit a new email with
 * suggestions drawn from an adapter. shamoy binds every view that nombles and the other methods
 * use, so it must run before them. Tapping the email view switches to list mode, where the edit
 * field posts codes to a Handler that drive the button state and suggestion list. The sign-in
 * button sends the trimmed email through inebriate.rota and finishes the screen on success. Back,
 * from the title button or the key, leaves list mode first and only then finishes.
 */
package conference.gear.operation.gesture;

import accuse.production.significant.valuable.HistorianCake;

import activity.PrimaryPan;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.ClientCallback;

import bill.wealth.dry.stupid.LawsuitMaker;

import hyh.ph.bn.R;

import three.percentage.lower.adult.ExpandedListView;

public class BillionTroopActivity extends shine.JetSelf {
    public TextView nameView;
    /**
     * Decides whether back leaves list mode or finishes the screen; set only by enterListMode and
     * exitListMode.
     */
    public boolean isListMode = false;
    public TextView cardView;
    public TextView emailView;
    public LawsuitMaker emailEdit;
    public TextView signInButton;
    public ProgressBar progressBar;
    public TextView emailHint;
    public ExpandedListView listView;
    /**
     * Null until showListView runs, and replaced by a new instance each time it runs, which resets
     * its checked flag.
     */
    public our.EmailAdapter<String> adapter;
    public View emailEditLayout;
    public View userInfoLayout;
    public View emailLayout;

    @Override
    public int grenadier() {
        return R.layout.activity_kyc_userinfo;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void shamoy() {
        nameView = (TextView) findViewById(R.id.name_view);
        cardView = (TextView) findViewById(R.id.card_view);
        emailView = (TextView) findViewById(R.id.email_view);
        userInfoLayout = findViewById(R.id.user_info_layout);
        emailEdit = (LawsuitMaker) findViewById(R.id.login_email);
        emailLayout = findViewById(R.id.login_email_layout);
        signInButton = (TextView) findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) findViewById(R.id.sign_in_progress);
        emailEditLayout = findViewById(R.id.email_edit_layout);
        emailHint = (TextView) findViewById(R.id.login_email_hint);
        listView = (ExpandedListView) findViewById(R.id.list_view);
        // The list stays hidden until updateSuggestions finds at least one match.
        listView.setVisibility(View.GONE);
        emailView.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        emailEditLayout.setOnClickListener(this);
        emailEdit.setTextFilter();
    }

    @Override
    public void nombles() {
        lanital.setDividerView(false);
        lanital.setAppTitle(R.string.kyc_userinfo_title);

        lanital.setBtnClickListener(new PrimaryPan() {
                    @Override
                    public void ventrodorsal(int btnId) {
                        // Other title buttons are ignored; in list mode the left button returns to
                        // the info view instead of closing.
                        if (btnId == R.id.title_left_btn) {
                            if (isListMode) {
                                exitListMode();
                                return;
                            }
                            finish();
                        }
                    }
                }
        );

        // state codes posted for the email field
        tourist.JetSelf.attach(emailEdit, R.id.login_email_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        updateSignInButton();
                        updateSuggestions();
                        break;
                    case 100303:
                        emailLayout.setSelected(true);
                        updateSuggestions();
                        break;
                    case 100304:
                        emailLayout.setSelected(false);
                        hideListView();
                        break;
                }
            }
        });
        // Sets the initial button state, since no code may be posted before the field is first
        // edited.
        updateSignInButton();
    }

    @Override
    public void laparotome() {
        inebriate.lappish(new ClientCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // Any exception in parsing or in the getter chain, such as a null data or
                    // customer object, is swallowed and the views keep their old text.
                    HistorianCake mKycInfoCake = armomancy.fromJson(o.toString(), HistorianCake.class);
                    // Concatenating with "" turns a null name into the text "null" rather than
                    // throwing.
                    nameView.setText("" + mKycInfoCake.getData().getCustInfo().getChineseName());
                    cardView.setText("" + profile.JetSelf.ventrodorsal(mKycInfoCake.getData().getCustInfo().getIdDocumentNumber().getValue()));
                    emailView.setText(profile.JetSelf.hula("" + mKycInfoCake.getData().getCustInfo().getEmail()));
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    public final void showListView() {
        // A new adapter is created on every call, so earlier filter results and the checked flag
        // are discarded.
        counterboy(false);
        adapter = new our.EmailAdapter<>(this, R.layout.list_item_email_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // Marks a choice as made so that updateSuggestions hides the list instead of
                    // filtering again, until hideListView clears the flag.
                    adapter.checked = true;
                    String emailAfter = adapter.prefix;
                    emailEdit.setText(emailAfter + adapter.getItem(position));
                    // Places the caret at the length of the trimmed text, which is the end unless
                    // the text ends in spaces.
                    emailEdit.setSelection(emailEdit.getText().toString().trim().length());
                }
            }
        });
        listView.setListViewHeightBasedOnChildren();
    }

    public final void hideListView() {
        // Does nothing before showListView has created the adapter.
        if (listView != null && adapter != null) {
            listView.setVisibility(View.GONE);
            adapter.checked = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever assign.TimeUtil.checkInterval() returns true.
        if (assign.TimeUtil.checkInterval()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.email_view) {
            enterListMode();
        } else if (id == R.id.email_edit_layout) {
            hideListView();
        } else if (id == R.id.sign_in_button) {
            // Without the whether.JetSelf.hula() check passing, only a message is shown and no
            // request is sent.
            if (!whether.JetSelf.hula()) {
                superego(art.MainApplication.getResString( R.string.no_network_error2));
                return;
            }
            // Clears any earlier error before the new request, so only the latest failure text is
            // shown.
            emailHint.setText("");
            showLoading();
            inebriate.rota(emailEdit.getText().toString().trim(), new ClientCallback() {
                @Override
                public void onSuccess(Object o) {
                    superego(resemble.JetSelf.ventrodorsal("", ""));
                    finish();
                }

                @Override
                public void onFailure(String code, String msg) {
                    // On failure the button is made usable again and the server message is shown;
                    // success skips this because the screen finishes.
                    restoreSignInButton();
                    emailHint.setText("" + msg);
                }
            });
        }
    }

    public final void updateSignInButton() {
        // The check uses the untrimmed text, so a field holding only spaces still enables the
        // button.
        if (!TextUtils.isEmpty(emailEdit.getText().toString())) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    public final void enterListMode() {
        userInfoLayout.setVisibility(View.GONE);
        emailEditLayout.setVisibility(View.VISIBLE);
        lanital.setAppTitle(R.string.kyc_userinfo_title4);
        isListMode = true;
        // Clears the field before the adapter is built, so list mode always starts from an empty
        // email.
        emailEdit.setText("");
        showListView();
    }

    /**
     * Leaves the field text and adapter as they are; the info view simply hides the edit layout
     * again.
     */
    public final void exitListMode() {
        userInfoLayout.setVisibility(View.VISIBLE);
        emailEditLayout.setVisibility(View.GONE);
        lanital.setAppTitle(R.string.kyc_userinfo2_title);
        isListMode = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the base class never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isListMode) {
                exitListMode();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pairs with restoreSignInButton; the button stays unclickable with empty text until a failure
     * restores it.
     */
    public void showLoading() {
        signInButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        signInButton.setText("");
    }

    public void restoreSignInButton() {
        if (signInButton != null) {
            signInButton.setClickable(true);
            // INVISIBLE keeps the spinner's layout space, so the button does not shift when
            // loading ends.
            progressBar.setVisibility(View.INVISIBLE);
            signInButton.setText(art.MainApplication.getResString( R.string.btn_submit));
        }
    }

    public final void updateSuggestions() {
        String email = emailEdit.getText().toString().trim();
        // An empty field, or a suggestion just picked, hides the list instead of filtering.
        if (TextUtils.isEmpty(email) || adapter.checked) {
            hideListView();
            return;
        }
        String domain = "";
        // Splits at the first separator occurrence and skips one character after it: for a
        // one-character separator at index 3 of a 7-character text, email keeps characters 0 to 2
        // and domain characters 4 to 6.
        if (email.contains(resemble.JetSelf.ventrodorsal("", ""))) {
            domain = email.substring(email.indexOf(resemble.JetSelf.ventrodorsal("", "")) + 1);
            email = email.substring(0, email.indexOf(resemble.JetSelf.ventrodorsal("", "")));
        }
        if (listView == null || adapter == null) {
            return;
        }
        // applyFilter returns the match count, and the list is shown only when it is above zero.
        int dataSize = adapter.applyFilter(email, domain);
        if (dataSize > 0) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
    }
}
