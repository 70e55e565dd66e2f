/*
 * Wraps one private SharedPreferences file named noClear for ints, longs, booleans, strings,
 * comma-joined lists and Base64-encoded Java-serialized objects. Every public method opens the
 * file lazily into a shared static field through Utils.getContext(), so whichever runs first
 * creates it and later calls reuse it. Writes use commit, which blocks until stored, except exit,
 * which clears with apply. Object lists go through put and get, which store serialized bytes as an
 * ordinary string in the same key space.
 */
package com.bravarex.pda.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared Preferences工具类
 */

public class SPNoClearUtil {

    /**
     * Name of the preferences file; every method reads and writes only this file.
     */
    private static String CONFIG = "noClear";
    /**
     * Created on first use and then shared by every method of the class.
     */
    private static SharedPreferences sharedPreferences;

    /*----------存储基本数据类型--------------*/
    public static void saveStringData(String key, String value) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        // commit writes to disk synchronously on the calling thread and returns once stored.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getStringData(String key, String defaultValue) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * value is unboxed by putBoolean, so a null Boolean throws NullPointerException; the same
     * holds for defaultValue in getBooleanData.
     */
    public static void saveBooleanData(String key, Boolean value) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanData(String key, Boolean defaultValue) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void saveLongData(String key, long value) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key, value).commit();
    }

    public static long getLongData(String key, long defaultValue) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static void saveIntData(String key, int value) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public static int getIntData(String key, int defaultValue) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }


    /*----------存储集合数据类型--------------*/
    public static List<Integer> getIntListData(String key) {
        List<Integer> intList = new ArrayList<>();
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);

        // A missing key reads as the empty string and yields an empty list; each stored piece must
        // parse as an int or Integer.parseInt throws NumberFormatException.
        String string = sharedPreferences.getString(key, "");
        if (string.equals(""))
            return intList;
        else {
            // The contains check is only a shortcut: split on a string without a comma would also
            // give one element.
            if (string.contains(",")) {
                String[] str = string.split(",");
                for (int i = 0; i < str.length; i++) {
                    intList.add(Integer.parseInt(str[i]));
                }
            } else {
                intList.add(Integer.parseInt(string));
            }
            return intList;
        }
    }

    public static void saveIntListData(List<Integer> intList, String key) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);

        String stringList = "";
        for (int i = 0; i < intList.size(); i++) {
            // Joins with commas and no trailing separator, so [3, 7, 12] is stored as 3,7,12 and
            // an empty list as the empty string.
            stringList += String.valueOf(intList.get(i));
            if (i < intList.size() - 1)
                stringList += ",";
        }
        sharedPreferences.edit().putString(key, stringList).commit();
    }


    public static List<String> getStringListData(String key) {
        List<String> stringList = new ArrayList<>();
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);

        String string = sharedPreferences.getString(key, "");
        if (string.equals(""))
            return stringList;
        else {
            // Items must not contain commas to survive a round trip: a stored a,b reads back as
            // two items. split also drops trailing empty strings, so [x, ""] stored as x, reads
            // back as [x].
            if (string.contains(",")) {
                String[] str = string.split(",");
                stringList.addAll(Arrays.asList(str));
            } else {
                stringList.add(string);
            }
            return stringList;
        }
    }

    public static void saveStringListData(List<String> stringList, String key) {
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);

        // Builds the same comma-joined form as saveIntListData; a null element is written as the
        // text null.
        String str = "";
        for (int i = 0; i < stringList.size(); i++) {
            str += stringList.get(i);
            if (i < stringList.size() - 1)
                str += ",";
        }
        sharedPreferences.edit().putString(key, str).commit();
    }

    /*----------存储对象--------------*/

    /**
     * 保存List
     *
     * @param tag  tag
     * @param list datalist
     */
    public static void saveList(String tag, List<? extends Serializable> list) {
        // Serialization errors are caught and printed, so a failed save leaves the earlier value
        // in place and the caller is not told.
        try {
            put(tag, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static <E extends Serializable> List<E> getList(String tag) {
        List<E> dataList = null;
        try {
            // The cast is unchecked: elements are not checked against E here, so a mismatch
            // surfaces later as ClassCastException where an element is used. Missing data or any
            // read failure returns null rather than an empty list.
            dataList = (List<E>) get(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    private static void put(String key, Object object) throws IOException {
        // A null object is ignored, so saving null does not erase what is already stored under
        // key.
        if (object == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        // Base64 turns the serialized bytes into text so they can be stored with putString.
        String objectVal = new String(Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));
        baos.close();
        oos.close();
        SPNoClearUtil.saveStringData(key, objectVal);
    }

    private static Object get(String key) throws IOException,
            ClassNotFoundException {
        // With a null default, an absent key and an empty stored string both return null.
        String objectVal = SPNoClearUtil.getStringData(key, null);
        if (TextUtils.isEmpty(objectVal)) {
            return null;
        }
        byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object object = ois.readObject();
        bais.close();
        ois.close();
        return object;
    }

    /**
     * 清空所有保存的数据
     */
    public static void exit() {
        // Creates sharedPreferences if no other method has done so yet. This
        // clears only the "noClear" file.
        if (sharedPreferences == null)
            sharedPreferences = Utils.getContext().getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes the file in the background, unlike
        // the commit calls used elsewhere.
        sharedPreferences.edit().clear().apply();
    }
}
