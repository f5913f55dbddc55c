// Stand-in for firebase-firestore's CollectionReference, which no registry here serves: only the members this app calls.
// The whole collection as a query, and its documents by id.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(String collection) {
        super(collection, Collections.emptyList(), Collections.emptyList(), Long.MAX_VALUE);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collection, documentPath);
    }
}
