// Stand-in for google-api-client-android's GoogleAccountCredential, whose tokens come from Google Play services:
// only the members this app calls. Requests carry a token only for the signed-in account and the scopes it granted.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private final Collection<String> scopes;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context, Collection<String> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, scopes);
    }

    public final Account getSelectedAccount() {
        return selectedAccount;
    }

    public final GoogleAccountCredential setSelectedAccount(Account account) {
        selectedAccount = account;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.setInterceptor(r -> {
            GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
            for (String scope : scopes) {
                if (signedIn == null || !signedIn.getAccount().equals(selectedAccount) || !signedIn.getGrantedScopes().contains(new Scope(scope))) {
                    throw new IOException("No access to " + scope + " for " + selectedAccount);
                }
            }
            // The bearer value is the account name, not an OAuth access token fetched from Play
            // services as the library does.
            r.getHeaders().setAuthorization("Bearer " + selectedAccount.name);
        });
    }
}
