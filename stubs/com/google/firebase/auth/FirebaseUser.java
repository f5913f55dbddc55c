// Stand-in for firebase-auth's FirebaseUser, which no registry here serves: only the members this app calls.
// The local user, with a fixed id.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
