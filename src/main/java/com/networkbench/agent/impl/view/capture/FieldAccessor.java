/*
 * Reads one private field of an object by reflection and keeps that field's value, not the object
 * itself.
 */
package com.networkbench.agent.impl.view.capture;

import com.networkbench.agent.impl.logging.AgentLog;

import java.lang.reflect.Field;

import resemble.StringDecoder;

public class FieldAccessor {
    private static final String fieldAccessorTag = StringDecoder.decode("", "");
    /**
     * This is null when the field lookup or read failed.
     */
    private Object target;

    public FieldAccessor(Object target) {
        this.target = getFieldValue(target, StringDecoder.decode("", ""));

    }

    private Object getFieldValue(Object object, String fieldName) {
        try {
            Class clz = object.getClass();
            Field field;
            Object value = null;
            // getDeclaredField sees only fields declared on the runtime class itself, so an
            // inherited field, like a null object, ends in the catch and returns null.
            field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(object);
            return value;
        } catch (Exception e) {
            AgentLog.log(fieldAccessorTag, StringDecoder.decode("", ""), e);

            return null;
        }
    }
}
