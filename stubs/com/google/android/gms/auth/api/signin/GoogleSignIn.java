// Stand-in for play-services-auth's GoogleSignIn, whose sign-in runs in Google Play services: only the members
// this app calls. The local sign-in (internal.SignInHubActivity) keeps its account in play-services-base's Storage.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account of a sign-in result; fails when the Intent holds none (no or a cancelled sign-in). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(SignInHubActivity.EXTRA_ACCOUNT);
        // A cancelled sign-in also fails with the internal-error status here, while the real call
        // passes the status the Intent carries, such as sign-in cancelled.
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }
}
