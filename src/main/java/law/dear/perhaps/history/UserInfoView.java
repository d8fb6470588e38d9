/*
 * Custom RelativeLayout header showing the user's name, an account-type icon, and a level label
 * with a read-only seek bar. The child views are found in onFinishInflate, so setAccountStaus and
 * setKYCStatus must be called after inflation. Clicks on the edit image or on the whole user
 * layout start an account switch when the account type is 2, or open the edit page otherwise.
 * setAccountStaus picks the icon by matching substrings of a stored status string. setKYCStatus
 * turns the count from water.JetSelf.countFlags() into a label and a progress in steps of 25.
 */
package law.dear.perhaps.history;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anger.AppSettings;

import com.google.gson.Gson;

import hyh.ph.bn.R;

import resemble.StringDecoder;

public class UserInfoView extends RelativeLayout implements View.OnClickListener {
    public View userLayout;
    public TextView nameView;
    public TextView levelText;
    public SeekBar levelSeek;
    public ImageView typeView;
    public TextView assetView;
    public ImageView editImage;
    /**
     * Kept so onClick can cast it to Activity; a view built with a non-Activity context would
     * throw ClassCastException on click.
     */
    public Context context;
    public Gson gson;
    /**
     * Used as the log tag when setAccountStaus logs the stored value.
     */
    public String statusKey = StringDecoder.decode("", "");

    @Override
    public void setVisibility(int visibility) {
        // Visibility changes are ignored
    }

    @Override
    public void onClick(View v) {
        // Both the edit image and the user layout register this same listener in onFinishInflate.
        if (v.getId() == R.id.image_edit_view || v.getId() == R.id.user_view_layout) {
            if (AppSettings.getInstance().getAccountType() == 2) {
                new approval.AccountSwitchHelper((Activity)context)
                        .startSwitch(1, StringDecoder.decode("", ""));
            } else {
                anger.PageRouter.toEdit((Activity) context);
            }
        }
    }

    public UserInfoView(Context context) {
        super(context);
        this.context = context;
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        userLayout = findViewById(R.id.user_view_layout);
        nameView = findViewById(R.id.name_view);
        levelText = findViewById(R.id.level_view_progress);
        typeView = findViewById(R.id.name_type_view);
        assetView = findViewById(R.id.asset_view);
        editImage = findViewById(R.id.image_edit_view);

        editImage.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        levelSeek = findViewById(R.id.level_view_seek);
        // Disabled so the user cannot drag it; it only shows the level that setKYCStatus sets.
        levelSeek.setEnabled(false);

        if (AppSettings.getInstance().typeface != null) {
            nameView.setTypeface(AppSettings.getInstance().typeface);
        }
        gson = new Gson();
    }

    public void setAccountStaus() {
        for_.KeyValueStore accountModel = glance.Session.getInstance().store;
        String accountStaus = accountModel.getString(StringDecoder.decode("", ""));

        // An empty stored status hides the type icon and skips the icon choice entirely.
        if (accountStaus.equals("")) {
            this.typeView.setVisibility(View.GONE);
            return;
        }

        // The icon is changed only for account type 1; for any other type typeView keeps its
        // current image and visibility.
        if (AppSettings.getInstance().getAccountType() == 1) {
            if (typeView != null) {
                typeView.setVisibility(View.VISIBLE);
                // The checks run in order and the first matching substring wins, so a status
                // containing both the first and the third value gets the primary icon.
                if (accountStaus.contains(StringDecoder.decode("", "")) || accountStaus.contains(StringDecoder.decode("", ""))) {
                    typeView.setImageBitmap(three.BitmapLoader.load(art.AppResources.getContext(), recent.TypeIcons.primaryIcon));
                } else if (accountStaus.contains(StringDecoder.decode("", ""))) {
                    typeView.setImageBitmap(three.BitmapLoader.load(art.AppResources.getContext(), recent.TypeIcons.secondIcon));
                } else if (accountStaus.contains(StringDecoder.decode("", ""))) {
                    typeView.setImageBitmap(three.BitmapLoader.load(art.AppResources.getContext(), recent.TypeIcons.thirdIcon));
                } else {
                    // When no substring matches, this setting chooses between the alternate and
                    // the default icon.
                    if (AppSettings.getInstance().useAlternateIcon) {
                        typeView.setImageBitmap(three.BitmapLoader.load(art.AppResources.getContext(), recent.TypeIcons.alternateIcon));
                    } else
                        typeView.setImageBitmap(three.BitmapLoader.load(art.AppResources.getContext(), recent.TypeIcons.defaultIcon));
                }
                shoe.Logger.debug(statusKey, StringDecoder.decode("", "") + accountModel.getString(StringDecoder.decode("", "")));
            }
        }
    }

    public void setKYCStatus() {
        shoe.Logger.info(StringDecoder.decode("", "") + AppSettings.getInstance().getAccountType() + StringDecoder.decode("", "") + water.JetSelf.ready);
        // Nothing changes unless the ready flag is set and the account type is 1.
        if (water.JetSelf.ready) {
            if (AppSettings.getInstance().getAccountType() == 1) {
                // Counts 1 to 4 give a progress of 25 times the count, so a count of 3 sets 75,
                // and 0 sets 0; any other count leaves the label and progress unchanged.
                switch (water.JetSelf.countFlags()) {
                    case 1:
                        levelText.setText(StringDecoder.decode("", ""));
                        levelSeek.setProgress(25);
                        break;
                    case 2:
                        levelText.setText(StringDecoder.decode("", ""));
                        levelSeek.setProgress(50);
                        break;
                    case 3:
                        levelText.setText(StringDecoder.decode("", ""));
                        levelSeek.setProgress(75);
                        break;
                    case 4:
                        levelText.setText(StringDecoder.decode("", ""));
                        levelSeek.setProgress(100);
                        break;
                    case 0:
                        levelText.setText(StringDecoder.decode("", ""));
                        levelSeek.setProgress(0);
                }
            }
        }
    }
}
