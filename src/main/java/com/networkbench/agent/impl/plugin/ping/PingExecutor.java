/*
 * Runs an external command, captures its standard output and standard error as lists of lines, and
 * then answers queries by parsing those lines. Call execute before any getter, because every
 * getter reads the outputLines, errorLines and hopCount that execute sets. isRttLine picks out the
 * per-reply lines, which feed the RTT getters and become HopRecord rows in toJsonArray. The
 * summary figures come from the last two output lines. hopCount is the expected number of probes,
 * used to pad missing rows and to judge the result in getErrorOutput.
 */
package com.networkbench.agent.impl.plugin.ping;

import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AndroidAgentLogger;
import com.networkbench.agent.impl.plugin.traceroute.RttStatistics;
import com.networkbench.agent.impl.util.PingParseException;
import com.google.gson.JsonArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import resemble.JetSelf;

public class PingExecutor {

    /**
     * Standard output of the last run, one entry per line, in order; set by execute.
     */
    public List<String> outputLines;
    /**
     * Standard error of the last run, one entry per line; getErrorOutput reads it.
     */
    public List<String> errorLines;
    private static final String unusedText = JetSelf.ventrodorsal(
            "", "");

    /**
     * Regex whose group 1 is taken as the host in getResolvedHost.
     */
    private static final String hostPattern = JetSelf.ventrodorsal(""
            , "");
    public static final AgentLogger LOGGER = new AndroidAgentLogger(JetSelf.ventrodorsal("", ""));
    /**
     * Expected probe count, taken from execute's count argument; toJsonArray pads rows up to it
     * and getErrorOutput compares it with the summary's packet count.
     */
    public int hopCount;

    /**
     * Builds placeholder rows numbered 1 to hopCount, with only the hop number set; with hopCount
     * 3 it gives rows for hops 1, 2 and 3, all other values -1.
     */
    private JsonArray buildHopJson() {
        JsonArray array = new JsonArray();
        for (int i = 0; i < this.hopCount; i++) {
            array.add(createHop(i + 1).asJsonArray());
        }

        return array;
    }

    /**
     * The summary is expected on the second-to-last output line and must contain both marker texts
     * before getSummaryField indexes into its parts.
     */
    private boolean isSummaryComplete() {
        String summaryLine = getLine(this.outputLines.size() - 2);
        return summaryLine.contains(JetSelf.ventrodorsal("", ""))
                && summaryLine.contains(JetSelf.ventrodorsal("", ""));
    }

    /**
     * Accepts the last line only when it contains the marker that splitSummary splits on; on empty
     * output it returns false, so the min, avg and max readers return their default text instead
     * of indexing.
     */
    private boolean isLastLineValid() {
        if (this.outputLines.size() == 0) {
            return false;
        }

        String lastLine = this.outputLines.get(this.outputLines.size() - 1);

        if (!lastLine.contains(JetSelf.ventrodorsal("", ""))) {
            return false;
        }

        return true;
    }

    /**
     * 命令行解析和执行
     *
     * @param host
     * @param paramsCmd
     */
    public void execute(String host, Map<String, String> paramsCmd, int pCount) throws IOException {
        // The count is stored first, so hopCount is set even if the command then fails to start.
        try {
            hopCount = pCount;
            final List<String> cmdLine = buildCommand(host, paramsCmd);
            final ProcessBuilder processBuilder = new ProcessBuilder(cmdLine);
            Process process = processBuilder.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // Standard output is read to its end before standard error is read; both readers are
            // closed in finally, even if reading throws.
            try {
                outputLines = readLines(reader);
                errorLines = readLines(errorReader);
            } finally {
                reader.close();
                errorReader.close();
            }


            AgentLog.debug(JetSelf.ventrodorsal(""
                    , "") + outputLines.size());
            AgentLog.debug(JetSelf.ventrodorsal(""
                    , "") + errorLines.size());
            // The process is destroyed only after both streams are drained; a failure here is only
            // logged.
            try {
                process.destroy();
            } catch (Throwable e) {
                AgentLog.error(JetSelf.ventrodorsal(""
                        , "") + e.getMessage());
                AgentLog.debug(JetSelf.ventrodorsal(""
                        , "") + e.getMessage());
            }
        } catch (Throwable e) {
            AgentLog.debug(JetSelf.ventrodorsal(""
                    , "") + e.getMessage());
        }

    }

    /**
     * Returns the host parsed from the first output line.
     *
     * @return
     */
    public String getResolvedHost() {
        // Absent or empty output gives an empty string, never null.
        if (outputLines == null || outputLines.size() <= 0) {
            return "";
        }
        String temp = outputLines.get(0);
        // Only the first line is checked, and only when it starts with the expected prefix,
        // compared in lower case.
        if (temp != null && temp.toLowerCase().startsWith(JetSelf.ventrodorsal("", ""))) {
            Matcher m = Pattern.compile(hostPattern).matcher(temp);
            if (m.find()) {
                String host = m.group(1);
                if (TextUtils.isEmpty(host)) {
                    return "";
                }
                return host;
            }
        }
        return "";
    }

    public int getHopCount() throws Throwable {
        return this.hopCount;
    }

    /**
     * 获取rtt矩阵数据
     *
     * @return
     */
    public double[] getRttValues() throws Throwable {
        // Returns null rather than an empty array when there is no output; getRttDeviation checks
        // for that.
        if (this.outputLines.size() <= 0) {
            return null;
        }

        List<Double> rttValues = new ArrayList<>();
        for (String line : this.outputLines) {
            // The text after the marker, with the unit text removed, is parsed as a double; a
            // non-numeric remainder throws NumberFormatException out of this method.
            if (isRttLine(line) && line != null && !line.equals("")) {
                String rtt = line.split(JetSelf.ventrodorsal("", ""))[1].replace(JetSelf.ventrodorsal("", ""), "").trim();
                double rttVal = Double.valueOf(rtt);
                rttValues.add(rttVal);
            }
        }

        // Copies the boxed values into a primitive array in reply order, the form RttStatistics
        // takes.
        double[] res = new double[rttValues.size()];
        int i = 0;
        for (Double value : rttValues) {
            res[i++] = value;
        }

        return res;
    }

    /**
     * 获取json格式的简单hop记录
     *
     * @return
     */
    public JsonArray toJsonArray() throws Throwable {
        JsonArray array = new JsonArray();
        // With no output at all, every expected hop is emitted as a placeholder row.
        if (this.outputLines == null || this.outputLines.size() <= 0) {
            return buildHopJson();
        }
        // i holds the hop number of the last row written, so gaps between reply lines can be
        // filled.
        int i = 0;
        for (String line : this.outputLines) {
            if (isRttLine(line) && line != null && !line.equals("")) {
                HopRecord record = new HopRecord();
                // The sequence is the first space-separated token of the line.
                String sequence = line.split(" ")[0].trim();
                record.sequence = Integer.valueOf(sequence);

                String hopNumber = line.split(JetSelf.ventrodorsal("", ""))[1].split(" ")[0];
                record.hopNumber = Integer.valueOf(hopNumber);

                // If the last row was hop 2 and this line reports hop 5, the difference is 3, so
                // placeholder rows for hops 3 and 4 go in before this record.
                int needReplenishHopNumberCount = record.hopNumber - i;
                if (needReplenishHopNumberCount > 1) {
                    for (int j = 1; j < needReplenishHopNumberCount; j++) {
                        array.add(createHop(i + j).asJsonArray());
                    }
                }

                i = record.hopNumber;

                String replyNumber = line.split(JetSelf.ventrodorsal("", ""))[1].split(" ")[0];
                record.replyNumber = Integer.valueOf(replyNumber);

                // The RTT text after the marker has its unit replaced by a space, is trimmed,
                // parsed as a float and rounded to three decimals.
                String rtt = line.split(JetSelf.ventrodorsal("", ""))[1].replace(JetSelf.ventrodorsal("",""), " ").trim();
                record.rttMillis = Float.valueOf(rtt);
                record.roundValue();

                array.add(record.asJsonArray());
            }
        }

        // Pads rows from the last reply up to hopCount; with hopCount 10 and the last reply at hop
        // 7, rows 8, 9 and 10 are added. A reply numbered above hopCount adds none.
        for (int j = i + 1; j < getHopCount() + 1; j++) {
            array.add(createHop(j).asJsonArray());
        }

        return array;
    }

    /**
     * 获取rtt之和
     *
     * @return
     */
    public float getTotalRtt() throws Throwable {
        // The sum is kept in a float, so the double RTTs are added with float precision.
        float totalRttMillis = 0;
        double[] rttValues = this.getRttValues();
        for (double value : rttValues) {
            totalRttMillis += value;
        }

        return totalRttMillis;
    }

    /**
     * 获取最近一次RTT
     *
     * @return
     */
    public String getLastRtt() throws Throwable {
        if (this.outputLines.size() <= 0) {
            return "";
        }
        String ret = "";

        // The last matching line is kept, so the result is the RTT of the final reply, returned as
        // text with the unit removed.
        for (String line : this.outputLines) {
            if (isRttLine(line)) {
                ret = line;
            }
        }

        if (ret == null || ret.equals("")) {
            return "";
        }
        ret = ret.split(JetSelf.ventrodorsal("", ""))[1].replace(JetSelf.ventrodorsal("",""), "").trim();

        return ret;
    }

    /**
     * Splits the last line after its marker, then splits the values with a separator; this method
     * returns element 1, getLastAvg element 0 trimmed, and getLastMax element 2. When the marker
     * is absent, a fixed default text comes back instead.
     */
    public String getLastMin() throws Throwable {
        if (!isLastLineValid()) {
            return JetSelf.ventrodorsal("","");
        }
        String line = getLine(this.outputLines.size() - 1);
        String[] vals = splitSummary(line);
        return vals[1];
    }

    public String getLastAvg() {
        if (!isLastLineValid()) {
            return JetSelf.ventrodorsal("","");
        }
        String line = getLine(this.outputLines.size() - 1);
        String[] vals = splitSummary(line);
        return vals[0].trim();
    }


    public String getLastMax() {
        if (!isLastLineValid()) {
            return JetSelf.ventrodorsal("","");
        }
        String line = getLine(this.outputLines.size() - 1);
        String[] vals = splitSummary(line);
        return vals[2];
    }
    
    /**
     * 获取抖动值
     *
     * @return
     */
    public String getRttDeviation() throws Throwable {
        // The standard deviation of all per-reply RTTs from RttStatistics, as text; with no RTTs a
        // fixed default text is returned.
        double[] rttVls = getRttValues();
        if (rttVls != null && rttVls.length > 0) {
            RttStatistics rttStatistics = new RttStatistics();
            return rttStatistics.stdDev(rttVls) + "";
        }
        return JetSelf.ventrodorsal("","");
    }

    /**
     * Callers pass offsets from the end of the list; with fewer lines than the offset needs,
     * List.get throws IndexOutOfBoundsException.
     */
    private String getLine(int i) {
        return this.outputLines.get(i);
    }

    /**
     * Throws PingParseException when there is no output or the summary lacks its markers;
     * otherwise it trims part index and keeps its first space-separated word, so a part reading "
     * 7 x" gives "7".
     */
    private String getSummaryField(int index) throws PingParseException {
        if (this.outputLines.size() == 0) {
            throw new PingParseException(JetSelf.ventrodorsal("",""));
        }

        if (!isSummaryComplete()) {
            throw new PingParseException(JetSelf.ventrodorsal("",""));
        }

        return getSummaryParts()[index].trim().split(" ")[0];
    }

    private String[] getSummaryParts() {
        String summaryLine = getLine(this.outputLines.size() - 2);
        return summaryLine.split(JetSelf.ventrodorsal("",""));
    }

    private String[] splitSummary(String line) {
        return line.split(JetSelf.ventrodorsal("",""))[1].split(JetSelf.ventrodorsal("",""));
    }

    /**
     * 获取发包数量
     *
     * @return
     */
    public int getPacketCount() throws Throwable {
        // Field 1 of the summary, parsed as an int; a non-numeric field throws
        // NumberFormatException.
        return Integer.valueOf(this.getSummaryField(1));
    }

    /**
     * 获取丢包率
     *
     * @return
     */
    public String getLossRate() throws Throwable {
        // Field 2 of the summary, with a marker text stripped and kept as text.
        String intStr = this.getSummaryField(2);

        return intStr.replace(JetSelf.ventrodorsal("", ""), "");
    }

    /**
     * 获取异常错误输出
     *
     * @return
     */
    public String getErrorOutput() throws Throwable {
        // The first non-empty standard-error line wins and is returned as it is.
        if (this.errorLines != null) {
            for (String line : this.errorLines) {
                if (!TextUtils.isEmpty(line)) {
                    return line;
                }
            }
        }
        // Otherwise, if error lines exist but are all empty, or hopCount is not positive, or the
        // packet count is nonzero, a mismatch message comes back only when hopCount differs from
        // the packet count. For example, 10 expected and 10 counted gives an empty string, and 10
        // against 8 gives the message. No error lines, a positive hopCount and zero packets gives
        // the other fixed message. A missing summary lets PingParseException escape from
        // getPacketCount.
        if ((this.errorLines != null && this.errorLines.size() != 0) || getHopCount() <= 0 || getPacketCount() != 0) {
            if (getHopCount() != getPacketCount()) {
                return JetSelf.ventrodorsal(""
                        , "");
            }
        } else {
            return JetSelf.ventrodorsal(""
                    , "");
        }
        return "";
    }


    /**
     * Reads until end of stream, which for a process pipe waits until the process closes that
     * stream.
     */
    private List<String> readLines(final BufferedReader reader) throws IOException {
        final List<String> lines = new ArrayList<String>();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line);
        }
        return lines;
    }

    private void discardLines(List<String> lines) {
    }

    /**
     * 构建命令行
     *
     * @param host
     * @param paramsCmd
     * @return
     */
    private List<String> buildCommand(String host, Map<String, String> paramsCmd) {
        // A fixed program text comes first, then each map entry as separate key and value
        // arguments in the map's iteration order, then the host last. Handing a list to
        // ProcessBuilder keeps each entry a single argument with no shell splitting. A null key or
        // value throws NullPointerException from toString.
        List<String> cmd = new ArrayList<>();
        cmd.add(JetSelf.ventrodorsal("", ""));
        Iterator it = paramsCmd.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            cmd.add(pairs.getKey().toString());
            cmd.add(pairs.getValue().toString());
            AgentLog.debug(JetSelf.ventrodorsal("", "") + pairs.getKey().toString() + " " + pairs.getValue().toString());
        }
        cmd.add(host);
        return cmd;
    }


    /**
     * Placeholder row with only the hop number set; sequence, reply number and RTT stay at -1.
     */
    private HopRecord createHop(int hopNumber) {
        HopRecord hop = new HopRecord();
        hop.hopNumber = hopNumber;
        return hop;
    }

    /**
     * 判断是否有效的RTT行
     *
     * @param line 行记录
     * @return
     */
    private boolean isRttLine(String line) {
        // A line counts as a reply line only if it is non-null, non-empty and contains all four
        // marker texts.
        return !TextUtils.isEmpty(line)
                &&
                line.contains(JetSelf.ventrodorsal(""
                        , ""))
                &&
                line.contains(JetSelf.ventrodorsal(""
                        ,""))
                &&
                line.contains(JetSelf.ventrodorsal(""
                        , ""))
                &&
                line.contains(JetSelf.ventrodorsal(""
                        , ""));
    }

}
