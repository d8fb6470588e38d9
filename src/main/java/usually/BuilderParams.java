package usually;

import android.content.Context;

import java.util.Calendar;

/**
 * What a picker is built from (skin.ContentBuilder): its layout (musicId) and that layout's binder, the six
 * wheel labels (year to second), the range of dates (publishTime to endTime) and the date it starts at,
 * which wheels show (flags), whether a touch outside closes it (primaryFlag) and its listeners.
 */
public class BuilderParams {
    public final int type;
    public Context context;
    public pole.ResultListener resultListener;
    public int musicId;
    public pole.IconHandler iconRequestTag;
    public String title, description, remark, extra, hotScore, starSum;
    public Calendar publishTime, endTime, currentTime;
    public pole.ChangeListener changeListener;
    public boolean primaryFlag, secondaryFlag;
    public boolean[] flags;

    public BuilderParams(int type) {
        this.type = type;
    }
}
