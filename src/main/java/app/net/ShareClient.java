/*
 * Opens the client socket to a peer, starts a ReceivingThread on it and sends the device's name
 * and profile picture as the first message. connect retries by recursion through retryOrGiveUp
 * until retryCount runs out, then reports the peer as disconnected. Every outgoing bundle becomes
 * a SendingThread, and all of them except the sender's cancel are queued on one single-thread
 * executor, so their bytes do not interleave on the shared socket.
 */
package app.net;

import android.os.Bundle;
import android.util.Log;

import app.share.util.DateFormats;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareClient implements Runnable {

    public final DeviceConnection connection;
    /**
     * Attempts left. Starting at 10, the first failure is followed by nine retries, and the tenth
     * failure drives the count to 0 and gives up.
     */
    public int retryCount = 10;
    public final InetAddress address;
    public final int PORT;
    public boolean connected ;
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();


    public ShareClient(DeviceConnection connection, InetAddress address, int port) {
        super();
        this.connection =     connection;
        this.address = address;
        this.PORT = port;
        Log.d("ShareClient","Hello Creating ShareClient"+connection+address+port);
    }

    public final void retryOrGiveUp() {
        retryCount--;
        if(retryCount<=0) {
            if(this.connection !=null)
                this.connection.notifyDisconnected(this.address==null?"":this.address.getHostAddress());


        } else {
            // Retries at once, with no delay, one stack frame deeper on each attempt.
            connect();
        }
    }

    public final void connect(){
        try {
            // A socket set earlier, such as one accepted by ShareServer, is reused instead of
            // opening a second connection.
            if(connection.socket==null) {
                connection.setSocket(new Socket(this.address, this.PORT));
                Log.d("ShareClient","Hello Client-side socket initialized.");
            } else {
                Log.d("ShareClient","Hello Socket already initialized. skipping!");
            }
            connected = true;
            new ReceivingThread(this).start();

            //Send device data
            sendDeviceInfo();
        } catch (Exception e) {
            Log.e("ShareClient","Hello Initializing socket failed, UHE");
            e.printStackTrace();
            // A failure after connected was set means the socket itself worked, so retries are
            // skipped and the peer is reported disconnected straight away.
            if(connected){
                retryCount = 0;
            }
            retryOrGiveUp();
        }
    }



    public final void sendDeviceInfo(){
        Bundle b = new Bundle();
        b.putString("TYPE","DEVICE_INFO");
        b.putString("name",connection.deviceName);
        File devicePic = DateFormats.saveProfilePic(connection.avatar);
        b.putSerializable("FILE_PATH",devicePic);
        startSending(b);
    }

    @Override
    public void run() {
        connect();
    }


    public void startSending(Bundle b) {
        SendingThread st = new SendingThread(connection,b);
        // Messages go out one after another; only the sender's cancel runs at once, since it
        // closes the stream under a file still being written.
        if (b.getBoolean("SENDER_CANCEL")) {
            st.start();
        } else {
            sendExecutor.execute(st);
        }
    }

    /*
     * Releases the socket connection.
     */
    public void tearDown() {
        // Closing the socket makes blocked reads and writes on it fail with an exception in the
        // threads using it.
        try {
            if(connection.socket!=null)
                connection.socket.close();
        } catch (IOException ioe) {
            Log.e("ShareClient","Hello Error when closing server socket.");
        }
    }



}
