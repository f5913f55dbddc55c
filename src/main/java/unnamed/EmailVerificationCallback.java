/*
 * Adapts zzuz callbacks to the held zztl listener. A failure string is turned into a Status
 * through zzai.zza and handed to zzh. A success object is cast to zzxb and handed to zzj.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zztl;
import com.google.android.gms.internal.firebase_auth_api.zzuz;
import com.google.android.gms.internal.firebase_auth_api.zzxb;
import com.google.firebase.auth.internal.zzai;

public final class EmailVerificationCallback implements zzuz {
    public final zztl listener;

    @Override
    public final void zza(@Nullable String status) {
        Status mStatus = zzai.zza(status);

        listener.zzh(mStatus);
    }

    @Override
    public final void zzb(Object object) {
        zzxb response = (zzxb) object;


        listener.zzj(response);
    }

    public EmailVerificationCallback(zztl listener) {
        this.listener = listener;
    }
}
