/*
 * Listens for incoming peer connections on port 32988 of the hotspot address, on a thread the
 * constructor starts at once. run polls until DateFormats yields an address, binds, then accepts
 * in a loop. Each accepted socket is stored in the shared DeviceConnection, and the server dials
 * back to the peer when no client connection exists yet. tearDown sets stopped, interrupts the
 * thread and closes the socket, which ends a blocked accept.
 */
package app.net;

import android.os.Handler;
import android.util.Log;

import app.share.util.DateFormats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

public class ShareServer implements Runnable {

    public static final String TAG = "f.p.a.c.f";
    public DeviceConnection connection;
    public volatile ServerSocket serverSocket = null;
    public Thread serverThread = null;
    public volatile boolean stopped = false;


    public ShareServer(DeviceConnection connection, Handler handler){
        this.connection = connection;
        stopped = false;
        serverThread =  new Thread(this);
        serverThread.start();
    }


    @Override
    public void run() {
        ServerSocket socket = null;
        try {
            String serverIp;
            // Spins without sleeping until an address appears or tearDown sets stopped; after a
            // stop, the check below returns before binding.
            do{
                serverIp = DateFormats.getHostHotSpotIp() ;
            }while (serverIp==null&&!stopped);
            Log.d("ShareServer","Hello run serverIp = "+serverIp);
            socket = new ServerSocket();
            // Published before the stopped check, so a tearDown arriving from here on can close
            // it.
            serverSocket = socket;
            if (stopped) {
                return;
            }
            // Address reuse must be set before bind to take effect; it lets a restarted server
            // bind the port again while an old connection lingers.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(serverIp, 32988));

            while (!Thread.currentThread().isInterrupted()) {
                Log.d(TAG, "Hello ServerSocket Created, awaiting connection");
                // accept blocks, and an interrupt alone does not wake it, so the loop ends when
                // tearDown closes the socket and accept throws into the catch below.
                connection.setSocket(serverSocket.accept());
                Log.d(TAG, "Hello Connected.");

                if(connection.connectThread == null) {
                    // No client connection yet: connect back to the peer
                    Log.e("ShareServer","Hello Error in run deviceConnection.getChatClient() null ");
                    // Connects back to the address and remote port the peer used for this accepted
                    // connection.
                    int peerPort = connection.socket.getPort();
                    InetAddress peerAddress = connection.socket.getInetAddress();
                    connection.connect(peerAddress, peerPort);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error creating ServerSocket: BindException ");
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void tearDown() {
        Log.d("ShareServer","Hello tearDown");
        stopped = true;
        serverThread.interrupt();
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared so that a second tearDown skips the close.
        serverSocket = null;

    }


}
