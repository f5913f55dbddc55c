// Stand-in for play-services-auth's sign-in activity, which needs Google Play services: the one local account
// signs in at once, as if the user had chosen it and agreed to the requested scopes, and is returned as the result.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashSet;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_OPTIONS = "config";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        // zaa(id, idToken, email, displayName, givenName, familyName, photoUrl, expiry, obfuscatedId, grantedScopes)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("local-account", null, "user@localhost", "Local User",
                "Local", "User", null, System.currentTimeMillis() / 1000 + 3600, "local-account", new HashSet<>(options.getScopes()));
        Storage.getInstance(this).saveDefaultGoogleSignInAccount(account, options);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        finish();
    }
}
