/*
 * Runs the base zzi handling for a received value and bundle, then completes taskSource with that
 * same value.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.play.core.tasks.zzi;

public final class PlayCoreCallback extends PlayCoreCallbackBase {
    public PlayCoreCallback(TaskHost taskHost, zzi completionSource) {
        super(taskHost, completionSource);
    }

    @Override
    public final void zzi(int value, Bundle bundle) {
        super.zzi(value, bundle);
        // completes the pending task with the received value
        taskSource.zze(value);
    }
}
