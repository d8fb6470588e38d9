package com.networkbench.agent.impl.socket;

/** The packet timings of one connection: time to its first packet, and to the rest of the answer. */
public class PacketTime {
    private final int firstPackageTime;
    private final int remainPkTime;

    public PacketTime(int firstPackageTime, int remainPkTime) {
        this.firstPackageTime = firstPackageTime;
        this.remainPkTime = remainPkTime;
    }

    public int getFirstPackageTime() {
        return firstPackageTime;
    }

    public int getRemainPkTime() {
        return remainPkTime;
    }
}
