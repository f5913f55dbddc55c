// Stand-in servers: starts and stops the local servers that the app's settings (res/values/endpoints.xml) point at.
package standin;

import android.content.Context;
import android.net.Uri;

import com.bralanor.quranwtow.R;

/** Used by the start command and the tests. */
public final class StandIns {
    private static AudioServer audio;
    private static PrayerTimesServer prayer;
    private static ProbeServer probe;
    private static DriveServer drive;

    private StandIns() {}

    public static void startAll(Context context) throws Exception {
        audio = AudioServer.start(Uri.parse(context.getString(R.string.audio_server)).getPort());
        prayer = PrayerTimesServer.start(Uri.parse(context.getString(R.string.prayer_times_url)).getPort());
        probe = ProbeServer.start(context.getResources().getInteger(R.integer.connectivity_probe_port));
        drive = DriveServer.start(Uri.parse(context.getString(R.string.drive_root_url)).getPort());
    }

    public static void stopAll() {
        if (audio != null) audio.stop();
        if (prayer != null) prayer.stop();
        if (probe != null) probe.stop();
        if (drive != null) drive.stop();
        audio = null;
        prayer = null;
        probe = null;
        drive = null;
    }
}
