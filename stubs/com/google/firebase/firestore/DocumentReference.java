// Stand-in for firebase-firestore's DocumentReference, which no registry here serves: only the members this app calls.
// Reads and overwrites one document of the locally stored collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot(id, FirebaseFirestore.load(collection).getAsJsonObject(id)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** A Map, or a model whose fields are written by name; the document is replaced whole. */
    public Task<Void> set(Object data) {
        try {
            synchronized (FirebaseFirestore.class) {
                JsonObject documents = FirebaseFirestore.load(collection);
                documents.add(id, FirebaseFirestore.GSON.toJsonTree(data));
                FirebaseFirestore.save(collection, documents);
            }
            // The task is already complete on return, while the real client finishes writes
            // asynchronously.
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
