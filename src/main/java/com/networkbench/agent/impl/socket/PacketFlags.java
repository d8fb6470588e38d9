package com.networkbench.agent.impl.socket;

/** The flag byte of a packet: bit 0 compressed, bit 1 encrypted, bit 2 the further flag. */
public class PacketFlags {
    private final byte flags;

    private PacketFlags(byte flags) {
        this.flags = flags;
    }

    public static PacketFlags fromByte(byte flags) {
        return new PacketFlags(flags);
    }

    public int isCompressed() {
        return flags & 1;
    }

    public int isEncrypted() {
        return (flags >> 1) & 1;
    }
}
