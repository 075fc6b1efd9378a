// Stand-in for Firebase Auth's FirebaseAuth (not served here): email/password accounts kept on the
// device (auth.json in the app's files dir: email, salted SHA-256 password hash, uid) with the
// signed-in uid.
package com.google.firebase.auth;

import android.content.Context;

import com.google.firebase.FirebaseException;
import com.google.firebase.internal.Local;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final String FILE = "auth.json";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;
    private Context app;
    private JSONObject state; // {"accounts": {email: {"salt", "hash", "uid"}}, "current": uid}

    public static FirebaseAuth getInstance() {
        INSTANCE.bind();
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        bind();
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        bind();
        try {
            JSONObject account = state.getJSONObject("accounts").optJSONObject(key(email, password));
            if (account == null) {
                // A plain FirebaseException in this stub, where the library fails with a
                // FirebaseAuthInvalidUserException, or a FirebaseAuthInvalidCredentialsException
                // for a wrong password.
                throw new FirebaseException("There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            if (!account.getString("hash").equals(hash(account.getString("salt"), password))) {
                throw new FirebaseException("The password is invalid or the user does not have a password.");
            }
            signIn(account.getString("uid"));
            // The returned Task is already complete here, while the library's completes later,
            // after a network call.
            return Local.done(new AuthResult());
        } catch (Exception e) {
            return Local.fail(e);
        }
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        bind();
        try {
            String key = key(email, password);
            JSONObject accounts = state.getJSONObject("accounts");
            // The library reports this case with a FirebaseAuthUserCollisionException instead.
            if (accounts.has(key)) throw new FirebaseException("The email address is already in use by another account.");
            String salt = Local.id(16);
            String uid = Local.id(28);
            accounts.put(key, new JSONObject().put("salt", salt).put("hash", hash(salt, password)).put("uid", uid));
            signIn(uid);
            return Local.done(new AuthResult());
        } catch (Exception e) {
            return Local.fail(e);
        }
    }

    public synchronized void signOut() {
        bind();
        currentUser = null;
        state.remove("current");
        try {
            Local.write(FILE, state);
        } catch (Exception ignored) {
        }
    }

    private synchronized void bind() {
        Context current = Local.app();
        if (current == app) return;
        app = current;
        state = Local.read(FILE);
        try {
            if (state == null) state = new JSONObject();
            if (!state.has("accounts")) state.put("accounts", new JSONObject());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String uid = state.optString("current", "");
        currentUser = uid.isEmpty() ? null : new FirebaseUser(uid);
    }

    private void signIn(String uid) throws Exception {
        state.put("current", uid);
        Local.write(FILE, state);
        currentUser = new FirebaseUser(uid);
    }

    private static String key(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            // Caught by the callers and returned as a failed Task in this stub, while the library
            // throws this IllegalArgumentException from the call itself.
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String hash(String salt, String password) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
