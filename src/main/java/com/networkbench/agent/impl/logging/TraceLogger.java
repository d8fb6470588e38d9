/*
 * Writes one log message as a framed block through a LogPrinter sink. log resolves the tag and
 * writes a start line. It then optionally writes the thread name and the caller stack frames, a
 * header when level is above 0, the message lines, and a footer. Messages longer than
 * MAX_CHUNK_LENGTH bytes are written in byte chunks. Instances come only from Builder.build, which
 * supplies a default sink when none is set.
 */
package com.networkbench.agent.impl.logging;

import resemble.JetSelf;

public class TraceLogger {
    /**
     * The limit is in bytes from msg.getBytes() using the platform default charset, not in
     * characters.
     */
    private static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * These are Unicode box-drawing characters for the frame corners, branch and edge.
     */
    private static final char BORDER_TOP_LEFT = '\u250c';
    private static final char BORDER_BOTTOM_LEFT = '\u2514';
    private static final char BORDER_MID_LEFT = '\u251c';
    private static final char BORDER_VERTICAL = '\u2502';
    private static final String EMPTY_TAG = JetSelf.ventrodorsal("", "");
    private static final String NOTICE_TAG = JetSelf.ventrodorsal("", "");
    private static final String STACK_HEADER_TAG = JetSelf.ventrodorsal("",
            "");

    private static final String FOOTER_TAG = JetSelf.ventrodorsal("",
            "");
    private static final String HEADER_TAG = JetSelf.ventrodorsal("",
            "");

    private static final int STACK_SKIP_DEPTH = 5;
    private final int level;
    private final int stackOffset;
    private final boolean logThreadName;
    private final LogPrinter sink;
    private final String tagPrefix;


    private void writeFooter(int priority, String tag) {
        this.writeRaw(priority, tag, FOOTER_TAG);
    }

    private void writeHeader(int priority, String tag) {
        this.writeRaw(priority, tag, HEADER_TAG);
    }

    private TraceLogger(Builder builder) {
        StringUtils.checkNotNull(builder);
        this.level = builder.level;
        this.stackOffset = builder.stackOffset;
        this.logThreadName = builder.logThreadName;
        this.sink = builder.sink;
        this.tagPrefix = builder.tagPrefix;
    }

    private void writeLines(int priority, String tag, String msg) {
        StringUtils.checkNotNull(msg);
        // The message is split on the value of a system property, used as a regex by String.split.
        // Each resulting line is written with a prefix before it.
        String[] lines = msg.split(System.getProperty(JetSelf.ventrodorsal("", "")));
        int length = lines.length;

        for (int idx = 0; idx < length; ++idx) {
            String line = lines[idx];
            this.writeRaw(priority, tag, JetSelf.ventrodorsal("", "") + line);
        }
    }

    private void writeRaw(int priority, String tag, String msg) {
        StringUtils.checkNotNull(msg);
        this.sink.println(priority, tag, msg);
    }

    public void log(int priority, String tag, String msg) {
        StringUtils.checkNotNull(msg);
        String actualTag = this.resolveTag(tag);
        this.writeStart(priority, actualTag);
        this.logStackTrace(priority, actualTag, this.level);
        byte[] bytes = msg.getBytes();
        int msgLength = bytes.length;
        // A message of at most 4000 bytes is written in one pass. A 9000-byte message is written
        // as chunks of 4000, 4000 and 1000 bytes, starting at offsets 0, 4000 and 8000.
        if (msgLength <= MAX_CHUNK_LENGTH) {
            // The header is written only when level is above 0. The footer is written in both
            // branches.
            if (this.level > 0) {
                this.writeHeader(priority, actualTag);
            }

            this.writeLines(priority, actualTag, msg);
            this.writeFooter(priority, actualTag);
        } else {
            if (this.level > 0) {
                this.writeHeader(priority, actualTag);
            }

            // Long messages are written in chunks of at most MAX_CHUNK_LENGTH bytes
            for (int idx = 0; idx < msgLength; idx += MAX_CHUNK_LENGTH) {
                int length = Math.min(msgLength - idx, MAX_CHUNK_LENGTH);
                String s1 = new String(bytes, idx, length);
                this.writeLines(priority, actualTag, s1);
            }

            this.writeFooter(priority, actualTag);
        }

    }

    private String resolveTag(String tag) {
        // An empty tag, or one equal to the prefix, yields just the prefix. For example, with
        // prefix "P", tag "Net" becomes "P", a separator and "Net", while tag "P" stays "P".
        return !StringUtils.isEmpty(tag) && !StringUtils.contentEquals(this.tagPrefix, tag) ? this.tagPrefix + JetSelf.ventrodorsal("", "") + tag : this.tagPrefix;
    }

    private void writeStart(int priority, String tag) {
        this.writeRaw(priority, tag, STACK_HEADER_TAG);
    }

    private void logStackTrace(int priority, String tag, int level) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // When enabled, the thread name line is followed by its own header before the frames are
        // written.
        if (this.logThreadName) {
            this.writeRaw(priority, tag, JetSelf.ventrodorsal("", "") + Thread.currentThread().getName());
            this.writeHeader(priority, tag);
        }

        int stackIndex = this.findCallerIndex(stackTrace) + this.stackOffset;
        // The level is clamped so that frames past the end of the stack are not requested. With 10
        // frames and stackIndex 9, a level of 2 becomes 0 and no frames are written. With
        // stackIndex 8, the level stays 2 and the bounds check below skips position 10.
        if (level + stackIndex > stackTrace.length) {
            level = stackTrace.length - stackIndex - 1;
        }

        String message = "";

        // Frames are written from the farthest caller inwards, and each later line gains three
        // more spaces of indent. With stackIndex 6 and level 2, frame 8 is written first and then
        // frame 7.
        for (int stackLineIdx = level; stackLineIdx > 0; --stackLineIdx) {
            int undeterminedStackPos = stackLineIdx + stackIndex;
            if (undeterminedStackPos < stackTrace.length) {
                String prev = message;
                String className = this.simpleClassName(stackTrace[undeterminedStackPos].getClassName());
                String dotStr = JetSelf.ventrodorsal("", "");
                message = message + "   ";
                this.writeRaw(priority, tag, prev + className + dotStr + stackTrace[undeterminedStackPos].getMethodName() + " " + JetSelf.ventrodorsal("", "") + stackTrace[undeterminedStackPos].getFileName() + JetSelf.ventrodorsal("", "") + stackTrace[undeterminedStackPos].getLineNumber() + JetSelf.ventrodorsal("", ""));
            }
        }

    }

    private String simpleClassName(String fullyQualifiedName) {
        StringUtils.checkNotNull(fullyQualifiedName);
        String sep = JetSelf.ventrodorsal("", "");
        int pos = fullyQualifiedName.lastIndexOf(sep);
        // lastIndexOf returns -1 when the separator is absent, so substring(0) returns the whole
        // name.
        return fullyQualifiedName.substring(pos + 1);
    }

    // Returns the index just before the first frame outside the logging wrappers
    private int findCallerIndex(StackTraceElement[] stacktrace) {
        StringUtils.checkNotNull(stacktrace);

        // The scan skips the first STACK_SKIP_DEPTH frames. It then finds the first frame whose
        // class is neither LogWrapperBase nor LogWrapper.
        for (int stackTraceIndex = STACK_SKIP_DEPTH; stackTraceIndex < stacktrace.length; ++stackTraceIndex) {
            String clsName = stacktrace[stackTraceIndex].getClassName();
            if (!clsName.equals(LogWrapperBase.class.getName()) && !clsName.equals(LogWrapper.class.getName())) {
                // The result is one less than that frame's index because logStackTrace adds a
                // level of at least 1. If frames 5 and 6 are wrappers and frame 7 is not, this
                // returns 6, and level 1 prints frame 7. The method returns -1 when no such frame
                // exists.
                return stackTraceIndex - 1;
            }
        }

        return -1;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The defaults are two stack frames, no offset and no thread name. The sink stays null
         * until build fills it in.
         */
        public int level = 2;
        public int stackOffset = 0;
        public boolean logThreadName = false;
        public LogPrinter sink;
        public String tagPrefix = JetSelf.ventrodorsal("", "");

        private Builder() {
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setLogThreadName(boolean logThreadName) {
            this.logThreadName = logThreadName;
            return this;
        }

        public Builder setSink(LogPrinter sink) {
            this.sink = sink;
            return this;
        }

        public Builder setTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }

        public TraceLogger build() {
            // build supplies a new LogPrinter when no sink was set, so writeRaw always has a sink
            // to print to.
            if (this.sink == null) {
                this.sink = new LogPrinter();
            }

            return new TraceLogger(this);
        }

        public Builder setStackOffset(int offset) {
            this.stackOffset = offset;
            return this;
        }
    }
}
