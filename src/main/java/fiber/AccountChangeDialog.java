/*
 * Dialog that lists saved login accounts and lets the user switch to one. onViewCreated calls
 * initViews, which first fills the accounts list from LoginSettings and then builds the inner
 * adapter over that list. With no accounts it shows a login button that opens the login page
 * instead of the list. Tapping a row dismisses the dialog. Unless the row is already the current
 * account, it also shows a loading indicator and hands the position and DataModel to the listener
 * passed in the constructor.
 */
package fiber;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AccountConstants;
import anger.LoginSettings;

import for_.DataModel;

import hyh.ph.bn.R;

import java.util.ArrayList;

/**
 * 用于账户切换的弹窗
 */
public class AccountChangeDialog extends cool.BaseDialog {
    public RecyclerView.Adapter adapter;
    public position.ItemList accounts;

    public RecyclerView recyclerView;

    public approach.OnItemSelectedListener listener;

    public AccountChangeDialog(Activity context, approach.OnItemSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * loadAccounts must run first, because accounts.size() below and the adapter's item count both
     * read the list it builds.
     */
    public final void initViews(View rootView) {
        loadAccounts();
        recyclerView = rootView.findViewById(R.id.pop_list);
        adapter = new AccountAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        final TextView loginButton = rootView.findViewById(R.id.login_btn);

        // With more than five rows the list height is capped at 300 times the value from
        // getDensity; for example, a value of 3.0 gives 900. With five or fewer rows the layout
        // height is kept.
        if (adapter.getItemCount() > 5) {
            recyclerView.getLayoutParams().height = (int) (300 * infection.CommonUtils.getInstance().getDensity(activity));
        }
        // With an empty list, the login button dismisses the dialog and sets the LoginSettings
        // state to 1 before opening the login page. The adapter is never attached in this case.
        if (accounts.size() < 1) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    LoginSettings.getInstance().setState(1);
                    anger.PageRouter.openLogin(activity, false);
                }
            });
            loginButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setAdapter(adapter);
            loginButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds accounts from scratch on every call, so repeated calls do not duplicate rows. Each
     * stored account id goes into a new DataModel together with its user name from LoginSettings
     * and a small profile icon resource id. A null or empty account list leaves accounts empty.
     */
    public final void loadAccounts() {
        accounts = new position.ItemList();
        ArrayList<String> users = LoginSettings.getInstance().getAccounts();
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                DataModel user = new DataModel();
                String userName = LoginSettings.getInstance().getUserName(users.get(i));
                user.putString(resemble.StringDecoder.decode("", ""), users.get(i));
                user.putString(resemble.StringDecoder.decode("", ""), userName);
                user.putString(resemble.StringDecoder.decode("", ""), users.get(i));
                user.putInt(resemble.StringDecoder.decode("", ""), R.mipmap.a_profiles_small);
                if (!users.get(i).startsWith(AccountConstants.realPrefix) && !users.get(i).startsWith(AccountConstants.demoPrefix)) {
                    //带真实或模拟前缀的账户不加入列表
                    accounts.add(user);
                }
            }
        }
    }

    @Override
    public void initLayout() {
        layoutId = R.layout.dialog_account_change;
    }

    @Override
    public void onViewCreated(View v) {
        initViews(v);
    }

    public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
        public LayoutInflater mLayoutInflater;

        public AccountAdapter(Activity activity) {
            mLayoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mLayoutInflater.inflate(R.layout.list_item_account_change, parent, false);
            return new AccountViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            // Titles that pass isValid are shown through maskMiddle and get a check icon only when
            // they equal LoginSettings.currentAccount; the icon is cleared otherwise, so recycled
            // rows don't keep it. Titles that fail isValid but carry the real or demo prefix get a
            // formatted resource string instead.
            if (holder.titleView != null) {
                final String title = getAccount(position).getString(resemble.StringDecoder.decode("", ""));
                if (infection.CommonUtils.getInstance().isValid(title)) {
                    holder.titleView.setText(profile.StringHelper.maskMiddle(title));
                    if (title.equals(LoginSettings.getInstance().currentAccount)) {
                        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_select2, 0);
                    } else {
                        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else if (title.startsWith(AccountConstants.realPrefix)) {
                    holder.titleView.setText(art.ResourceUtils.getString(R.string.system_account_change_real, title));
                } else if (title.startsWith(AccountConstants.demoPrefix)) {
                    holder.titleView.setText(art.ResourceUtils.getString(R.string.system_account_change_demo, title));
                }
                // select reads this tag back to find the account, so it must be set on every bind.
                holder.titleView.setTag(position);
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            if (accounts != null) {
                return accounts.size();
            }
            return 0;
        }

        /**
         * Returns null for out-of-range positions, and select checks for that before reading the
         * account.
         */
        public DataModel getAccount(int position) {
            if (position >= 0 && position < accounts.size()) {
                return accounts.get(position);
            }
            return null;
        }

        public class AccountViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public AccountViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_title);
                itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select(view);
                    }
                });
            }

            /**
             * Rapid repeat taps are ignored. When a listener exists, any accepted tap dismisses
             * the dialog. The loading indicator and callback fire only when the chosen account
             * differs from the current one, so picking the current account just closes the dialog.
             */
            public void select(View view) {
                if (sudden.ClickUtils.isFastClick()) {
                    return;
                }

                if (listener != null) {
                    int position = (int) titleView.getTag();
                    dismiss();
                    DataModel user = getAccount(position);
                    if (user != null && !user.getString(resemble.StringDecoder.decode("", "")).equals(LoginSettings.getInstance().currentAccount)) {
                        addition.LoadingHelper.show();
                        listener.onItemSelected(position, user);
                    }
                }
            }
        }
    }
}
