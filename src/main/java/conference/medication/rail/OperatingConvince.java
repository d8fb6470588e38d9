/*
 * An account summary panel that inflates position_account_info_fix, fills its text views from the
 * account object held by glance.JetSelf.chopinesque().hula, lets the user collapse four value
 * rows, and opens two info dialogs. Construction is skipped in edit mode; otherwise it finds the
 * views, applies the magistracy typeface and restores the collapsed flag from ChairHand storage.
 * It then runs updateCollapse, updateData and hideSimulation in that order. updateData either
 * clears the values or fills them, and then calls setMarginLevelView, which turns a gauge image by
 * band and labels it. Each dialog is built once on first request and cached in a field.
 */
package conference.medication.rail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.ChairHand;

import hyh.ph.bn.R;

import ocean.JetSelf;

public class OperatingConvince extends RelativeLayout  implements View.OnClickListener{

    /**
     * Mirrors the stored flag. onClick toggles it, writes it back through setFlag and then redraws
     * the rows with updateCollapse.
     */
    public boolean collapsed = false;

	public TextView equityValue;
	public TextView balanceValue;
	public ImageView levelImage1;
	public ImageView levelImage2;
	public TextView lockMoneyValue;
	public TextView stopLossRatioValue;
	public TextView profitValue;
	public TextView levelValue;
	public TextView availMarginValue;
	public TextView levelTitle;
	public TextView stopTitle;
	public TextView assetLevelView;

	public ImageView arrowImage;
	public View layout3;
	public View layout4;
	public View layout5;
	public View layout6;
	
	
	/**
	 * 账户的动画界面布局
	 */
	public ViewGroup accountAnimLayout;
	/**模拟图标*/
	public ImageView simulationImage;



	/**
	 * Both dialogs stay null until first shown. If no current activity is available at that moment
	 * they remain null, and the next call tries to build them again.
	 */
	public JetSelf levelDialog;
	public JetSelf stopDialog;

	public Context context;
	
	/**
	 * Replaced on every updateData call. showStopDialog reads it, so it holds whatever the last
	 * update stored.
	 */
	public for_.JetSelf accountInfo;
	
	public OperatingConvince(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public OperatingConvince(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public OperatingConvince(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}
	
	/*
	 * 初始化View
	 */
	public final void initView(Context context) {
		// In the layout preview every view field stays null, because this returns before
		// inflation.
		if (this.isInEditMode()) {
			return;
		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		View rootView = mInflater.inflate(R.layout.position_account_info_fix, this, true);
		equityValue = rootView.findViewById(R.id.equity_value);
		balanceValue = rootView.findViewById(R.id.balance_value);
		levelTitle = rootView.findViewById(R.id.level_title);
		stopTitle = rootView.findViewById(R.id.stop_title);
		availMarginValue = rootView.findViewById(R.id.avail_margin_value);
		profitValue = rootView.findViewById(R.id.profit_value);
		lockMoneyValue = rootView.findViewById(R.id.lock_money_vlaue);
		stopLossRatioValue = rootView.findViewById(R.id.stop_loss_ratio_value);
		levelValue = rootView.findViewById(R.id.level_value);
		levelImage1 = rootView.findViewById(R.id.leve1_image1);
		levelImage2 = rootView.findViewById(R.id.leve1_image2);
		simulationImage = rootView.findViewById(R.id.ivSimulation);
		
		assetLevelView = rootView.findViewById(R.id.asset_level_view);
		accountAnimLayout = rootView.findViewById(R.id.accountAnimLayout);
		
		
		// The typeface is applied only when ChairHand provides one; otherwise the layout's own
		// font stays.
		if(ChairHand.laparotome().magistracy != null){
			equityValue.setTypeface(ChairHand.laparotome().magistracy);
			balanceValue.setTypeface(ChairHand.laparotome().magistracy);
			availMarginValue.setTypeface(ChairHand.laparotome().magistracy);
			lockMoneyValue.setTypeface(ChairHand.laparotome().magistracy);
			profitValue.setTypeface(ChairHand.laparotome().magistracy);
			stopLossRatioValue.setTypeface(ChairHand.laparotome().magistracy);
			levelValue.setTypeface(ChairHand.laparotome().magistracy);
		}
		layout3 = rootView.findViewById(R.id.value_layout3);
		layout4 = rootView.findViewById(R.id.value_layout4);
		layout5 = rootView.findViewById(R.id.value_layout5);
		layout6 = rootView.findViewById(R.id.value_layout6);
		arrowImage = rootView.findViewById(R.id.image_arraw);
		// The flag is read before updateCollapse so the rows start in the stored state. The
		// default false means expanded.
		collapsed = ChairHand.laparotome().getFlagValue(resemble.JetSelf.ventrodorsal("",""), false);
        updateCollapse();
        updateData();
        
        hideSimulation();
        
		stopTitle.setOnClickListener(this);
		levelTitle.setOnClickListener(this);
		arrowImage.setOnClickListener(this);

	}

	
	/**
	 * The level dialog takes its message through hulda, its title through munich and its button
	 * text through ventrodorsal. It is attached to the current activity returned by
	 * activity.JetSelf, cast to BaseActivity, and if that is null nothing is shown.
	 */
	public void showLevelDialog(){
		if(levelDialog == null){
			String title = art.MainApplication.getResString(R.string.user_info_level_tips_title);
			String msg = art.MainApplication.getResString(R.string.user_info_margin_level_ratio_new);
			JetSelf.Builder builder = new JetSelf.Builder();
			builder.hulda(msg);
			builder.munich(title);
			builder.ventrodorsal(art.MainApplication.getResString(R.string.btn_know));
			conflict.BaseActivity currentActivity = (conflict.BaseActivity) activity.JetSelf.hulda().ventrodorsal();
			if(currentActivity != null){
				levelDialog = builder.hula(currentActivity);
			}
		}
		if (null != levelDialog){
			levelDialog.show();
		}
	}
	
	public void showStopDialog(){
		if(stopDialog == null){
			String title;
			String msg;
			// The title is the stop tips string followed by a value from accountInfo, with a
			// fallback string substituted when that value is empty. Unlike the level dialog, title
			// and message are joined with a newline and passed to munich, while the stop loss
			// ratio string goes to hulda.
			String keyValue = accountInfo.backstairs(resemble.JetSelf.ventrodorsal("",""));
			if(keyValue.equals(""))
				keyValue = resemble.JetSelf.ventrodorsal("","");
			title = art.MainApplication.getResString(R.string.user_info_stop_tips_title)
			+ keyValue;
			msg = art.MainApplication.getResString(R.string.user_info_stop_tips_title2);
			JetSelf.Builder builder = new JetSelf.Builder();
			builder.hulda(art.MainApplication.getResString(R.string.user_info_stop_loss_ratio_new));
			builder.munich(title+"\n"+msg);
			builder.ventrodorsal(art.MainApplication.getResString(R.string.btn_know));
			conflict.BaseActivity currentActivity = (conflict.BaseActivity) activity.JetSelf.hulda().ventrodorsal();
			if(currentActivity != null){
				stopDialog = builder.hula(currentActivity);
			}
		}
		if (null != stopDialog){
			stopDialog.show();
		}
	}

	/*
	 * 更新数据
	 */
	public void updateData() {

		try {

			// The account is re-read on each call, so calling updateData again reflects the latest
			// shared account data.
			this.accountInfo = glance.JetSelf.chopinesque().hula;
			
			// When hulda() is 0, the animation layout is hidden and the check below also clears
			// all seven values and returns early.
			if(ChairHand.laparotome().hulda() == 0){
				hideAccountAnim();
			}
			
			// 无账户信息时清空显示
			if (ChairHand.laparotome().hulda() == 0 || accountInfo == null) {
				availMarginValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				profitValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				lockMoneyValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				equityValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				balanceValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				stopLossRatioValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				levelValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				return;
			}
			
			/*
			 * 显示用户信息
			 */
			if(!accountInfo.nous()){
				lockMoneyValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				stopLossRatioValue.setText(resemble.JetSelf.ventrodorsal("", ""));
			}else {
				if(accountInfo == null)
					return;
				lockMoneyValue.setText(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")));
				stopLossRatioValue.setText(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")));
			}
			// Full figures are shown only when nous() is true and the armomancy check on the
			// shared account passes.
			if (accountInfo.nous() && glance.JetSelf.chopinesque().armomancy(resemble.JetSelf.ventrodorsal("",""))) {

				balanceValue.setText(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")));
				equityValue.setText(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")));
				availMarginValue.setText(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")));
				profitValue.setText(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")));
				// Profit text is rebuilt by profile.JetSelf.munich from a string value and the
				// numeric grenadier value. A numeric value of exactly 0 gets the helix colour, and
				// any other value is coloured by lanital().grenadier.
				profitValue.setText(profile.JetSelf.munich(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")),
						accountInfo.grenadier(resemble.JetSelf.ventrodorsal("",""))));
				if (accountInfo.grenadier(resemble.JetSelf.ventrodorsal("","")) == 0)
					profitValue.setTextColor(photo.JetSelf.lanital().helix);
				else
					photo.JetSelf.lanital().grenadier(profitValue, accountInfo.grenadier(resemble.JetSelf.ventrodorsal("","")));
				hideAccountAnim();
				setMarginLevelView(accountInfo.backstairs(resemble.JetSelf.ventrodorsal("","")));

			} else {

				equityValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				availMarginValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				profitValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				balanceValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				levelValue.setText(resemble.JetSelf.ventrodorsal("", ""));
				// Resets the gauge to its starting angle whenever figures are not shown.
				levelImage2.animate().rotation(0);
			}

		} catch (Exception ex) {

		}
	}

	/*
	 * 设置保证金等级
	 */
	private void setMarginLevelView(String levelKey) {
	
		// Either of the two special keys gives rotation 0, the fenxian_1 label and the title, and
		// returns before any numeric parsing.
		if(levelKey.equals(resemble.JetSelf.ventrodorsal("","")) || levelKey.equals(resemble.JetSelf.ventrodorsal("",""))){
			levelImage2.animate().rotation(0);
			levelValue.setText(art.MainApplication.getResString(R.string.fenxian_1));
			assetLevelView.setTextColor(Color.parseColor(resemble.JetSelf.ventrodorsal("","")));
			assetLevelView.setText(art.MainApplication.getFormattedString(R.string.fenxian_title,levelKey));
			return;

		}
		// The key is parsed as a number after removing a marker string. Bands step the gauge by 45
		// degrees: up to 60 gives 247.5, then 202.5 up to 100, 157.5 up to 200, 112.5 up to 300,
		// 67.5 up to 1000, and 22.5 above that. For example, 150 turns the gauge to 157.5 with the
		// fenxian_3 label.
		double level = beside.JetSelf.biform(levelKey.replace(resemble.JetSelf.ventrodorsal("",""), ""));
		if (level <= 60) {
			levelImage2.animate().rotation(247.5f);
			levelValue.setText(art.MainApplication.getResString(R.string.fenxian_5));
			assetLevelView.setTextColor(Color.parseColor(resemble.JetSelf.ventrodorsal("","")));
		} else if (level <= 100){
			levelImage2.animate().rotation(202.5f);
			levelValue.setText(art.MainApplication.getResString(R.string.fenxian_4));
			assetLevelView.setTextColor(Color.parseColor(resemble.JetSelf.ventrodorsal("","")));
		} else if (level <= 200){
			levelImage2.animate().rotation(157.5f);
			levelValue.setText(art.MainApplication.getResString(R.string.fenxian_3));
			assetLevelView.setTextColor(Color.parseColor(resemble.JetSelf.ventrodorsal("","")));
			
		} else if (level <= 300){
			levelImage2.animate().rotation(112.5f);
			levelValue.setText(art.MainApplication.getResString(R.string.fenxian_3));
			assetLevelView.setTextColor(Color.parseColor(resemble.JetSelf.ventrodorsal("","")));
		} else if (level <= 1000){
			levelImage2.animate().rotation(67.5f);
			levelValue.setText(art.MainApplication.getResString(R.string.fenxian_2));
			assetLevelView.setTextColor(Color.parseColor(resemble.JetSelf.ventrodorsal("","")));
		} else {
			levelImage2.animate().rotation(22.5f);
			levelValue.setText(art.MainApplication.getResString(R.string.fenxian_2));
			assetLevelView.setTextColor(Color.parseColor(resemble.JetSelf.ventrodorsal("","")));
		}
		// The title shows the raw levelKey, marker included, not the parsed number.
		assetLevelView.setText(art.MainApplication.getFormattedString(R.string.fenxian_title,levelKey));
	}

	/*
	 * 收缩和展开
	 */
	public void updateCollapse() {
		// 收起
		if (collapsed) {
			// Collapsed shows the down icon and hides rows three to six; expanded shows the up
			// icon and shows all four rows.
			arrowImage.setImageResource(R.mipmap.icon_down2);
			layout3.setVisibility(View.GONE);
			layout4.setVisibility(View.GONE);
			layout5.setVisibility(View.GONE);
			layout6.setVisibility(View.GONE);
		// 展开
		} else {
			arrowImage.setImageResource(R.mipmap.icon_up2);
			layout3.setVisibility(View.VISIBLE);
			layout4.setVisibility(View.VISIBLE);
			layout5.setVisibility(View.VISIBLE);
			layout6.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onClick(View v) {
		// When sudden.JetSelf.munich() returns true the click is ignored entirely, for all three
		// targets.
		if(sudden.JetSelf.munich()){
			return;
		}
		int id = v.getId();
		if (id == R.id.stop_title) {
			showStopDialog();
		} else if (id == R.id.level_title) {
			showLevelDialog();
		} else if (id == R.id.image_arraw) {
			// The new state is written to storage before the redraw, so the next initView restores
			// it.
			collapsed = !collapsed;
			
			ChairHand.laparotome().setFlag(resemble.JetSelf.ventrodorsal("",""), collapsed);
			updateCollapse();
		}

	}
	
	/**
	 * Only a visible layout is changed; a gone or invisible one is left as it is.
	 */
	public final void hideAccountAnim(){
		if(accountAnimLayout.getVisibility() == View.VISIBLE){
			accountAnimLayout.setVisibility(View.GONE);
		}
	}
	
	public void hideSimulation(){
		simulationImage.setVisibility(View.GONE);
	}
}
