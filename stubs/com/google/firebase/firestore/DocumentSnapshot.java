// Stand-in for firebase-firestore's DocumentSnapshot, which no registry here serves: only the members this app calls.
// One document's fields (null when it does not exist), mapped onto a model by field name.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final String id;
    private final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data.get(field), Object.class);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        // Gson fills fields by name, ignoring the setters and Firestore annotations the real
        // mapper honours.
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data, valueType);
    }
}
