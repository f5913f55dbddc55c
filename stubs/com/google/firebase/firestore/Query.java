// Stand-in for firebase-firestore's Query, which no registry here serves: only the members this app calls.
// Equality filters and a limit, applied for real to the locally stored collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final String collection;
    private final List<String> fields;
    private final List<JsonElement> values;
    private final long limit;

    Query(String collection, List<String> fields, List<JsonElement> values, long limit) {
        this.collection = collection;
        this.fields = fields;
        this.values = values;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> f = new ArrayList<>(fields);
        List<JsonElement> v = new ArrayList<>(values);
        f.add(field);
        v.add(FirebaseFirestore.GSON.toJsonTree(value));
        return new Query(collection, f, v, limit);
    }

    public Query limit(long limit) {
        return new Query(collection, fields, values, limit);
    }

    public Task<QuerySnapshot> get() {
        try {
            List<DocumentSnapshot> documents = new ArrayList<>();
            // Documents come in file order, not sorted by document id as Firestore's default
            // ordering is.
            for (Map.Entry<String, JsonElement> entry : FirebaseFirestore.load(collection).entrySet()) {
                JsonObject data = entry.getValue().getAsJsonObject();
                boolean match = documents.size() < limit;
                for (int i = 0; i < fields.size(); i++) {
                    match &= values.get(i).equals(data.get(fields.get(i)));
                }
                if (match) documents.add(new DocumentSnapshot(entry.getKey(), data));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
