/*
 * Runs a paged questionnaire. loadData fetches a configured list and turns each entry into a page
 * title plus a list of option maps, and showPage draws one page at a time with tappable options.
 * Tapping an option stores its numeric value in selectedValues for that page and, after 100 ms,
 * moves to the next page; on the last page it instead checks the choice and enables submit.
 * Previous clears the current page's value and steps back, while submit adds up all stored values,
 * saves the total and closes. titles, pages and selectedValues share page indexes and are filled
 * only when loadData succeeds.
 */
package target.reservation.join.strong;

import activity.TitleBarListener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anger.ConfigManager;
import anger.RequestCallback;
import anger.UserPrefs;

import art.ResUtil;

import assign.TimeUtil;

import conflict.BaseActivity;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resemble.StringDecoder;

public class RiskAssessmentActivity extends BaseActivity {
    public String pageTag = StringDecoder.decode("", "");
    public TextView currentNumText;// 当前进度
    public TextView totalNumText;// 总进度

    public TextView titleText;// 标题
    public LinearLayout summaryLayout;// 描述区域

    public TextView prevButton;// 上一步
    public TextView submitButton;// 提交

    /**
     * Index i of titles, pages and selectedValues all describe the same page, and loadData fills
     * them together.
     */
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * Each page is a list of option maps, one map per option, holding a display text and a numeric
     * value string under two keys.
     */
    public ArrayList<List<HashMap<String, String>>> pages = new ArrayList<>();
    public int currentIndex = 0;//当前需要显示的页面

    public int[] selectedValues;//列表中保存每页当次选择的选项的表达所使用的值，-1 代表未选择

    /**
     * Rebuilds the whole page for index i, so it can be called again for the same page; i must lie
     * in 0..titles.size()-1 or titles.get throws.
     */
    public final void showPage(int i) {
        currentIndex = i;
        // Submit is hidden first and shown again below only on the last page, so stepping back
        // from the last page hides it.
        submitButton.setVisibility(View.GONE);
        if (currentIndex == 0)//如果当前是第一页，则上一步按钮消失
            prevButton.setVisibility(View.GONE);
        else
            prevButton.setVisibility(View.VISIBLE);
        if (currentIndex == titles.size() - 1) {
            submitButton.setVisibility(View.VISIBLE);
            // Reaching the last page always starts with submit disabled, even if a value was
            // stored before, and a tap enables it again.
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
        // Shown one-based, so index 2 of 5 pages displays 3.
        currentNumText.setText(currentIndex + 1 + "");
        totalNumText.setText(StringDecoder.decode("", "") + titles.size());
        titleText.setText(titles.get(currentIndex) + "");
        // Old option rows are removed so that repeated calls do not stack rows.
        summaryLayout.removeAllViews();
        for (int j = 0; j < pages.get(currentIndex).size(); j++) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_risk_assessment, null);
            final TextView riskItemText = (TextView) layout.findViewById(R.id.tv_risk_summary_item);
            riskItemText.setText(pages.get(currentIndex).get(j).get(StringDecoder.decode("", "")));
            // The option whose value equals the page's stored value is drawn checked;
            // Integer.valueOf throws NumberFormatException if the value string is not a number.
            if (selectedValues[i] == Integer.valueOf(pages.get(currentIndex).get(j).get(StringDecoder.decode("", ""))))
            {
                riskItemText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio_p, 0, 0, 0);
                riskItemText.setBackgroundResource(R.color.color_F5F7FC);
            }
            else {
                riskItemText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio, 0, 0, 0);
                riskItemText.setBackgroundResource(R.color.color_e);
            }
            summaryLayout.addView(layout);
            // Copy of j so that the listener keeps this row's index.
            final int finalJ = j;
            riskItemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Taps are dropped when TimeUtil.checkInterval returns true.
                        if (TimeUtil.checkInterval())
                            return;
                        // i is the page index captured when this page was built, and it equals
                        // currentIndex while this page is shown.
                        selectedValues[i] = Integer.valueOf(pages.get(currentIndex).get(finalJ).get(StringDecoder.decode("", "")));//选择当前选项
                        if (currentIndex == titles.size() - 1)//当前是最后一页
                        {
                            // The last page does not advance on its own, so every row is reset to
                            // unchecked before the tapped one is checked, which lets the choice be
                            // changed.
                            for (int ssi = 0; ssi < pages.get(currentIndex).size(); ssi++) {
                                ((TextView) summaryLayout.getChildAt(ssi).findViewById(R.id.tv_risk_summary_item)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio, 0, 0, 0);
                                summaryLayout.getChildAt(ssi).findViewById(R.id.tv_risk_summary_item).setBackgroundResource(R.color.color_e);
                            }
                            riskItemText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio_p, 0, 0, 0);
                            riskItemText.setBackgroundResource(R.color.color_F5F7FC);
                            submitButton.setClickable(true);//提交按钮可点击状态
                            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
                            return;
                        }
                        riskItemText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio_p, 0, 0, 0);
                        riskItemText.setBackgroundResource(R.color.color_F5F7FC);
                        // The 100 ms delay lets the checked state show before the next page
                        // replaces the rows.
                        riskItemText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    goToPage(RiskAssessmentActivity.this, currentIndex + 1);//跳转到下一页
                                } catch (Exception e) {
                                }
                            }
                        }, 100);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Static entry point used by loadData and by the delayed advance.
     */
    public static void goToPage(RiskAssessmentActivity activity, int i) {
        activity.showPage(i);
    }

    // 数据初始化
    @Override
    public void initData() {
        // Either callback in loadData hides the loading indicator again.
        showLoading();
        try {
            loadData();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        if (TimeUtil.checkInterval()) {
            return;
        }
        if (view.getId() == R.id.tv_risk_pre_translation) {
            // The previous button is hidden on page 0, so currentIndex - 1 is never below 0 here;
            // the earlier page keeps its stored value and is drawn with it checked.
            selectedValues[currentIndex] = -1;//把当前页的选择设置为 无选择
            showPage(currentIndex - 1);//显示前一页
        } else if (view.getId() == R.id.sign_in_button) {
            // Adds the value of every page; for example, choices 2, 3 and 1 on three pages save 6.
            int total = 0;
            for (int i = 0; i < selectedValues.length; i++) {
                total += selectedValues[i];
            }
            UserPrefs.saveRiskScore(context, total);
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_assessment;
    }

    //初始化控件
    @Override
    public void initViews() {
        titleBar.setAppTitle(ResUtil.getString(R.string.risk_assessment));
        currentNumText = (TextView) findViewById(R.id.tv_risk_current);
        totalNumText = (TextView) findViewById(R.id.tv_risk_all_num);
        titleText = (TextView) findViewById(R.id.tv_risk_title);
        summaryLayout = (LinearLayout) findViewById(R.id.ll_risk_summary);
        prevButton = (TextView) findViewById(R.id.tv_risk_pre_translation);
        submitButton = (TextView) findViewById(R.id.sign_in_button);
        prevButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleBar.setBtnClickListener(new TitleBarListener() {
            @Override
            public void onBtnClick(int i) {
                if (i == R.id.title_left_btn) {
                    // Only the title bar's left button sets the cancelled flag, and submit closes
                    // the screen without setting it.
                    UserPrefs.setAssessmentCancelled(context, true);
                    finish();
                }
            }
        });
    }

    public final void loadData() {
        // optInt gives 0 when the key is absent from the shared config.
        int configId = ConfigManager.getInstance().config.optInt(StringDecoder.decode("", ""));
        new take.ConfigHandle().loadList(this, "" + configId, 10, 0L, "", new RequestCallback() {
            @Override
            public void onFailure(String s, String s1) {
                // A failed load closes the screen, since no page can be shown.
                hideLoading();
                finish();
            }

            @Override
            public void onSuccess(Object response) {
                hideLoading();
                try {
                    position.JsonList questionaireConfig = (position.JsonList) response;
                    // One slot for each entry in the response, which means one slot per page.
                    selectedValues = new int[questionaireConfig.count()];//总项目
                    titles.clear();
                    pages.clear();
                    for (int ii = 0; ii < questionaireConfig.count(); ii++) {
                        String questionTypeData = questionaireConfig.get(ii).getString(StringDecoder.decode("", ""));
                        titles.add(questionTypeData);
                        // Every page starts at 0 here.
                        selectedValues[ii] = 0;
                        // Each entry's option string is split into options, and each option is
                        // split again into text (part 0) and value (part 1); an option with no
                        // second part throws ArrayIndexOutOfBoundsException, which the catch below
                        // turns into finish().
                        String[] questions = questionaireConfig.get(ii).getString(StringDecoder.decode("", "")).split(StringDecoder.decode("", ""));//获取一类问题含有的问题
                        List<HashMap<String, String>> oneTypeQuestion = new ArrayList<>();
                        for (int x = 0; x < questions.length; x++) {
                            HashMap<String, String> oneQuesionOption = new HashMap<>(2);
                            String qText = questions[x].split(StringDecoder.decode("", ""))[0];
                            String qOption = questions[x].split(StringDecoder.decode("", ""))[1];
                            oneQuesionOption.put(StringDecoder.decode("", ""), qText);
                            oneQuesionOption.put(StringDecoder.decode("", ""), qOption);
                            oneTypeQuestion.add(oneQuesionOption);
                        }
                        // On lists that were just cleared, add(ii, ...) appends in order, so index
                        // ii stays in line with titles.
                        pages.add(ii, oneTypeQuestion);
                    }
                    // The first page is drawn only after all three lists are built.
                    goToPage(RiskAssessmentActivity.this, 0);
                } catch (Exception e) {
                    // Any parse or rendering error while building or drawing the first page closes
                    // the screen.
                    finish();
                }
            }
        });
    }
}
