/*
 * Builds request parameters as one org.json JSONObject for ApiService calls. Each put overload
 * adds one key and returns this, so calls can be chained. A JSONException inside a put is printed
 * and swallowed, so that key is simply missing while the chain continues. getBody turns the
 * accumulated object into a JSON RequestBody, and getUploadBody builds the multipart file part for
 * uploads.
 */
package com.bravarex.pda.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {
	/**
	 * One mutable object collects every put and is returned as-is by getJsonObject; putting the
	 * same key twice keeps the last value.
	 */
	private JSONObject mJSONObject;
	
	public RequestParams() {
		mJSONObject = new JSONObject();
	}
	
	public RequestParams put(String key, String value) {
		try {
			mJSONObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public RequestParams put(String key, int value) {
		try {
			mJSONObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

    /**
     * The value is a Gson JsonObject, converted to an org.json object from its JSON text so it
     * appears in toString() as a nested object.
     */
    public RequestParams put(String key, JsonObject params) {
        try {
            // A null JsonObject makes org.json remove the key rather than store JSON null.
            mJSONObject.put(key, params == null ? null : new JSONObject(params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestParams put(String key, List<? extends Object> objects) {
        try {
            JSONArray jsonArray = new JSONArray();
            // A null list throws NullPointerException, which the catch does not cover, so it
            // reaches the caller.
            for (int i = 0; i < objects.size(); i++) {
                Object obj = objects.get(i);
                // Strings and Integers become plain array elements, so ["A", 3] serializes as
                // ["A",3]. Every other element type, including Long or Boolean, becomes an object
                // of its fields. A null element throws at getClass().
                if (obj instanceof String) {
                    jsonArray.put(objects.get(i));
                } else if (obj instanceof Integer) {
                    jsonArray.put(objects.get(i));
                } else {
                    // Serialize other objects field by field via reflection
                    Field[] fields = obj.getClass().getDeclaredFields();
                    JSONObject jsonObject = new JSONObject();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        jsonObject.put(field.getName(), field.get(obj));
                    }
                    jsonArray.put(jsonObject);
                }
            }
            mJSONObject.put(key, jsonArray);
        } catch (IllegalAccessException | IllegalArgumentException | JSONException e) {
            // If any element fails, the key is never set, because the put of the finished array is
            // skipped.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Gson JsonArray converted to an org.json array from its JSON text, in the same way as the
     * JsonObject overload.
     */
    public RequestParams put(String key, JsonArray params) {
        try {
            mJSONObject.put(key, params == null ? null : new JSONArray(params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

	public RequestParams put(String key, Object obj) {
		try {
			// Overloads are chosen by compile-time type, so a JsonObject held in an Object
			// variable lands here, not in the JsonObject overload.
			mJSONObject.put(key, obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public RequestParams put(String key, double val) {
        try {
            // org.json rejects NaN and infinite values with JSONException, so such a key is left
            // out.
            mJSONObject.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
	
	public JSONObject getJsonObject() {
		return mJSONObject;
	}
	
	public RequestBody getBody() {
		return getBody("application/json; charset=utf-8");
	}
	
	public RequestBody getBody(String mediaType) {
		// The JSON text is taken at call time, so later puts do not change a body that was already
		// built.
		return RequestBody.create(MediaType.parse(mediaType), mJSONObject.toString());
	}
	
	public MultipartBody.Part getUploadBody(File file, String key){
		// OkHttp reads the file when the request is written, not here. The part name is key and
		// the filename is file.getName().
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
	}
}
