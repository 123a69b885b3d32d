/*
 * Reads framed messages from a peer's socket on its own thread and turns them into files and UI
 * events. Each frame starts with a UTF header of semicolon-separated fields; control types carry
 * nothing more, while other types are followed by a byte count and that many bytes, written to a
 * file in the directory DateFormats.getDirectory gives for the file type. While a file arrives,
 * progress Bundles go to the DeviceConnection handler, and a finished list or file yields a
 * FILE_TRANSFER_COMPLETE bundle sent both to the UI and back to the peer. run keeps reading until
 * readMsg returns false, the socket closes or the thread is interrupted.
 */
package app.net;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.share.util.FileUtils;
import app.share.util.DateFormats;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

public class ReceivingThread extends Thread {
    public final String TAG = ReceivingThread.class.getName();

    public DeviceConnection deviceConnection;
    public ShareClient connectThread;
 
    /**
     * Last LIST_TRANSFER bundle received; each new thread clears it and each received list
     * replaces it.
     */
    public static volatile Bundle lastListBundle = null;

    /**
     * Set on the first chunk of a file transfer and never reset, so elapsed time counts from the
     * first file this thread received.
     */
    public long startTimeMillis = 0;
    public ReceivingThread(ShareClient clientSender) {
        startTimeMillis = 0;
        this.connectThread = clientSender;
        this.deviceConnection = clientSender.connection;
        lastListBundle = null;
    }

    /**
     * Handles one frame and returns whether the loop goes on: true after a completion notice or
     * once a body has been read, false on cancel, low memory, an empty header or any failure.
     */
    public final boolean readMsg(DataInputStream dataInputStream) {
        try {
            // Header format: fileName;fileType;type[;position[;progressTotal]], followed by size and data
            String msg = dataInputStream.readUTF();

            System.out.println("ReceivingThread.readMsg "+msg);

            if (TextUtils.isEmpty(msg)) {
                return false;
            }

            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg "+msg);
            String[] parts = msg.split(";");

            // A header with fewer than three fields throws here and is reported through onError
            // below; parts[3] is the position for transfers and the device name for DEVICE_INFO.
            String fileName = parts[0];
            String fileType = parts[1];
            String type = parts[2];

            Log.d("ReceivingThread", "Hello readMsg type = " + type);

            if (type.equals("FILE_TRANSFER_COMPLETE")) {
                Bundle messageBundle = new Bundle();
                messageBundle.putString("TYPE", "FILE_TRANSFER_COMPLETE");
                System.out.println("ReceivingThread.readMsg1 "+Integer.parseInt(parts[3]));
                messageBundle.putInt("POSITION", Integer.parseInt(parts[3]));
                // The peer's completion carries its running total in parts[4], which replaces the
                // local offset.
                deviceConnection.setProgressOffset(Long.parseLong(parts[4]));
                messageBundle.putLong("FILE_PROGRESS_TOTAL", deviceConnection.getProgressOffset());

                deviceConnection.dispatchMessage(messageBundle);
                return true;
            }else if (type.equals("FILE_TRANSFER_CANCELED")) {
                Bundle messageBundle = new Bundle();
                messageBundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
                deviceConnection.dispatchMessage(messageBundle);
                return false;
            }else if (type.equals("DEVICE_LOW_MEMORY")) {
                Bundle messageBundle = new Bundle();
                messageBundle.putString("TYPE", "DEVICE_LOW_MEMORY");

                deviceConnection.dispatchMessage(messageBundle);
                return false;
            }

            // Every other type has a body: fileType picks the directory, and the size follows the
            // header as a long.
            File clientDirectory = DateFormats.getDirectory(fileType);

            long size = dataInputStream.readLong();
            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg size = " + size);

             File myData = new File(clientDirectory, fileName);
             Log.e("ReceivingThread", "Hello Error in readMsg receiving file path = " + myData.getAbsolutePath());
            // Comparing canonical paths rejects names such as "../x" that resolve outside the
            // directory; the IOException is handled below like a read error.
            if (!isInsideDirectory(clientDirectory, myData)) {
                throw new IOException("Invalid file name: " + fileName);
            }

            FileOutputStream outputStream = new FileOutputStream(myData,false);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            byte[] buff = new byte[4096];

            long alreadyCopied = 0;
            int bytes;
            boolean isFileTransfer = type.equals("FILE_TRANSFER");
            try {
            do {
                // Reads at most one buffer and never past the declared size. For size 10000 the
                // chunks are 4096, 4096 and 1808; for size 0 the length is 0, nothing is read and
                // the loop ends after one pass, leaving an empty file.
                bytes = dataInputStream.read(buff, 0, (int) Math.min(buff.length, size - alreadyCopied));

                  System.out.println("ReceivingThread.createAndSendMsg bytes "+bytes+" "+alreadyCopied+" "+buff.length);

                // -1 means the stream ended before the declared size; the loop is left with
                // alreadyCopied below size, so the completion step further down is skipped.
                if (bytes == -1) {

                    System.out.println("ReceivingThread.createAndSendMsg code break");


                    // When nothing arrived for a file transfer, one zero progress update is still
                    // sent.
                    if (alreadyCopied == 0 && isFileTransfer) {

                        System.out.println("ReceivingThread.createAndSendMsg message update ");

                        if (startTimeMillis == 0) {
                            startTimeMillis = System.currentTimeMillis();
                        }

                        long progress_total = alreadyCopied + deviceConnection.getProgressOffset();
                        int position = Integer.parseInt(parts[3]);

                        String progressTotal = FileUtils.formatFileSize(progress_total) + "\nReceived";
                        String progressString = FileUtils.formatFileSize(alreadyCopied);
                        String timeString = DateFormats.convertSecondsToHMmSs((System.currentTimeMillis() - startTimeMillis) );

                        Bundle messageBundle = new Bundle();
                        messageBundle.putString("TYPE", "FILE_TRANSFER_PROGRESS");
                        messageBundle.putInt("POSITION", position);
                        // Progress values are bytes times 100, so 4096 bytes copied is sent as
                        // 409600.
                        messageBundle.putLong("FILE_PROGRESS", alreadyCopied * 100);
                        messageBundle.putLong("FILE_PROGRESS_TOTAL", progress_total * 100);
                        messageBundle.putString("FILE_PROGRESS_TOTAL_TXT", progressTotal);
                        messageBundle.putString("FILE_PROGRESS_TXT", progressString);
                        messageBundle.putString("FILE_TIME_TXT", timeString);
                        deviceConnection.dispatchMessage(messageBundle);
                    }

                    break;
                }

                bufferedOutputStream.write(buff, 0, bytes);
                alreadyCopied += bytes;
                bufferedOutputStream.flush();

                if (isFileTransfer) {

                    if (startTimeMillis == 0) {
                        startTimeMillis = System.currentTimeMillis();
                    }

                    // The total adds this file's bytes to earlier files': an offset of 5000 with
                    // 4096 copied gives 9096.
                    long progress_total = alreadyCopied + deviceConnection.getProgressOffset();
                    int position = Integer.parseInt(parts[3]);

                    String progressTotal = FileUtils.formatFileSize(progress_total) + "\nReceived";
                    String progressString = FileUtils.formatFileSize(alreadyCopied);
                    String timeString = DateFormats.convertSecondsToHMmSs((System.currentTimeMillis() - startTimeMillis));

                    Bundle messageBundle = new Bundle();
                    messageBundle.putString("TYPE", "FILE_TRANSFER_PROGRESS");
                    messageBundle.putInt("POSITION", position);
                    messageBundle.putLong("FILE_PROGRESS", alreadyCopied * 100);
                    messageBundle.putLong("FILE_PROGRESS_TOTAL", progress_total * 100);
                    messageBundle.putString("FILE_PROGRESS_TOTAL_TXT", progressTotal);
                    messageBundle.putString("FILE_PROGRESS_TXT", progressString);
                    messageBundle.putString("FILE_TIME_TXT", timeString);

                    deviceConnection.dispatchMessage(messageBundle);
                }
                System.out.println("ReceivingThread.readMsg alreadyCopied= " + alreadyCopied+" "+size);
            } while (alreadyCopied < size);
            } catch (IOException e) {
                // Closes the file on a read or write failure and rethrows so the handlers below
                // report it.
                outputStream.close();
                throw e;
            }

            Log.d("ReceivingThread", "Hello ReceivingThread.readMsg file recieved sucessfully"+fileName);

            // For DEVICE_INFO the body is the peer's picture, the name is parts[3] when present
            // and the ip comes from the socket.
            if (type.equals("DEVICE_INFO")) {
                Bundle messageBundle = new Bundle();
                messageBundle.putString("TYPE", type);
                messageBundle.putString("ip", ((InetSocketAddress) deviceConnection.getSocket().getRemoteSocketAddress()).getAddress().getHostAddress());
                if (parts.length > 3) {
                    messageBundle.putString("name", parts[3]);
                } else {
                    messageBundle.putString("name", "");
                }
                messageBundle.putString("pic", myData.getAbsolutePath());
                messageBundle.putString("mac","NA");
                deviceConnection.dispatchMessage(messageBundle);
            } else if (type.equals("LIST_TRANSFER")) {
                Bundle messageBundle = new Bundle();
                messageBundle.putString("TYPE", type);
                messageBundle.putString("pic", myData.getAbsolutePath());
                messageBundle.putString("ip", deviceConnection.getIpAddress());

                lastListBundle = messageBundle;
                deviceConnection.dispatchMessage(messageBundle);
            }

            bufferedOutputStream.close();

            // File accepted. Send response.
            if (alreadyCopied >= size && (type.equals("LIST_TRANSFER") || isFileTransfer)) {
                Bundle messageBundle = new Bundle();
                messageBundle.putString("TYPE", "FILE_TRANSFER_COMPLETE");
                if (isFileTransfer) {
                    // Advances the offset by this file, so 5000 plus a 3000 byte file gives 8000,
                    // which is sent and becomes the base for the next file.
                    deviceConnection.setProgressOffset(alreadyCopied + deviceConnection.getProgressOffset());
                    messageBundle.putInt("POSITION", Integer.parseInt(parts[3]));
                    messageBundle.putString("FILE_PATH", myData.getAbsolutePath());
                    messageBundle.putLong("FILE_PROGRESS_TOTAL", deviceConnection.getProgressOffset());
                }
                connectThread.startSending(messageBundle);
                deviceConnection.dispatchMessage(messageBundle);
            }

            return true;
        } catch (EOFException ex) {
            ex.printStackTrace();
            Bundle messageBundle = new Bundle();
            messageBundle.putString("TYPE", "FILE_TRANSFER_CANCELED");
            deviceConnection.dispatchMessage(messageBundle);
        } catch (IOException ex) {
            // error reading.
            ex.printStackTrace();
            Log.e("ReceivingThread", "Hello readMsg IOException");
            if (ex.getMessage() != null) {
                // Running out of space is reported as low memory, and false ends the loop.
                if(ex.getMessage().contains("No space left on device")) {
                    Log.d("ReceivingThread", "Hello ReceivingThread.readMsg ");
                    deviceConnection.notifyLowMemory(deviceConnection.getIpAddress());
                    return false;
                }
                // Other I/O errors with a message report a disconnect; run then reports another
                // one after this returns false.
                deviceConnection.notifyDisconnected(deviceConnection.getIpAddress());
            }
        } catch (Exception ex) {
            // Anything else, such as a missing or non-numeric header field, goes to onError.
            deviceConnection.onError(ex.getMessage());
        }
        return false;
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // A null directory falls back to the working directory. The separator is appended so a
        // sibling such as "/data/files2" does not match base "/data/files".
        String base = (directory != null ? directory : new File("")).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    @Override
    public void run() {
        DataInputStream dataInputStream;

        try {
            dataInputStream = new DataInputStream(deviceConnection.socket.getInputStream());

            while (!Thread.currentThread().isInterrupted()) {
                // A socket that is closed or not connected ends the loop with a disconnect notice.
                if (deviceConnection.socket.isConnected() && !deviceConnection.socket.isClosed()) {
                    if (!readMsg(dataInputStream)) {
                        deviceConnection.notifyDisconnected(deviceConnection.ipAddress);
                        break;
                    }
                } else {
                    deviceConnection.notifyDisconnected(deviceConnection.ipAddress);
                    break;
                }
            }
            dataInputStream.close();
        } catch (IOException e) {
            // Errors opening or closing the stream are only logged; no disconnect is reported for
            // them.
            Log.e(TAG, "Hello Server loop error: ", e);
        }
    }
}
