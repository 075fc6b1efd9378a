// Stand-in for Firebase Auth's AuthResult (not served here; only a tasks' result type here).
package com.google.firebase.auth;

public class AuthResult {
}
