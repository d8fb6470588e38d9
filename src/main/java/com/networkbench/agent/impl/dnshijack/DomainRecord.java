/*
 * Value object describing a domain's lookup result: its address and whether it was cached or
 * hijacked. equals and hashCode use all four fields, so records work as set elements or map keys
 * as long as they are not changed afterwards.
 */
package com.networkbench.agent.impl.dnshijack;

import java.util.Objects;

import resemble.JetSelf;

public final class DomainRecord {
    private String domain;
    private boolean hijacked = false;
    private boolean cached = false;
    private String address;

    public DomainRecord(String domain) {
        this.domain = domain;
        // The address starts as an empty string so equals can call address.equals before
        // setAddress is used.
        this.address = "";
    }

    public String getDomain() {
        return domain;
    }

    public boolean getHijacked() {
        return hijacked;
    }

    @Override
    public boolean equals(Object o) {
        // Two records are equal only when every field matches, and a record with a null domain
        // equals none.
        if (o instanceof DomainRecord) {
            DomainRecord ip = (DomainRecord) o;
            return domain != null && domain.equals(ip.getDomain())
                    && hijacked == ip.getHijacked() && cached == ip.getCached() && address.equals(ip.getAddress());
        }

        return false;
    }

    @Override
    public String toString() {
        return JetSelf.ventrodorsal("", "") + domain +
                JetSelf.ventrodorsal("", "") + address +
                JetSelf.ventrodorsal("", "") + cached +
                JetSelf.ventrodorsal("", "") + hijacked;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setHijacked(boolean hijacked) {
        this.hijacked = hijacked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getCached() {
        return cached;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, hijacked, cached, address);
    }
}
