package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.util.HostUtils;

/** The header of a packet sent to the collector: its flag byte, then the lengths of body, text and secret. */
public class PacketHeader {
    private final byte flags;
    private final int bodyLength;
    private final int textLength;
    private final int secretLength;

    public PacketHeader(byte compressed, byte encrypted, byte flag, int bodyLength, int textLength, int secretLength) {
        this.flags = (byte) ((compressed & 1) | (encrypted & 1) << 1 | (flag & 1) << 2);
        this.bodyLength = bodyLength;
        this.textLength = textLength;
        this.secretLength = secretLength;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[13];
        bytes[0] = flags;
        System.arraycopy(HostUtils.intToBytes(bodyLength, 4), 0, bytes, 1, 4);
        System.arraycopy(HostUtils.intToBytes(textLength, 4), 0, bytes, 5, 4);
        System.arraycopy(HostUtils.intToBytes(secretLength, 4), 0, bytes, 9, 4);
        return bytes;
    }
}
