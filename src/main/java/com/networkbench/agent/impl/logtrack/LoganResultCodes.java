/*
 * Negative status codes grouped by the operation that reports them: 1xxx for init, 2xxx for open,
 * 4xxx for write, and 5020 for a native library that did not load. Every code is negative, which
 * is how CLoganProtocol.reportStatus tells failures from success results.
 */
package com.networkbench.agent.impl.logtrack;

import resemble.JetSelf;

public class LoganResultCodes {

    public static class ErrorCodes {
        public static final String NAME_A = JetSelf.ventrodorsal("", "");
        public static final String NAME_P = JetSelf.ventrodorsal("", "");

        public static final String NAME_H = JetSelf.ventrodorsal("", "");

        public static final String NAME_W = JetSelf.ventrodorsal("", "");

        // init
        public static final int ERROR_1010 = -1010;
        public static final int ERROR_1020 = -1020;
        public static final int ERROR_1030 = -1030;
        public static final int ERROR_1040 = -1040;
        public static final int ERROR_1050 = -1050;
        /**
         * Reported by CLoganProtocol when nbslog_init cannot be linked.
         */
        public static final int ERROR_1060 = -1060;

        // open
        public static final int ERROR_2010 = -2010;
        public static final int ERROR_2020 = -2020;
        public static final int ERROR_2030 = -2030;
        public static final int ERROR_2040 = -2040;
        public static final int ERROR_2050 = -2050;
        public static final int ERROR_2060 = -2060;
        /**
         * Reported by CLoganProtocol when nbslog_open cannot be linked.
         */
        public static final int ERROR_2070 = -2070;


        // write
        public static final int ERROR_4010 = -4010;
        public static final int ERROR_4020 = -4020;
        public static final int ERROR_4030 = -4030;
        public static final int ERROR_4040 = -4040;
        public static final int ERROR_4050 = -4050;
        /**
         * Reported when nbslog_write cannot be linked. It is exempt from once-only reporting, so
         * every occurrence reaches the listener.
         */
        public static final int ERROR_4060 = -4060;

        // native library not loaded
        public static final int ERROR_5020 = -5020;
    }


}
