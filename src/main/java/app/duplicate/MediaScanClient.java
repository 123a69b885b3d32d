/*
 * Asks the system media scanner to index one file. The constructor connects,
 * onMediaScannerConnected requests the scan with a null MIME type, and onScanCompleted
 * disconnects, so each instance serves a single file.
 */
package app.duplicate;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

	private MediaScannerConnection connection;
	private File file;

	public MediaScanClient(Context context, File file) {
		this.file = file;
		this.connection = new MediaScannerConnection(context, this);
		this.connection.connect();
	}
	@Override
	public void onMediaScannerConnected() {
		String filePath = file.getAbsolutePath();
		connection.scanFile(filePath, null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		connection.disconnect();
	}
}
