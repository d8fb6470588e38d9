/*
 * Builds styled text for a text view from plain, colored and clickable pieces, keeping a String
 * copy of the text in step with a SpannableStringBuilder. Foreground color spans are pooled by
 * color. appendColored takes a span from cachedForeground or creates one, then moves it to
 * foregroundSpans while it is attached. reset moves up to 16 spans back to the cache, handles
 * background spans and regions the same way, and clears the text.
 */
package small;

import activity.OnActionClickListener;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 文字框文本内容生成类
 */
public class SpannableTextBuilder {
    public String text;

    public SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Maps a color to its span attached since the last reset.
     */
    public Map<Integer, ForegroundColorSpan> foregroundSpans = new HashMap<>();
    // 可以复用的span

    public Map<Integer, ForegroundColorSpan> cachedForeground = new HashMap<>();

    public Map<Integer, BackgroundColorSpan> backgroundSpans = new HashMap<>();
    // 可以复用的span

    public Map<Integer, BackgroundColorSpan> cachedBackground = new HashMap<>();

    public List<experiment.TextRegion> pending = new LinkedList<>();
    // 等待复用region

    public List<experiment.TextRegion> recycled = new LinkedList<>();

    public SpannableTextBuilder() {
        reset();
    }

    /**
     * 获取生成的builder
     */
    public SpannableStringBuilder getBuilder() {
        return builder;
    }

    public String getText() {
        return text;
    }

    /**
     * 添加一段有颜色的文本
     */
    public void appendColored(String text, int color) {

        // Offsets come from the String copy, so text and builder must hold the same characters.
        // For text "ab", appending "cd" spans 2 to 4.
        int start = this.text.length();
        int end = start + text.length();
        this.text += text;
        builder.append(text);
        ForegroundColorSpan cachedSpan = cachedForeground.get(color);
        if (cachedSpan == null) {
            cachedSpan = new ForegroundColorSpan(color);
            // Together the two maps hold at most 16 entries. When full, one cached entry is
            // dropped in HashMap order before the new color is added.
            if (foregroundSpans.size() + cachedForeground.size() >= 16) {
                Iterator<Map.Entry<Integer, ForegroundColorSpan>> iter = cachedForeground.entrySet().iterator();
                if (iter.hasNext()) {
                    iter.next();
                    iter.remove();
                }
            }
            cachedForeground.put(color, cachedSpan);
        }
        // 从缓存中取出span并标记为使用中
        ForegroundColorSpan span = cachedForeground.remove(color);
        if (span != null) {
            // A second use of one color before reset creates a fresh span and replaces this entry,
            // while the first span stays on the builder.
            foregroundSpans.put(color, span);
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 重置，清除之前设置的数据
     */
    public void reset() {
        builder.clear();
        builder.clearSpans();
        int regionCount = 0;
        int foregroundCount = 0;
        // At most 16 entries are moved to the cache, and the rest are discarded by the clear
        // below.
        for (Map.Entry<Integer, ForegroundColorSpan> entry : foregroundSpans.entrySet()) {
            cachedForeground.put(entry.getKey(), entry.getValue());
            if (++foregroundCount >= 16) {
                break;
            }
        }
        foregroundSpans.clear();
        int backgroundCount = 0;
        for (Map.Entry<Integer, BackgroundColorSpan> entry : backgroundSpans.entrySet()) {
            cachedBackground.put(entry.getKey(), entry.getValue());
            if (++backgroundCount >= 16) {
                break;
            }
        }
        backgroundSpans.clear();
        for (experiment.TextRegion region : pending) {
            recycled.add(region);
            if (++regionCount >= 16) {
                break;
            }
        }
        pending.clear();
        // Offsets restart at 0. The constructor calls reset, so text is never null.
        text = "";
    }

    /**
     * 将最后追加的一段文本设为可点击
     */
    public void appendClickable(String text, final OnActionClickListener listener) {
        // Nothing is appended here. The span covers the last text.length() characters, so "world"
        // after "hello world" marks 6 to 11, and a longer argument gives a negative start.
        int start = this.text.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clicks always report index 0, and the link is drawn without an underline.
                if (listener != null) {
                    listener.onActionClick(0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start - text.length(), start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appended without any span, keeping the String copy and the builder aligned.
     */
    public void append(String str) {
        this.text += str;
        builder.append(str);
    }

}
