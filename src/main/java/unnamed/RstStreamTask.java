package unnamed;

import com.squareup.okhttp.internal.NamedRunnable;
import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.FramedConnection;

import java.io.IOException;
import java.util.List;

/**
 * Handles a pushed stream request.
 * <p>
 * Resets the stream with CANCEL if the push observer asks to cancel the request.
 */

public class RstStreamTask extends NamedRunnable {
    public final FramedConnection connection;
    public final int streamId;
    public final List headers;


    public RstStreamTask(FramedConnection connection, String host, Object[] hostnameUtf8, int streamId, List headers) {
        super(host, hostnameUtf8);

        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public void execute() {

        // A true result means the pushed request is cancelled.
        boolean cancel = this.connection.pushObserver.onRequest(this.streamId, this.headers);

        if (cancel) {
            // If the reset write throws, the exception is swallowed and the entry stays in
            // currentPushRequests.
            try {
                connection.frameWriter.rstStream(this.streamId, ErrorCode.CANCEL);

                // The removal holds the connection's monitor and happens only after the reset was
                // written.
                synchronized (this.connection) {
                    // forget the pending push request
                    connection.currentPushRequests.remove(streamId);
                }
            } catch (IOException e) {
                // nop
            }
        }
    }

}
