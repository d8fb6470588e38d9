/*
 * Holds one immutable DNS answer record: its name, numeric record type, time-to-live and creation
 * time, with constants for the A and CNAME type codes.
 */
package com.networkbench.agent.impl.plugin.dns;

import java.util.Locale;

import strings.StringDecoder;

public final class DnsRecord {
    public static final int TYPE_A = 1;
    public static final int TYPE_CNAME = 5;

    public final String name;
    public final int type;
    public final int ttl;
    public final long createdAt;

    public DnsRecord(String name, int type, int ttl, long createdAt) {
        this.name = name;
        this.type = type;
        this.ttl = ttl;
        this.createdAt = createdAt;
    }

    /**
     * Records are equal only when all four fields match, so the same name and type with a
     * different ttl or createdAt compare unequal; a null name makes this throw
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof DnsRecord)) return false;
        DnsRecord that = (DnsRecord) o;
        return name.equals(that.name)
                && type == that.type
                && ttl == that.ttl
                && createdAt == that.createdAt;
    }

    @Override
    public String toString() {
        String typeString;
        if (type == TYPE_A) {
            typeString = StringDecoder.decode("", "");
        } else if (type == TYPE_CNAME) {
            typeString = StringDecoder.decode("", "");
        } else {
            // Types other than A and CNAME get a fixed prefix followed by the numeric type code.
            typeString = StringDecoder.decode("", "") + type;
        }

        return String.format(Locale.ENGLISH, StringDecoder.decode("", ""), typeString, name, ttl);
    }

    public boolean isTypeA() {
        return type == TYPE_A;
    }
}
