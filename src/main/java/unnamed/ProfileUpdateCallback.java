/*
 * Forwards zzuz results to the zztl listener. A failure string becomes a Status through zzai.zza
 * and goes to zzh, and a success calls zzk.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zztl;
import com.google.android.gms.internal.firebase_auth_api.zzuz;
import com.google.android.gms.internal.firebase_auth_api.zzwo;
import com.google.firebase.auth.internal.zzai;

  public final class ProfileUpdateCallback implements zzuz {
     public final zztl listener;

    @Override
    public final void zza(String status) {
      Status mStatus = zzai.zza(status);
      listener.zzh(mStatus);


    }

    @Override
     public final void zzb(Object object) {
      // The cast still throws ClassCastException for a non-zzwo object, even though the response
      // is not passed on.
      zzwo response = (zzwo) object;
      listener.zzk();
    }


    public ProfileUpdateCallback(zztl listener) {
        this.listener = listener;
    }
}
