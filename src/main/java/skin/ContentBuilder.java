/*
 * Collects the settings for a ContentPanel through chained setters and hands them over in one
 * step. The constructor creates a BuilderParams with argument 2 and stores the context and result
 * listener. Each setter writes its arguments into that same params object and returns this, and
 * build passes the params to a new ContentPanel. Setters may be called in any order, and a
 * repeated call overwrites the earlier values.
 */
package skin;

import android.content.Context;

import domestic.ContentPanel;

import java.util.Calendar;

import pole.ChangeListener;
import pole.ResultListener;

public class ContentBuilder {
    public usually.BuilderParams params;

    public ContentBuilder(Context context, ResultListener listener) {
        params = new usually.BuilderParams(2);
        params.context = context;
        params.resultListener = listener;
    }

    public ContentBuilder setIcon(int musicId, pole.IconHandler iconRequestTag) {
        params.musicId = musicId;
        params.iconRequestTag = iconRequestTag;
        return this;
    }

    /**
     * All six arguments are strings stored in parameter order, so swapping two at a call site
     * still compiles.
     */
    public ContentBuilder setTexts(String title, String description, String remark, String extra, String hotScore, String starSum) {
        params.title = title;
        params.description = description;
        params.remark = remark;
        params.extra = extra;
        params.hotScore = hotScore;
        params.starSum = starSum;
        return this;
    }

    public ContentBuilder setCalendars(Calendar publishTime, Calendar endTime) {
        params.publishTime = publishTime;
        params.endTime = endTime;
        return this;
    }

    public ContentBuilder setChangeListener(ChangeListener changeListener) {
        params.changeListener = changeListener;
        return this;
    }

    public ContentBuilder setPrimaryFlag(boolean primaryFlag) {
        params.primaryFlag = primaryFlag;
        return this;
    }

    public ContentBuilder setCurrentTime(Calendar currentTime) {
        params.currentTime = currentTime;
        return this;
    }

    public ContentBuilder setSecondaryFlag(boolean secondaryFlag) {
        params.secondaryFlag = secondaryFlag;
        return this;
    }

    /**
     * The array reference itself is stored, so later changes the caller makes to its elements are
     * seen through params.
     */
    public ContentBuilder setFlags(final boolean[] flags) {
        params.flags = flags;
        return this;
    }

    /**
     * 构建
     */
    public ContentPanel build() {
        // Every build call passes this same params instance, so panels built from one builder
        // receive one shared object.
        return new ContentPanel(params);
    }
}
