// Shared helper of the Firebase stand-ins (no library counterpart): finds the running app, keeps
// JSON files in its files dir, holds the Firestore stand-in's documents and makes finished tasks.
package com.google.firebase.internal;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import com.google.android.gms.tasks.Task;


public final class Local {
    private static final String DB = "firestore.json";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Object dbApp;
    private static JSONObject db; // {collection: {documentId: {field: value}}}

    private Local() {
    }

    /** The running Application (a new one means a new device: callers re-bind). */
    public static Context app() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) throw new IllegalStateException("no Application is running");
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static File file(String name) {
        return new File(app().getFilesDir(), name);
    }

    /** The JSON object kept in the app's file, or null if there is none (or it is unreadable). */
    public static JSONObject read(String name) {
        try {
            return new JSONObject(new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static void write(String name, JSONObject value) throws Exception {
        Files.write(file(name).toPath(), value.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String id(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }

    public static <T> Task<T> done(T result) {
        return Tasks.forResult(result);
    }

    public static <T> Task<T> fail(Exception e) {
        return Tasks.<T>forException(e);
    }

    // ---- Firestore stand-in's documents ----

    private static JSONObject db() throws Exception {
        Context app = app();
        if (app != dbApp) {
            JSONObject loaded = read(DB);
            if (loaded == null) {
                try (InputStream in = Local.class.getResourceAsStream("/firestore-seed.json")) {
                    loaded = in == null ? new JSONObject() : new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                write(DB, loaded);
            }
            db = loaded;
            dbApp = app;
        }
        return db;
    }

    private static JSONObject doc(String collection, String id) throws Exception {
        JSONObject docs = db().optJSONObject(collection);
        return docs == null ? null : docs.optJSONObject(id);
    }

    /** A copy of the document's fields, or null if it does not exist. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> get(String collection, String id) throws Exception {
        JSONObject d = doc(collection, id);
        return d == null ? null : (Map<String, Object>) java(d);
    }

    public static synchronized void set(String collection, String id, Map<?, ?> fields) throws Exception {
        JSONObject d = new JSONObject(fields);
        JSONObject docs = db().optJSONObject(collection);
        if (docs == null) db().put(collection, docs = new JSONObject());
        docs.put(id, d);
        write(DB, db);
    }

    public static synchronized void delete(String collection, String id) throws Exception {
        JSONObject docs = db().optJSONObject(collection);
        if (docs != null && docs.remove(id) != null) write(DB, db);
    }

    /** Applies updates {collection, id, field, value}: all of them, or none if a document is missing. */
    public static synchronized void update(List<Object[]> updates) throws Exception {
        List<Object> values = new ArrayList<>();
        JSONObject check = new JSONObject();
        for (Object[] u : updates) {
            if (doc((String) u[0], (String) u[1]) == null) {
                throw new FirebaseException("NOT_FOUND: No document to update: projects/local/databases/(default)/documents/" + u[0] + "/" + u[1]);
            }
            Object value = JSONObject.wrap(u[3]); // null for a type JSON cannot hold: kept as null
            if (value == null) value = JSONObject.NULL;
            // Puts each value into a JSONObject so that a NaN or infinite number throws and none
            // of the updates apply, while Firestore stores such numbers.
            check.put("v", value);
            values.add(value);
        }
        for (int i = 0; i < updates.size(); i++) {
            Object[] u = updates.get(i);
            // The field name is used whole as one key, while Firestore reads a dotted name in
            // update as a path into nested maps.
            doc((String) u[0], (String) u[1]).put((String) u[2], values.get(i));
        }
        if (!updates.isEmpty()) write(DB, db);
    }

    /** Documents of a collection whose fields equal the filters' {field, value}, ordered by id. */
    @SuppressWarnings("unchecked")
    public static synchronized TreeMap<String, Map<String, Object>> query(String collection, List<Object[]> filters) throws Exception {
        TreeMap<String, Map<String, Object>> result = new TreeMap<>();
        JSONObject docs = db().optJSONObject(collection);
        if (docs == null) return result;
        outer:
        for (Iterator<String> it = docs.keys(); it.hasNext(); ) {
            String id = it.next();
            Map<String, Object> fields = (Map<String, Object>) java(docs.getJSONObject(id));
            for (Object[] f : filters) {
                Object want = java(JSONObject.wrap(f[1]));
                if (!fields.containsKey((String) f[0]) || !same(fields.get((String) f[0]), want)) continue outer;
            }
            result.put(id, fields);
        }
        return result;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a, b);
    }

    /** JSON value to what Firestore hands back: HashMap, ArrayList, Long, Double, String, Boolean, null. */
    private static Object java(Object v) throws Exception {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, java(o.opt(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(java(a.opt(i)));
            return list;
        }
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        return v == JSONObject.NULL ? null : v;
    }
}
