/*
 * Declares what a presenter can push into a list screen: today's statistics and records, the like
 * and area drawables, the join text, and hint strings. It also lets the presenter ask whether the
 * screen holds data.
 */
package spanish;

import activity.TodayStatistics;

import java.util.ArrayList;

import scale.decade.derive.resort.DayRecord;

public interface ListContract {

    /***
     * 设置加入集合的文字
     */
    void setJoinText(int drawableResId);

    /****
     * 刷新数据
     */
    void invalidate();


    /***
     * 传入今日数据统计面板数据
     */
    void setTodayStatistics(TodayStatistics wishTodayStatisticsBean);

    /***
     * 设置打卡签到里面的日志记录点赞是否填充红色
     */
    void setLikeState(int heart_show);

    /***
     * 设置海口
     */
    void setSeaArea(int seaAreaDrawable);

    /***
     * 传入今日数据
     */
    void setTodayList(ArrayList<DayRecord> todayList);

    /**
     * 设置hint数据
     */
    void setHint(String goldCoinBalance, String seaCoinBalance, String time, String num);

    /**
     * This is the only query in the contract; every other method pushes state into the view.
     */
    boolean hasData();


}
