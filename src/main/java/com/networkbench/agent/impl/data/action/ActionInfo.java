/*
 * Serializes a name and begin/end markers into a JSON string. The begin and end values default to
 * -1 and are written as strings, for example "-1", not as numbers.
 */
package com.networkbench.agent.impl.data.action;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import resemble.JetSelf;

public class ActionInfo {
    private String name = "";
    private int begin = -1;
    private int end = -1;

    public String toJsonString() {
        JsonObject json = new JsonObject();

        json.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.name));

        json.add(JetSelf.ventrodorsal("", ""),
                new JsonPrimitive(String.valueOf(begin)));
        json.add(JetSelf.ventrodorsal("", ""),
                new JsonPrimitive(String.valueOf(end)));

        return json.toString();
    }

}
