package com.networkbench.agent.impl.logging;

import java.util.HashMap;
import java.util.Map;

import resemble.JetSelf;

/**
 * Formats messages according to very simple substitution rules. Substitutions
 * can be made 1, 2 or more arguments.
 * <p/>
 * A placeholder preceded by a backslash is copied literally and consumes no
 * argument, unless that backslash is itself preceded by another backslash.
 * <p/>
 * See also {@link #format(String, Object)},
 * {@link #format(String, Object, Object)} and
 * {@link #arrayFormat(String, Object[])} methods for more details.
 */

final public class MessageFormatter {

    public static final char OPEN_BRACE = '{';
    public static final char CLOSE_BRACE = '}';
    private static final char ESCAPE_CHAR = '\\';
    public static final String PLACEHOLDER = JetSelf.ventrodorsal("", "");

    /**
     * Performs single argument substitution for the 'messagePattern' passed as
     * parameter.
     *
     * @param messagePattern The message pattern containing a placeholder.
     * @param arg            The argument to be substituted in place of the placeholder.
     * @return The formatted message.
     */

    final public static LogMessage format(String messagePattern, Object arg) {
        return arrayFormat(messagePattern, new Object[]{arg});
    }

    /**
     * Performs a two argument substitution for the 'messagePattern' passed as
     * parameter.
     *
     * @param messagePattern The message pattern containing placeholders.
     * @param arg1           The argument to be substituted in place of the first placeholder.
     * @param arg2           The argument to be substituted in place of the second placeholder.
     * @return The formatted message.
     */

    final public static LogMessage format(String messagePattern, Object arg1,
                                          Object arg2) {
        return arrayFormat(messagePattern, new Object[]{arg1, arg2});
    }

    final public static Throwable extractThrowable(Object[] argArray) {
        if (argArray == null || argArray.length == 0) {
            return null;
        }

        final Object lastEntry = argArray[argArray.length - 1];
        return lastEntry instanceof Throwable ? (Throwable) lastEntry : null;
    }

    /**
     * Same principle as the {@link #format(String, Object)} and
     * {@link #format(String, Object, Object)} methods except that any number of
     * arguments can be passed in an array.
     *
     * @param messagePattern The message pattern containing placeholders.
     * @param argArray       An array of arguments to be substituted in place of formatting
     *                       anchors.
     * @return The formatted message.
     */

    final public static LogMessage arrayFormat(String messagePattern,
                                               Object[] argArray) {
        Throwable throwableCandidate = extractThrowable(argArray);
        if (messagePattern == null) {
            return new LogMessage(null, argArray, throwableCandidate);
        }
        if (argArray == null) {
            return new LogMessage(messagePattern);
        }
        int j;
        StringBuffer sbuf = new StringBuffer(messagePattern.length() + 50);
        int i = 0;
        int L = 0;
        for (j = 0; j < argArray.length; j++) {
            i = messagePattern.indexOf(PLACEHOLDER, L);
            if (i == -1) {
                // no more variables
                if (L == 0) { // this is a simple string
                    return new LogMessage(messagePattern, argArray,
                            throwableCandidate);

                } else { // add the tail string which contains no variables and
                    // return the result.
                    return new LogMessage(sbuf.append(
                            messagePattern.substring(L, messagePattern.length()))
                            .toString(), argArray, throwableCandidate);
                }
            } else {
                if (isEscaped(messagePattern, i)) {
                    if (!isDoubleEscaped(messagePattern, i)) {
                        // Place an index back to not consume
                        // an argument for an escaped placeholder
                        j--;

                        sbuf.append(messagePattern.substring(L, i - 1));
                        sbuf.append(OPEN_BRACE);
                        L = i + 1;
                    } else {
                        sbuf.append(messagePattern.substring(L, i - 1));
                        appendValue(sbuf, argArray[j], new HashMap<Object[], Object>());
                        L = i + 2;
                    }
                } else {
                    // normal case
                    sbuf.append(messagePattern.substring(L, i));
                    appendValue(sbuf, argArray[j], new HashMap<Object[], Object>());
                    L = i + 2;
                }
            }
        }

        sbuf.append(messagePattern.substring(L, messagePattern.length()));

        if (j < argArray.length - 1) {
            return new LogMessage(sbuf.toString(), argArray, throwableCandidate);
        } else {
            return new LogMessage(sbuf.toString(), argArray, null);
        }
    }

    final public static boolean isEscaped(String messagePattern, int i) {
        if (i == 0) {
            return false;
        }

        if (messagePattern.charAt(i - 1) == ESCAPE_CHAR) {
            return true;
        } else {
            return false;
        }
    }

    private static void appendValue(StringBuffer sbuf, final Object o,
            Map<Object[], ?> seenMap) {
        if (o == null) {
            sbuf.append(JetSelf.ventrodorsal("", ""));
            return;
        }

        if (!o.getClass().isArray()) {
            appendObject(sbuf, o);
        } else {
            // check for primitive array types because they
            // unfortunately cannot be cast to Object[]
            if (o instanceof boolean[]) {
                appendArray(sbuf, (boolean[]) o);
            } else if (o instanceof byte[]) {
                appendArray(sbuf, (byte[]) o);
            } else if (o instanceof char[]) {
                appendArray(sbuf, (char[]) o);
            } else if (o instanceof short[]) {
                appendArray(sbuf, (short[]) o);
            } else if (o instanceof int[]) {
                appendArray(sbuf, (int[]) o);
            } else if (o instanceof long[]) {
                appendArray(sbuf, (long[]) o);
            } else if (o instanceof float[]) {
                appendArray(sbuf, (float[]) o);
            } else if (o instanceof double[]) {
                appendArray(sbuf, (double[]) o);
            } else {
                appendArray(sbuf, (Object[]) o, seenMap);
            }
        }
    }

    private static void appendObject(StringBuffer sbuf, final Object o) {
        try {
            sbuf.append(o.toString());

        } catch (Throwable t) {
            t.printStackTrace();
            sbuf.append(JetSelf.ventrodorsal("", ""));
        }
    }

    private static void appendArray(StringBuffer sbuf, final Object[] a,
                                    Map<Object[], ?> seenMap) {
        sbuf.append('[');

        if (!seenMap.containsKey(a)) {
            seenMap.put(a, null);
            final int len = a.length;
            for (int i = 0; i < len; i++) {
                appendValue(sbuf, a[i], seenMap);
                if (i != len - 1) {
                    sbuf.append(JetSelf.ventrodorsal("", ""));
                }
            }
            // allow repeats in siblings
            seenMap.remove(a);
        } else {
            sbuf.append(JetSelf.ventrodorsal("", ""));
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final boolean[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final byte[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }
        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final char[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }

        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final short[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }

        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final int[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }

        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final long[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }

        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final float[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }

        }
        sbuf.append(']');
    }

    private static void appendArray(StringBuffer sbuf, final double[] a) {
        sbuf.append('[');
        final int len = a.length;
        for (int i = 0; i < len; i++) {
            sbuf.append(a[i]);
            if (i != len - 1) {
                sbuf.append(JetSelf.ventrodorsal("", ""));
            }

        }
        sbuf.append(']');
    }

    final public static boolean isDoubleEscaped(String messagePattern, int i) {
        if (i >= 2 && messagePattern.charAt(i - 2) == ESCAPE_CHAR) {
            return true;
        } else {
            return false;
        }
    }
}
