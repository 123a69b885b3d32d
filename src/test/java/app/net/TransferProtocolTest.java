/*
 * Tests app.net's wire format with loopback sockets and in-memory streams. A frame is a writeUTF
 * header of semicolon-separated fields. File frames add a writeLong length and that many body
 * bytes; control frames carry only the header. Each test builds a DeviceConnection whose Handler
 * runs on its own HandlerThread and pushes each message's Bundle into a blocking queue. next
 * drains that queue until a Bundle of the wanted TYPE appears. ReceivingThread.readMsg is called
 * directly, one frame per call, and returns false when the receive loop should stop. SendingThread
 * output is checked by reading it back.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.share.util.DateFormats;

/** The wire rules of app.net: frames, header parsing, the received-name check, low memory, retries. */
@RunWith(RobolectricTestRunner.class)
public class TransferProtocolTest {

    /**
     * Filled on the handler thread and drained on the test thread, so a blocking queue lets polls
     * wait for messages posted asynchronously.
     */
    private final LinkedBlockingQueue<Bundle> messages = new LinkedBlockingQueue<>();
    private DeviceConnection connection;

    @Before
    public void setUp() {
        // A separate looper thread delivers messages while the test thread blocks in poll, without
        // idling the main looper.
        HandlerThread thread = new HandlerThread("messages");
        thread.start();
        connection = new DeviceConnection(new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.getData());
            }
        });
    }

    /** The next message of the given type, skipping progress and others. */
    private Bundle next(String type) throws InterruptedException {
        // Each poll waits up to 10 s. Messages of other types are discarded, so they cannot be
        // found by a later call. If 10 s pass with nothing, the loop ends in the AssertionError
        // below.
        for (Bundle b = messages.poll(10, TimeUnit.SECONDS); b != null; b = messages.poll(10, TimeUnit.SECONDS)) {
            if (type.equals(b.getString("TYPE"))) {
                return b;
            }
        }
        throw new AssertionError("no " + type);
    }

    private static byte[] frame(String header, byte[] body) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(header);
        // A null body writes only the header, as for control frames. An empty array still writes a
        // length of 0.
        if (body != null) {
            out.writeLong(body.length);
            out.write(body);
        }
        return bytes.toByteArray();
    }

    private ReceivingThread receiver(Socket peerSide) throws Exception {
        // A null address and port 0: this client never connects. It only gives ReceivingThread a
        // connection to report through.
        ShareClient client = new ShareClient(connection, null, 0);
        connection.connectThread = client;
        // Replies from the receiver, such as the low-memory header, go out on this socket and are
        // read from the other end of the pair.
        connection.setSocket(peerSide);
        return new ReceivingThread(client);
    }

    /** A connected pair of sockets on 127.0.0.1: [0] ours, [1] the peer's. */
    private static Socket[] socketPair() throws Exception {
        // Port 0 picks a free port. Closing the server socket afterwards leaves the accepted
        // socket open.
        try (ServerSocket server = new ServerSocket(0)) {
            // Connected before accept is called; the listen backlog holds the connection, so
            // accept returns it.
            Socket ours = new Socket("127.0.0.1", server.getLocalPort());
            return new Socket[]{ours, server.accept()};
        }
    }

    @Test
    public void framesSentBackToBackAreReadOneByOneAndTheEmptyFileDoesNotBlock() throws Exception {
        // Fills the body with i mod 256, so any misaligned read shows up as wrong bytes.
        byte[] first = new byte[5000];
        for (int i = 0; i < first.length; i++) first[i] = (byte) i;
        byte[] second = "second file".getBytes("UTF-8");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Header fields are name, type folder, message type and position. The file lands in
        // DateFormats.getDirectory of the folder field.
        stream.write(frame("one.bin;Other;FILE_TRANSFER;0", first));
        // The zero-length body must yield an empty file without waiting for bytes that never come,
        // or the next frame would be misread.
        stream.write(frame("empty.txt;Documents;FILE_TRANSFER;1", new byte[0]));
        stream.write(frame("two.txt;Documents;FILE_TRANSFER;2", second));
        // The peer's completion: position 2 and a running total of 777.
        stream.write(frame("NA;NA;FILE_TRANSFER_COMPLETE;2;777", null));
        stream.write(frame("NA;NA;FILE_TRANSFER_CANCELED;NA;NA", null));
        Socket[] pair = socketPair();
        ReceivingThread thread = receiver(pair[0]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(stream.toByteArray()));

        // One call per frame; true means the loop goes on.
        assertTrue(thread.readMsg(in));
        assertTrue(thread.readMsg(in));
        assertTrue(thread.readMsg(in));
        assertArrayEquals(first, Files.readAllBytes(new File(DateFormats.getDirectory("Other"), "one.bin").toPath()));
        assertEquals(0, new File(DateFormats.getDirectory("Documents"), "empty.txt").length());
        assertArrayEquals(second, Files.readAllBytes(new File(DateFormats.getDirectory("Documents"), "two.txt").toPath()));
        // The receiver's own completion for the first file carries its position 0 and its
        // 5000-byte size.
        Bundle done = next("FILE_TRANSFER_COMPLETE");
        assertEquals(0, done.getInt("POSITION"));
        assertEquals(5000, done.getLong("FILE_PROGRESS_TOTAL"));

        // the peer's completion carries its position and running total
        assertTrue(thread.readMsg(in));
        assertEquals(777, connection.getProgressOffset());
        // a cancel ends the loop and is reported
        assertFalse(thread.readMsg(in));
        next("FILE_TRANSFER_CANCELED");
    }

    @Test
    public void aNameLeavingTheTypeFolderIsRefusedAndNothingIsWritten() throws Exception {
        // Where "../escape.txt" would land next to the Other folder. It is deleted first, so
        // exists() reflects this test only.
        File outside = new File(DateFormats.getDirectory("Other").getParentFile(), "escape.txt");
        outside.delete();
        Socket[] pair = socketPair();
        ReceivingThread thread = receiver(pair[0]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                frame("../escape.txt;Other;FILE_TRANSFER;0", "evil".getBytes("UTF-8"))));

        assertFalse(thread.readMsg(in));
        assertFalse(outside.exists());
        // Polled directly rather than through next, so the disconnect must be the first message
        // posted.
        assertEquals("DEVICE_DISCONNECTED", messages.poll(5, TimeUnit.SECONDS).getString("TYPE"));
    }

    @Test
    public void aFullDiskIsAnsweredWithDeviceLowMemory() throws Exception {
        // The "Full" type folder is /dev, so the received file is /dev/full: writing it fails
        // with "No space left on device".
        File full = new File(DateFormats.getDirectory("Other").getParentFile(), "Full");
        // Removes a leftover link first, because createSymbolicLink fails when the path already
        // exists.
        full.delete();
        Files.createSymbolicLink(full.toPath(), new File("/dev").toPath());
        Socket[] pair = socketPair();
        ReceivingThread thread = receiver(pair[0]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                frame("full;Full;FILE_TRANSFER;0", new byte[10000])));

        assertFalse(thread.readMsg(in));
        next("DEVICE_LOW_MEMORY");
        // the peer is told too, in a control header
        assertEquals("NA;NA;DEVICE_LOW_MEMORY;NA;NA", new DataInputStream(pair[1].getInputStream()).readUTF());
        // Removes the link so no "Full" folder is left behind.
        full.delete();
    }

    @Test
    public void aPeerWithoutANameIsStillIntroduced() throws Exception {
        // A sender whose name is empty ends its header with "DEVICE_INFO;", which splits into
        // three fields.
        Socket[] pair = socketPair();
        ReceivingThread thread = receiver(pair[0]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                frame("_pic.png;Other;DEVICE_INFO;", new byte[]{1, 2, 3})));

        assertTrue(thread.readMsg(in));
        // The missing name comes out as an empty string instead of failing the parse.
        assertEquals("", next("DEVICE_INFO").getString("name"));
    }

    @Test
    public void controlHeadersAndAppEntriesAreWrittenAsTheReceiverParsesThem() throws Exception {
        // A three-byte file serves as the app's APK; its length is what the app frame's length
        // field carries.
        File apk = new File(DateFormats.getDirectory("Other"), "base.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        Bundle complete = new Bundle();
        complete.putString("TYPE", "FILE_TRANSFER_COMPLETE");
        complete.putInt("POSITION", 2);
        complete.putLong("FILE_PROGRESS_TOTAL", 500);
        Bundle app = new Bundle();
        app.putString("TYPE", "FILE_TRANSFER");
        app.putInt("POSITION", 3);
        // A "/app:<label>:<apk path>" File. The sender turns it into the name Maps.apk in the Apps
        // folder.
        app.putSerializable("FILE_PATH", new File("/app:Maps:" + apk.getAbsolutePath()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        SendingThread sender = new SendingThread(connection, null);

        // Both messages go to one stream in order, so they are read back in that order.
        sender.createAndSendMsg(complete, out);
        sender.createAndSendMsg(app, out);

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Unused name and folder fields are NA, followed by the type, position 2 and total 500.
        assertEquals("NA;NA;FILE_TRANSFER_COMPLETE;2;500", in.readUTF());
        // The app header has four fields and no total, and it is followed by the APK length of 3.
        assertEquals("Maps.apk;Apps;FILE_TRANSFER;3", in.readUTF());
        assertEquals(3, in.readLong());
        assertEquals(300, next("FILE_TRANSFER_PROGRESS").getLong("FILE_PROGRESS"));
    }

    @Test
    public void aClientWithoutPeerGivesUpAfterItsRetriesAndReportsTheDisconnect() throws Exception {
        // Binding and then closing a server socket yields a port with nothing listening, so each
        // connect attempt is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ShareClient client = new ShareClient(connection, java.net.InetAddress.getByName("127.0.0.1"), port);

        // Called on the test thread. It returns only after its retries are used up, leaving
        // retryCount at 0.
        client.connect();

        assertEquals(0, client.retryCount);
        Bundle gone = next("DEVICE_DISCONNECTED");
        assertEquals("127.0.0.1", gone.getString("ip"));
        // The failed attempt posts a single message, the disconnect carrying the peer's address.
        assertTrue(messages.isEmpty());
    }
}
