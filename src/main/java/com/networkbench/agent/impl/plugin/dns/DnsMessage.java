/*
 * Builds a DNS query for one host's A record and parses the reply into records. buildQuery writes
 * the 12-byte header with one question, then the name as length-prefixed labels, type A and class
 * IN; parseResponse checks the id and response code, skips the questions, and turns each answer
 * into a DnsRecord, keeping only four-byte A records and CNAME records. readName follows
 * compression pointers, and a position held in a one-element array lets it move the caller's place
 * in the buffer.
 */
package com.networkbench.agent.impl.plugin.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The DNS wire format (RFC 1035) for one A question and its answer's A and CNAME records. */
final class DnsMessage {
    private DnsMessage() {
    }

    static byte[] buildQuery(String host, int id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the low 16 bits of id reach the wire.
        writeShort(out, id);
        writeShort(out, 0x0100); // recursion desired
        // One question, and zero answer, authority and additional records.
        writeShort(out, 1);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, 0);
        for (String label : host.split("\\.")) {
            byte[] bytes = label.getBytes();
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
        writeShort(out, DnsRecord.TYPE_A);
        writeShort(out, 1); // class IN
        return out.toByteArray();
    }

    static DnsRecord[] parseResponse(byte[] data, int id, String host) throws IOException {
        // A reply shorter than the header, or with another id, is refused.
        if (data.length < 12 || readShort(data, 0) != id) {
            throw new DnsException(host, "bad response id");
        }
        // The low four bits of the fourth header byte are the response code; any nonzero code,
        // such as 3 for a name that does not exist, throws.
        int rcode = data[3] & 0x0f;
        if (rcode != 0) {
            throw new DnsException(host, "rcode " + rcode);
        }
        int questions = readShort(data, 4);
        int answers = readShort(data, 6);
        int[] position = {12};
        for (int i = 0; i < questions; i++) {
            readName(data, position);
            // Skips the question's type and class, two bytes each.
            position[0] += 4;
        }
        long now = System.currentTimeMillis();
        List<DnsRecord> records = new ArrayList<DnsRecord>();
        for (int i = 0; i < answers; i++) {
            readName(data, position);
            int type = readShort(data, position[0]);
            // The TTL sits after the type and class and is built from two 16-bit halves.
            int ttl = (readShort(data, position[0] + 4) << 16) | readShort(data, position[0] + 6);
            int length = readShort(data, position[0] + 8);
            int start = position[0] + 10;
            if (type == DnsRecord.TYPE_A && length == 4) {
                records.add(new DnsRecord((data[start] & 0xff) + "." + (data[start + 1] & 0xff) + "."
                        + (data[start + 2] & 0xff) + "." + (data[start + 3] & 0xff), type, ttl, now));
            } else if (type == DnsRecord.TYPE_CNAME) {
                // CNAME data is a name that may use pointers, so it is read with its own position
                // and leaves the answer walk alone.
                records.add(new DnsRecord(readName(data, new int[]{start}), type, ttl, now));
            }
            // Moves by the data length from the data start for every record type, so skipped types
            // keep the walk aligned.
            position[0] = start + length;
        }
        return records.toArray(new DnsRecord[0]);
    }

    // Reads a name at position[0], following compression pointers, and moves position past it.
    private static String readName(byte[] data, int[] position) throws IOException {
        StringBuilder name = new StringBuilder();
        int at = position[0];
        int end = -1;
        // At most 64 steps, each a label or a pointer, so a pointer cycle ends in an IOException
        // instead of looping forever.
        for (int jumps = 0; jumps < 64; jumps++) {
            int length = data[at] & 0xff;
            if (length == 0) {
                // After a pointer the caller resumes two bytes past the first pointer, not where
                // the jumps ended.
                position[0] = end < 0 ? at + 1 : end;
                return name.toString();
            }
            if ((length & 0xc0) == 0xc0) {
                if (end < 0) {
                    end = at + 2;
                }
                // A pointer's low 14 bits are an offset from the message start; example: bytes C0
                // 0C jump to offset 12, the first question's name.
                at = ((length & 0x3f) << 8) | (data[at + 1] & 0xff);
                continue;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            name.append(new String(data, at + 1, length));
            at += length + 1;
        }
        throw new IOException("name loop");
    }

    private static int readShort(byte[] data, int at) {
        return ((data[at] & 0xff) << 8) | (data[at + 1] & 0xff);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }
}
