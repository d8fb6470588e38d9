/*
 * Shows one community post with its linked market quote and a two-sided vote bar. initView pulls
 * the post record out of the shared DataCache by a key from the intent and wires the views.
 * initData reads the vote and quote ids, subscribes to live quotes, fetches the product record and
 * fills the views. Matching records arriving on RxBus refresh the price area through updateQuote.
 * The vote buttons act according to the account type, and a successful vote bumps the local
 * counters before updateVoteView redraws the bar.
 */
package module.page.browser.community;

import listener.BtnClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import anger.AccountManager;
import anger.RequestCallback;

import childbirth.digs.AppState;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

import java.util.ArrayList;

import paint.educational.original.sake.MainActivity;

import target.embrace.ComplicatedQualify;

import three.percentage.happen.strong.ImagePreviewActivity;

public class CommunityDetailActivity extends base.BaseActivity {

    public TextView titleView;
    public TextView nameView;
    public TextView timeView;
    public TextView commentView;
    public TextView proValue1View;
    public TextView proValue2View;
    public TextView proValue3View;
    public TextView seekBtnLeft;
    public TextView seekBtnRight;
    public TextView seekNumValue;
    public TextView seekTitleLeft;
    public TextView seekTitleRight;
    public SeekBar seekView;
    public ImageView iconView;
    public TextView seekTitleQuestion;

    public ComplicatedQualify priceBtnLayout;
    public TextView analyzeCommentView;
    public TextView suggestionCommentView;

    /**
     * Id sent with vote requests, read from detail in initData; stays 0 if detail is null.
     */
    public int voteId = 0;
    /**
     * Product id linked to the post; used for the quote subscription, the product lookup and to
     * filter RxBus quote events.
     */
    public int quoteId;
    public int quoteType;
    /**
     * Latest quote record for quoteId; seeded from ProductManager and replaced by every non-null
     * record passed to updateQuote.
     */
    public for_.Record selected = null;
    public afternoon.CommunityRequest voteRequester;

    public data.Record detail;

    @Override
    public void initView() {
        // The cache entry for the intent's key must exist here, as prepare() is called on it
        // directly.
        detail = (data.Record) glance.DataCache.getInstance().values.get(getIntent().getStringExtra(text.StringCodec.decode("","")));
        detail.prepare();
        titleBar.setAppTitle(R.string.community_time_title);
        titleBar.setRightBitmap(three.ImageUtils.getBitmap(this, recent.Icons.titleRight), 0);
        titleBar.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    openQuote();
                }
            }
        });

        titleView = findViewById(R.id.tv_news_title);
        nameView = findViewById(R.id.tv_news_name);
        timeView = findViewById(R.id.tv_news_time);
        commentView = findViewById(R.id.tv_news_comment);
        proValue1View = findViewById(R.id.tv_pro_value1);
        proValue2View = findViewById(R.id.tv_pro_value2);
        proValue3View = findViewById(R.id.tv_pro_value3);
        seekTitleLeft = findViewById(R.id.seek_title_left);
        seekTitleRight = findViewById(R.id.seek_title_right);
        seekBtnLeft = findViewById(R.id.seek_btn_left);
        seekBtnRight = findViewById(R.id.seek_btn_right);
        seekNumValue = findViewById(R.id.seek_num_value);
        seekTitleQuestion = findViewById(R.id.seek_title_question);
        analyzeCommentView = findViewById(R.id.tv_analyze_comment);
        suggestionCommentView = findViewById(R.id.tv_suggestion_comment);
        seekView = findViewById(R.id.seek_view);
        iconView = findViewById(R.id.img_icon);
        priceBtnLayout = findViewById(R.id.price_btn_layout);
        // The activity itself handles these clicks in onClick, which branches on view id and then
        // on account type.
        seekBtnLeft.setOnClickListener(this);
        seekBtnRight.setOnClickListener(this);
        seekTitleQuestion.setOnClickListener(this);
        iconView.setOnClickListener(this);

        priceBtnLayout.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int position) {
                openQuote();
            }
        });
        priceBtnLayout.setVisibility(View.VISIBLE);
        // Disabled so the bar only displays the vote split; votes are cast through the two
        // buttons.
        seekView.setEnabled(false);
    }

    @Override
    public void initData() {
        voteRequester = new afternoon.CommunityRequest(this);
        if (detail != null) {
            // Ids must be read before subscribeData, which builds its product key from quoteId.
            voteId = detail.getInt(text.StringCodec.decode("",""));
            quoteId = detail.getInt(text.StringCodec.decode("",""));
            subscribeData();
            // selected must be set before bindDetail, which passes it to updateQuote; the product
            // lookup is expected to find quoteId, since getInt is called on the result directly.
            selected = glance.ProductManager.getInstance().getItem(quoteId);
            quoteType = selected.getInt(text.StringCodec.decode("",""));
            bindDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 200 and 316 from a child page are passed on to this page's caller and this page
        // closes, so the code travels back up the activity stack.
        if (resultCode == 200) {
            setResult(200);
            finish();
        } else if (resultCode == 316) {
            setResult(316);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    public void subscribeData() {
        // Maps quoteId to the product key that the quote client subscribes with.
        quote.QuoteClient.getInstance().subscribe(product.ProductCache.getInstance().getProductKey(quoteId), 0);
    }

    public final void openQuote() {
        // Opens the quote detail only when a product record is loaded and its decoded int field is
        // non-zero; otherwise a tip toast is shown.
        if (selected != null
                && selected.getInt(text.StringCodec.decode("","")) != 0) {
            common.Navigator.openQuoteDetail(this, quoteId, quoteType,
                    0, null);
        } else {
            showToast(art.ResUtils.getString(R.string.bulletin_quote_tips));
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Records published on this decoded topic are delivered on the main thread, and only one
        // whose id field equals quoteId updates the view, so records for other products are
        // ignored. The handler's parameter shadows the detail field, which stays untouched.
        addDisposable(idea.RxBus.getInstance().toObservable
                (text.StringCodec.decode("",""), data.Record.class)
                .observeOn(shake.AppSchedulers.mainThread())
                .subscribe(new great.EventHandler<data.Record>() {
                    @Override
                    public void handle(data.Record detail) throws Exception {
                        if (detail.getInt(text.StringCodec.decode("","")) == quoteId) {
                            updateQuote(detail);
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_icon) {
            // The preview gets a one-item list holding the post's image string and a start index
            // of 0, packed into a bundle that travels as a single intent extra.
            ArrayList<String> realCodes = new ArrayList<>();
            realCodes.add(detail.getString(text.StringCodec.decode("","")));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(text.StringCodec.decode("",""), realCodes);
            bundle.putInt(text.StringCodec.decode("",""), 0);
            intent.putExtra(text.StringCodec.decode("",""), bundle);
            intent.setClass(context, ImagePreviewActivity.class);
            context.startActivity(intent);

        } else if (AccountManager.getInstance().getAccountType() == 1) {
            // 真实账号 投票
            if (v.getId() == R.id.seek_btn_left) {
                submitVote(0);
            } else if (v.getId() == R.id.seek_btn_right) {
                submitVote(1);
            } else if (v.getId() == R.id.seek_title_question) {
                // The question label opens a web page at a URL stored in the post record.
                common.Navigator.openWebPage(context, 0, detail.getString(text.StringCodec.decode("","")));
            }
        } else if (AccountManager.getInstance().getAccountType() == 2) {
            // 模拟账号 提示切换真实账号
            negative.DialogHelper.showConfirm(
                    context,
                    art.ResUtils.getString(R.string.change_real_account_title),
                    art.ResUtils.getString(R.string.btn_change_trade_real),
                    new BtnClickListener() {
                        @Override
                        public void onBtnClick(int id) {
                            // 跳转到真实账号交易
                            MainActivity mainActivity = (MainActivity) minister.ActivityRegistry
                                    .getActivity(MainActivity.class.getSimpleName()
                                            + AppState.mainNum);
                            if(mainActivity != null){
                                mainActivity.switchTab(text.StringCodec.decode("",""),"");
                                finish();
                            }
                        }
                    }
            );
        } else {
            // Account types other than 1 and 2 are sent to the login page instead of voting.
            common.Navigator.openLogin(context, 317, 2);
        }
    }

    // 投票 pos：0->left 1->right
    public final void submitVote(final int pos) {
        // The voted flag in detail blocks a second vote locally, before any request is sent.
        if (detail.getBoolean(text.StringCodec.decode("",""))) {
            // 如果已经投过票了，就给予提示
            showToast(art.ResUtils.getString(R.string.community_vote_check));
        } else {
            // 表示还没投票
            voteRequester.vote(this, voteId, pos, new RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    // 投票成功
                    showToast(art.ResUtils.getString(R.string.community_vote_suc));
                    // 更新本地数据
                    int leftCount = detail.getInt(text.StringCodec.decode("",""));
                    int rightCount = detail.getInt(text.StringCodec.decode("",""));
                    int votecount = detail.getInt(text.StringCodec.decode("",""));
                    // Setting the flag makes later taps hit the check above instead of sending
                    // another request.
                    detail.putBoolean(text.StringCodec.decode("",""), true);
                    if (pos == 1) {
                        detail.putInt(text.StringCodec.decode("",""), rightCount + 1);
                        detail.putInt(text.StringCodec.decode("",""), votecount + 1);
                    } else {
                        detail.putInt(text.StringCodec.decode("",""), leftCount + 1);
                        detail.putInt(text.StringCodec.decode("",""), votecount + 1);
                    }
                    updateVoteView();
                }

                @Override
                public void onFailure(String code, String msg) {
                    // 投票失败
                    showToast(art.ResUtils.getString(R.string.community_vote_fail));
                }
            });
        }
    }

    public final void bindDetail() {
        if (detail != null) {
            nameView.setText(detail.getString(text.StringCodec.decode("","")));
            titleView.setText(detail.getString(text.StringCodec.decode("","")));
            commentView.setText(detail.getString(text.StringCodec.decode("","")));
            long timeValue = detail.getLong(text.StringCodec.decode("",""));
            // The stored long is divided by 1000 before formatting, so for example 1,500,000 is
            // passed on as 1,500.
            timeView.setText(persuade.TimeFormat.getInstance().format(timeValue / 1000L));
            String imgUrl = detail.getString(text.StringCodec.decode("",""));
            // Glide shows the no-picture image while loading and again if the load fails.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.mipmap.a_news_nopic)
                    .error(R.mipmap.a_news_nopic)
                    .into(iconView);
            analyzeCommentView.setText(detail.getString(text.StringCodec.decode("","")));
            suggestionCommentView.setText(detail.getString(text.StringCodec.decode("","")));
            // Fills the price area from the product record fetched in initData, then draws the
            // vote bar.
            updateQuote(selected);
            updateVoteView();
        }
    }

    public final void updateQuote(for_.Record proviceDetail) {
        // A null record leaves the previous selected and the price views unchanged.
        if (proviceDetail == null) {
            return;
        }
        this.selected = proviceDetail;
        int direction;
        // The trend colour direction comes from the prefix of a decoded string field: the first
        // prefix gives -1, the second 1, and anything else 0.
        if (selected.getString(text.StringCodec.decode("","")).startsWith(text.StringCodec.decode("",""))) {
            direction = -1;
        } else if (selected.getString(text.StringCodec.decode("","")).startsWith(text.StringCodec.decode("",""))) {
            direction = 1;
        } else {
            direction = 0;
        }

        // The price text is the decoded field with a decoded suffix appended.
        String priceVal = selected.getString(text.StringCodec.decode("","")) + text.StringCodec.decode("","");

        proValue1View.setText(selected.getString(text.StringCodec.decode("","")));
        proValue2View.setText(selected.getString(text.StringCodec.decode("","")));
        proValue3View.setText(priceVal);
        theme.ColorScheme.getInstance().setTrendColor(proValue3View, direction);
        if (priceBtnLayout != null) {
            priceBtnLayout.setTickData(selected, 0);
        }
    }

    public final void updateVoteView() {
        if (detail != null) {
            // redRise decides which button gets the red background and which seek bar style is
            // used; the left side always takes riseColor and the right side fallColor.
            if (theme.ColorScheme.getInstance().redRise) {
                seekBtnLeft.setBackgroundResource(R.drawable.community_detail_red_bg);
                seekBtnRight.setBackgroundResource(R.drawable.community_detail_green_bg);
                seekView.setProgressDrawable(getResources().getDrawable(R.drawable.community_detail_red_seekbar));
            } else {
                seekBtnLeft.setBackgroundResource(R.drawable.community_detail_green_bg);
                seekBtnRight.setBackgroundResource(R.drawable.community_detail_red_bg);
                seekView.setProgressDrawable(getResources().getDrawable(R.drawable.community_detail_green_seekbar));
            }
            seekBtnLeft.setTextColor(theme.ColorScheme.getInstance().riseColor);
            seekBtnRight.setTextColor(theme.ColorScheme.getInstance().fallColor);
            seekTitleLeft.setTextColor(theme.ColorScheme.getInstance().riseColor);
            seekTitleRight.setTextColor(theme.ColorScheme.getInstance().fallColor);

            int leftCount = detail.getInt(text.StringCodec.decode("",""));
            int rightCount = detail.getInt(text.StringCodec.decode("",""));
            int totalCount = detail.getInt(text.StringCodec.decode("",""));
            // With no votes the bar is empty, grey and thumbless, replacing the drawable chosen
            // just above.
            if (totalCount == 0) {
                seekView.setProgress(0);
                seekTitleLeft.setText(text.StringCodec.decode("",""));
                seekTitleRight.setText(text.StringCodec.decode("",""));
                seekView.setThumb(null);
                seekView.setProgressDrawable(getResources().getDrawable(R.drawable.community_detail_gray_seekbar));
            } else if (leftCount == totalCount) {
                seekView.setProgress(100);
                seekTitleLeft.setText(text.StringCodec.decode("",""));
                seekTitleRight.setText(text.StringCodec.decode("",""));
                seekView.setThumb(null);
            } else if (rightCount == totalCount) {
                seekView.setProgress(0);
                seekTitleLeft.setText(text.StringCodec.decode("",""));
                seekTitleRight.setText(text.StringCodec.decode("",""));
                seekView.setThumb(null);
            } else {
                // The integer percentage truncates: left 2 of 3 gives 200 / 3 = 66 on the left and
                // 34 on the right, so the two labels always sum to 100.
                int value = leftCount * 100 / totalCount;
                seekView.setProgress(value);
                seekTitleLeft.setText(value + text.StringCodec.decode("",""));
                seekTitleRight.setText((100 - value) + text.StringCodec.decode("",""));
            }
            seekNumValue.setText(totalCount + "");
        }
    }
}
