/*
 * Holds the descriptive fields of a tracked element (name, url, path, type, code, extra) plus a
 * random identifier, and turns part of them into a Gson object for harvesting. An instance is
 * either built fresh, with a new identifier, or copied from another instance, in which case the
 * copy keeps the source's identifier.
 */
package com.networkbench.agent.impl.data.pages;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.JsonUtils;
import com.google.gson.JsonObject;

import java.util.UUID;

import resemble.JetSelf;

public class BaseData extends HarvestableObject {


    public String name;
    public String url;
    public String type;
    public String path;
    public String code;
    public String extra;
    private String uuid;

    public BaseData(String name, String url, String path, int code) {
        this.name = name;
        this.url = url;
        this.path = path;
        // A code of -1 means "no code" and is stored as an empty string, which later keeps the
        // code property out of the object built by asJsonObject.
        this.code = code == -1 ? "" : String.valueOf(code);
        // Only this constructor makes an identifier; the copy constructor reuses the source's one.
        uuid = UUID.randomUUID().toString();
        this.type = "";
    }

    public BaseData(BaseData data){
        // With a null source every field, the identifier included, stays null.
        if (null != data) {
            this.name = data.name;
            this.url = data.url;
            this.path = data.path;
            this.type = data.type;
            this.code = data.code;
            this.extra = data.extra;
            this.uuid = data.uuid;
        }
    }


    public String getUuid() {
        return uuid;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject object = new JsonObject();
        object.addProperty(JetSelf.ventrodorsal("", ""), name);
        object.addProperty(JetSelf.ventrodorsal("", ""), type);
        object.addProperty(JetSelf.ventrodorsal("", ""), url);
        object.addProperty(JetSelf.ventrodorsal("", ""), path);
        // The code property is written only when the stored code is non-empty, so an instance
        // built with code -1 emits just the other four properties; extra is never written here.
        if(!JsonUtils.isEmpty(code)) {
            object.addProperty(JetSelf.ventrodorsal("", ""), code);
        }


        return object;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
