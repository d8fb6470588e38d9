/*
 * Holds one probe's result as four numbers and writes them as a JSON array in the fixed order
 * sequence, hop, reply, RTT. Every field starts at -1, so a hop that got no reply still produces a
 * full row.
 */
package com.networkbench.agent.impl.plugin.ping;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import resemble.JetSelf;

public class HopRecord extends HarvestableArray {
    public int sequence = -1;    // 序列号
    public int hopNumber = -1;    // 跳转序号
    public int replyNumber = -1;  // 回包序号
    public float rttMillis = -1f;   // RTT delay


    public JsonArray asJsonArray() {
        final JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(sequence));
        array.add(new JsonPrimitive(hopNumber));
        array.add(new JsonPrimitive(replyNumber));
        array.add(new JsonPrimitive(rttMillis));
        return array;
    }

    /**
     * Rounds the RTT to three decimals, for example 12.34567 times 1000 is 12345.67, which rounds
     * to 12346 and divides back to 12.346.
     */
    public void roundValue() {
        this.rttMillis = Math.round(rttMillis*1000f)/1000f;
    }

    @Override
    public String toString() {
        return JetSelf.ventrodorsal("",
                "") + sequence
                + JetSelf.ventrodorsal("", "")+ hopNumber
                + JetSelf.ventrodorsal("","")+ replyNumber
                + JetSelf.ventrodorsal("", "") + rttMillis + "}";
    }

}
