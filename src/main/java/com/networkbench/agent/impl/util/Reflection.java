/*
 * Reads and writes fields through reflection, first calling setAccessible so that private fields
 * work too.
 */
package com.networkbench.agent.impl.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/** Reads and writes fields the agent hooks into. */
public class Reflection {
    public static Object getField(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        // Walks up the superclass chain, so a private field declared in a parent is found too.
        // NoSuchFieldException is thrown only after Object has been searched.
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Field findFieldByType(Class<?> owner, Class<?> fieldType) {
        // Searches only the owner's own declared fields, not inherited ones. A field of a subtype
        // also matches, and the first match in getDeclaredFields order wins; no match gives null.
        for (Field field : owner.getDeclaredFields()) {
            if (fieldType.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    public static Object getFieldValue(Field field, Object target) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(target);
    }

    public static void setField(Field field, Object target, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Entries of others that are null are skipped; first itself must not be null.
     */
    public static void setAccessible(AccessibleObject first, AccessibleObject[] others) {
        first.setAccessible(true);
        setAccessible(others);
    }

    public static void setAccessible(AccessibleObject[] objects) {
        for (AccessibleObject object : objects) {
            if (object != null) {
                object.setAccessible(true);
            }
        }
    }
}
