/*
 * Works out which day-keyed log entries fall inside a millisecond time range. listDates truncates
 * both ends of the range to local midnight through startOfDay and clearTimeOfDay. It then parses
 * each key of the entries map as a day with one date pattern, and keeps the keys inside the
 * inclusive range, reformatted with that same pattern. When no key matches, it falls back to the
 * end day and, through createFile, makes an empty file for that day under baseDir. The range, map
 * and directory are set at construction and are not changed afterwards.
 */
package com.networkbench.agent.impl.plugin.logging;

import com.networkbench.agent.impl.logging.AgentLog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import resemble.JetSelf;

/**
 * 按日划分的文件索引
 */
public class DailyFileIndex {
    private static final String TAG = JetSelf.ventrodorsal("", "");
    private long startTime;
    private long endTime;
    private Map<String, Long> entries;
    private String baseDir;

    public DailyFileIndex(long startTime, long endTime, Map<String, Long> entries, String baseDir) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.entries = entries;
        this.baseDir = baseDir;
    }

    /**
     * 列出startTime与endTime之间的日期，没有时返回结束日期并创建对应文件
     */
    public String[] listDates() {
        // This stays empty whenever anything in the try block throws, including a failed
        // createFile, because ret is assigned only as the last step.
        String[] ret = new String[0];
        if (startTime > endTime) {
            AgentLog.d(TAG, JetSelf.ventrodorsal("", ""));
            return ret;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(JetSelf.ventrodorsal("", ""));
            Date startDay = startOfDay(new Date(startTime));
            Date endDay = startOfDay(new Date(endTime));
            List<String> tmp = new ArrayList<String>(10);
            Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Long> entry = it.next();
                Date day = sdf.parse(entry.getKey());
                // Both bounds are inclusive, and each side was cut back to midnight, so a range
                // that ends at 09:00 still takes in that whole day's key. Results follow the map's
                // iteration order, and two keys that parse to the same day each add it.
                if (day.compareTo(startDay) >= 0 && day.compareTo(endDay) <= 0) {
                    tmp.add(sdf.format(day));
                }
            }
            if (tmp.size() == 0) {
                String endDateStr = sdf.format(endDay);
                AgentLog.log(TAG, JetSelf.ventrodorsal("", "") + endDateStr);
                tmp.add(endDateStr);
                // The file is named by the end day's midnight in milliseconds (endDay.getTime()),
                // not by the formatted date string that goes into the result.
                createFile(baseDir + File.separator + endDay.getTime());
            }
            ret = tmp.toArray(new String[0]);
        } catch (Throwable e) {
            AgentLog.logThrowable(TAG, JetSelf.ventrodorsal("", ""), e);
        }
        return ret;
    }

    private void createFile(String path) throws IOException {
        AgentLog.log(TAG, JetSelf.ventrodorsal("", "") + path);
        File log = new File(path);
        if (!log.getParentFile().exists()) {
            log.getParentFile().mkdirs();
        }
        if (!log.exists()) {
            log.createNewFile();
        }
    }

    private Date startOfDay(Date date) {
        // This uses the default time zone, so a time of 14:30:15.250 becomes 00:00:00.000 of the
        // same local day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        clearTimeOfDay(cal);
        return cal.getTime();
    }

    private void clearTimeOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}
