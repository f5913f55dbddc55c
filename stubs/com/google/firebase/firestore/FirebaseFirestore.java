// Stand-in for the firebase-firestore client, which no registry here serves: only the members this app calls.
// Documents are kept in the app's files dir (firestore/<collection>.json); a collection with no file starts from /firestore-seed.json.
package com.google.firebase.firestore;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseFirestore {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    private static Application app() throws Exception {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    /**
     * Each collection is one JSON file on the device, and nothing is synced to a server as the
     * real client does.
     */
    private static File file(String collection) throws Exception {
        return new File(new File(app().getFilesDir(), "firestore"), collection + ".json");
    }

    static synchronized JsonObject load(String collection) throws Exception {
        File file = file(collection);
        if (file.exists()) {
            return JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        }
        JsonObject seed = seed();
        JsonObject documents = seed.has(collection) ? seed.getAsJsonObject(collection) : new JsonObject();
        save(collection, documents);
        return documents;
    }

    static synchronized void save(String collection, JsonObject documents) throws Exception {
        File file = file(collection);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), documents.toString());
    }

    /** The seed's {name} tokens are replaced by the app's string resource of that name. */
    private static JsonObject seed() throws Exception {
        Application app = app();
        String text;
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/firestore-seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // A {name} with no matching string resource (identifier 0) is left as written.
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(text);
        StringBuilder resolved = new StringBuilder();
        while (m.find()) {
            int id = app.getResources().getIdentifier(m.group(1), "string", app.getPackageName());
            m.appendReplacement(resolved, Matcher.quoteReplacement(id == 0 ? m.group() : app.getString(id)));
        }
        m.appendTail(resolved);
        return JsonParser.parseString(resolved.toString()).getAsJsonObject();
    }
}
