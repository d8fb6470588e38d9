/*
 * Builds a DNS query for a host with a given id, then hand-builds a matching answer from it to
 * check that parsing follows a CNAME and an A record and refuses an answer with another id or an
 * error code.
 */
package com.networkbench.agent.impl.plugin.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** The DNS messages that the probes' lookups send and read. */
public class DnsMessageTest {

    @Test
    public void queryAsksForTheHostsAddressAndAnswerYieldsCnameAndAddress() throws Exception {
        // In the DNS header, bytes 0-1 hold the id 0x1234 and byte 5 the question count 1; the
        // name follows as length-prefixed labels, 1 then 'a', then 7 for example, and the type A
        // sits three bytes from the end, before the class.
        byte[] query = DnsMessage.buildQuery("a.example.test", 0x1234);
        assertEquals(0x12, query[0]);
        assertEquals(0x34, query[1]);
        assertEquals(1, query[5]);
        assertEquals(1, query[12]);
        assertEquals('a', query[13]);
        assertEquals(7, query[14]);
        assertEquals(DnsRecord.TYPE_A, query[query.length - 3]);

        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // The answer reuses the query's header and question, so the id and question match.
        answer.write(query, 0, 12);
        answer.write(query, 12, query.length - 12);
        // CNAME a.example.test -> b.<pointer to example.test>, then A b.example.test -> 10.0.0.7
        answer.write(new byte[]{(byte) 0xc0, 12, 0, 5, 0, 1, 0, 0, 0, 60, 0, 4, 1, 'b', (byte) 0xc0, 14});
        answer.write(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 1, 0, 0, 4, 10, 0, 0, 7});
        byte[] response = answer.toByteArray();
        // The flag bytes turn the header into a response with recursion and result code 0; byte 7
        // sets the answer count to 2.
        response[2] = (byte) 0x81;
        response[3] = (byte) 0x80;
        response[7] = 2;

        DnsRecord[] records = DnsMessage.parseResponse(response, 0x1234, "a.example.test");
        assertEquals(2, records.length);
        assertEquals("b.example.test", records[0].name);
        assertEquals(DnsRecord.TYPE_CNAME, records[0].type);
        assertEquals("10.0.0.7", records[1].name);
        // The A record's TTL bytes 0, 0, 1, 0 read as 256.
        assertEquals(256, records[1].ttl);

        try {
            DnsMessage.parseResponse(response, 0x4321, "a.example.test");
            fail("an answer to another query is refused");
        } catch (DnsException expected) {
        }
        // The low four bits of byte 3 become 3, the DNS name-error code, so parsing must refuse
        // the answer.
        response[3] = (byte) 0x83;
        try {
            DnsMessage.parseResponse(response, 0x1234, "a.example.test");
            fail("a name error is refused");
        } catch (DnsException expected) {
        }
    }
}
