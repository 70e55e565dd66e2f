/*
 * Stores keep-alive settings in a private preferences file. Each value is Java-serialized,
 * Base64-encoded and saved as a String. Reading reverses that, so each getObj returns a newly
 * deserialized object. The file is reached through KeepAliveManager's application context on every
 * call.
 */
package com.bravarex.keepappalive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.bravarex.keepappalive.KeepAliveManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The keep-alive settings (own preferences file). Values are stored Java-serialized, so getObj
 * hands back a new copy each time.
 */
public class SharePrefs {

    private static final String FILE_NAME = "keep_alive";
    /**
     * Lazy singleton without synchronization; the class keeps no other state.
     */
    private static SharePrefs instance;

    public static SharePrefs get() {
        if (instance == null) {
            instance = new SharePrefs();
        }
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up on every call, so KeepAliveManager must have its context before the first put
        // or getObj.
        return KeepAliveManager.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * value: a String, a Boolean or a List of Strings.
     */
    public void put(String key, Object value) {
        // Try-with-resources closes both streams, even when writing fails.
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
            out.flush();
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            sp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (IOException e) {
            // A value that cannot be serialized throws NotSerializableException, which is an
            // IOException. The value is then not stored, and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * A copy of the stored value; null when nothing is stored.
     */
    public Object getObj(String key) {
        // A null default separates "never stored" from a stored value.
        String value = sp().getString(key, null);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
