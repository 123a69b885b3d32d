/*
 * Holds one peer link: its socket, client and server threads, the peer's address and a running
 * byte total for transfer progress. Events reach the UI as Bundles with a TYPE key, posted through
 * the Handler given at construction, and some are also sent to the peer through the client thread.
 * ipAddress is only filled in by setSocket.
 */
package app.net;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class DeviceConnection {

    public  Socket socket;
    public ShareClient connectThread;
    public ShareServer serverThread;
    public String ipAddress;
    public Handler handler;
    public Bitmap avatar;
    public String deviceName;
    /**
     * Bytes received in earlier files of the current transfer; ReceivingThread adds each finished
     * file's size and reports totals against it.
     */
    public long progressOffset = 0;


    public DeviceConnection(Handler handler) {
        this.handler = handler;
        this.progressOffset = 0;
    }


    public void createServer() {
        serverThread = new ShareServer(this, handler);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public long getProgressOffset() {
        return progressOffset;
    }

    public boolean isDisconnected() {
        // True with no client thread, no socket, or a socket that is closed or never connected.
        return connectThread == null || socket == null || socket.isClosed() || !socket.isConnected();
    }

    public void connect(InetAddress host, int port) {
        connectThread = new ShareClient(this, host, port);
        // The client gets ten retries and runs on a new thread, so connect returns at once.
        connectThread.retryCount = 10;
        new Thread(connectThread).start();
    }

    public void setProgressOffset(long progressOffset) {
        this.progressOffset = progressOffset;
    }

    public void notifyDisconnected(String ip) {
        Log.d("DeviceConnection", "Hello connectionDisconnected ");

        Bundle messageBundle = new Bundle();
        messageBundle.putString("TYPE", "DEVICE_DISCONNECTED");
        messageBundle.putString("ip", ip);
        dispatchMessage(messageBundle);
    }
    public void notifyLowMemory(String ip) {
        Bundle messageBundle = new Bundle();
        messageBundle.putString("TYPE", "DEVICE_LOW_MEMORY");
        messageBundle.putString("ip", ip);
        dispatchMessage(messageBundle);
        // Low memory is both reported locally and sent to the peer; the send is skipped when there
        // is no client thread.
        sendBundle(messageBundle);
    }

     public Socket getSocket() {
        return socket;
    }

    public void onError(String error) {
        Log.e("DeviceConnection", "Hello Error in onError "+error);
        Bundle messageBundle = new Bundle();
        messageBundle.putString("TYPE", "ERROR");
        messageBundle.putString("message", error);
        dispatchMessage(messageBundle);
    }

    public synchronized void sendBundle(Bundle bundle) {
        if (connectThread != null) {
            connectThread.startSending(bundle);
        }
    }

    public synchronized void dispatchMessage(Bundle bundle) {
        // Each call builds a new Message with the bundle as its data; the handler decides which
        // thread processes it.
        Message message = new Message();
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public synchronized void setSocket(Socket socket) {
        Log.d("DeviceConnection", "setSocket being called.");
        if (socket == null) {
            Log.d("DeviceConnection", "Setting a null socket.");
        }
        // Only a previous socket that is still connected is closed before being replaced.
        if (this.socket != null) {
            if (this.socket.isConnected()) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        this.socket = socket;
        // The remote address is read at once, so the new socket must be non-null and connected.
        ipAddress = ((InetSocketAddress) this.socket.getRemoteSocketAddress()).getAddress().getHostAddress();
    }
}
