/*
 * Sends one message over a peer socket on its own thread. Control messages go out as a single
 * semicolon-separated header. Files go out as a header, then their byte length, then the raw
 * bytes. run takes the socket from the shared DeviceConnection, wraps its output stream and hands
 * the stored bundle to createAndSendMsg, which picks a branch by the bundle's TYPE. While a plain
 * file is streamed, progress bundles scaled by 100 and offset by the connection's progressOffset
 * are passed back through connection.dispatchMessage.
 */
package app.net;

import android.os.Bundle;
import android.util.Log;

import app.share.util.FileUtils;
import app.share.util.DateFormats;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class SendingThread extends Thread {

    /**
     * The connection supplies three things: the socket written to, the progressOffset added to
     * running totals, and the dispatchMessage sink for progress updates.
     */
    public DeviceConnection connection;
    public Bundle bundle;
    public final String TAG = SendingThread.class.getName();

    public SendingThread(DeviceConnection chatClient,Bundle bundle){
        this.connection = chatClient;
        this.bundle = bundle;
    }

    /**
     * Returns silently on a null bundle, a null TYPE or a missing file, so only stream errors
     * escape as IOException. Each header is written with writeUTF, so it carries a two-byte length
     * prefix and must stay under 65535 encoded bytes.
     */
    public final void createAndSendMsg(Bundle bundle, DataOutputStream outputStream) throws IOException {
        if (bundle == null) {
            return;
        }

        String type = bundle.getString("TYPE");
        System.out.println("SendingThread.createAndSendMsg "+type);
        if(type==null){
           Log.e("SendingThread","Hello ShareClient.createAndSendMsg Null type");
            return;
        }
        // Control messages keep the five-field layout of file headers and fill the unused fields
        // with NA, so the reader can split every header the same way.
        if(type.equals("FILE_TRANSFER_CANCELED")){
            boolean isSender = bundle.getBoolean("SENDER_CANCEL");
            if(isSender){
                // The sending side ends the stream instead of writing a notice; closing the
                // DataOutputStream also closes the socket stream under it.
                outputStream.close();
            }else {
                 // Notify the receiver that the transfer was canceled
                outputStream.writeUTF("NA" + ";" + "NA"+
                        ";" + type+";"+ "NA"+";"+"NA") ;
                outputStream.flush();
            }
            return;
        }else if(type.equals("DEVICE_LOW_MEMORY")){
            outputStream.writeUTF("NA" + ";" + "NA"+
                    ";" + type+";"+ "NA"+";"+"NA");
            outputStream.flush();
           return;
        }
        else if(type.equals("FILE_TRANSFER_COMPLETE")){
            // A missing position defaults to -1. The total is forwarded as given, already scaled
            // by whoever built the bundle.
            int position = bundle.getInt("POSITION",-1);
            long fileProgressTotal = bundle.getLong("FILE_PROGRESS_TOTAL");
            String formattedMsg = "NA" + ";"+"NA"+";" +type+";" + String.valueOf(position)+";"+String.valueOf(fileProgressTotal);
            outputStream.writeUTF(formattedMsg);
            outputStream.flush();
            return;

        }
        File fileToSend = (File) bundle.getSerializable("FILE_PATH");

        if (fileToSend == null) {
            Log.e("SendingThread","Hello ShareClient.createAndSendMsg null file");
            return;
        }

        String fileName = fileToSend.getName();
        // App entries are encoded as "/app:<name>:<apk path>"
        if(fileToSend.toString().startsWith("/app:")){
           // Splitting "/app:Notes:/data/app/base.apk" gives ["/app", "Notes",
           // "/data/app/base.apk"], so the file sent is the APK and the name in the header becomes
           // "Notes.apk".
           String[] infos = fileToSend.toString().split(":");
            fileName = infos[1]+".apk";
            fileToSend = new File(infos[2]);
        }
        if(!fileToSend.exists()){
           Log.e("SendingThread","Hello ShareClient.createAndSendMsg file not exists "+fileToSend);
            return;
        }
        Log.d("SendingThread","Hello ShareClient.createAndSendMsg "+fileName);
        long fileLength = fileToSend.length();
        // An empty file is still sent: the header goes out with length 0, and the bytesSent == 0
        // branch below reports progress once.
        if(fileLength==0){
            Log.e("SenderService","Hello SenderService.onHandleIntent file size 0");
        }

        // Device info and list files go under ".Profiles"; every other type gets its folder from
        // DateFormats.
        String dirName = ".Profiles";
        if(!type.equals("LIST_TRANSFER") && !type.equals("DEVICE_INFO")){
            dirName = DateFormats.getFolderName(fileToSend);
        }

        // The stream is opened before the try, so the finally block closes it on every path after
        // this point, including failed writes.
        FileInputStream fileInputStream  = new FileInputStream(fileToSend);
        BufferedInputStream inStream = new BufferedInputStream(fileInputStream);//文件流的读取
        try {
        // Header: name;folder;type;extra, then the file length, then the raw file bytes
        String formattedMsg;
        if(type.equals("DEVICE_INFO")||type.equals("LIST_TRANSFER")) {
            String peerName = bundle.getString("name");
            formattedMsg = peerName + "_" + fileName + ";" + dirName + ";" + type+";"+peerName;
        }
        else{
            // Any type other than DEVICE_INFO and LIST_TRANSFER is labelled FILE_TRANSFER in the
            // header, with the list position as the fourth field.
            String position = String.valueOf(bundle.getInt("POSITION"));
            formattedMsg = fileName + ";" + dirName + ";FILE_TRANSFER" /*type*/+";" + position;
        }
        outputStream.writeUTF(formattedMsg);
        // The file bytes follow on the same stream with no terminator, so this length is what
        // tells the reader where they end.
        outputStream.writeLong(fileLength);

        long bytesSent = 0;
        byte[] bytes = new byte[4096];
        int bytesRead;
        // Only FILE_TRANSFER messages report progress; profile pictures and list files go out
        // without updates.
        boolean showProgress = type.equals("FILE_TRANSFER");
        // The default here is 0, unlike the -1 default used for completion messages.
        int position = bundle.getInt("POSITION",0);
        outer:
            while (true) {
                // Reads up to 4096 bytes at a time, and -1 marks end of file. Each chunk is
                // flushed at once, so progress follows what has been handed to the socket.
                bytesRead = inStream.read(bytes, 0, bytes.length);
                Log.e(TAG,"Hello SendingThread.createAndSendMsg bytes "+bytesRead+" "+bytesSent+" "+bytes.length);
                if (bytesRead == -1) {
                    Log.e(TAG,"Hello SendingThread.createAndSendMsg code break");
                    break outer;
                }
                outputStream.write(bytes, 0, bytesRead);
                outputStream.flush();
               bytesSent += bytesRead;
               if (showProgress) {
                   System.out.println("SendingThread.createAndSendMsg message update ");
                   Bundle b = new Bundle();

                   // Example: with progressOffset 10000 and 4096 bytes sent so far, the total is
                   // 14096, stored below as 1409600.
                   long totalBytesSent = connection.progressOffset+bytesSent;

                   String fileProgressTotalTxt = FileUtils.formatFileSize(totalBytesSent)+"\nSent";
                   String fileProgressTxt = FileUtils.formatFileSize((bytesSent));
                   b.putString("TYPE","FILE_TRANSFER_PROGRESS");
                   b.putInt("POSITION", position);
                   // Scaling by 100 lets a plain long division by the file size give a percent:
                   // 2048 of 8192 bytes gives 204800 / 8192 = 25.
                   b.putLong("FILE_PROGRESS",bytesSent*100);
                   b.putLong("FILE_PROGRESS_TOTAL",totalBytesSent*100);
                   b.putString("FILE_PROGRESS_TOTAL_TXT",fileProgressTotalTxt);
                   b.putString("FILE_PROGRESS_TXT",fileProgressTxt);


                   connection.dispatchMessage(b);
               }
            }


        // With no bytes read the loop never dispatched anything, so one update with zero file
        // progress and the unchanged running total still reaches the connection for this position.
        if(bytesSent ==0){
            long progress =  0;
            long totalBytesSent = connection.progressOffset+ 0;
            String fileProgressTotalTxt = FileUtils.formatFileSize(totalBytesSent)+"\nSent";
            String fileProgressTxt = FileUtils.formatFileSize(progress);
            Bundle b = new Bundle();
            b.putString("TYPE","FILE_TRANSFER_PROGRESS");
            b.putInt("POSITION", position);
            b.putLong("FILE_PROGRESS",progress);
            b.putLong("FILE_PROGRESS_TOTAL",(progress+totalBytesSent*100));
            b.putString("FILE_PROGRESS_TOTAL_TXT",fileProgressTotalTxt);
            b.putString("FILE_PROGRESS_TXT",fileProgressTxt);

            connection.dispatchMessage(b);
        }
        Log.d("SendingThread","Hello ShareClient.createAndSendMsg sent successful "+fileName);

        } finally {
            inStream.close();
        }
    }

    @Override
    public void run() {
        try {
            // Every SendingThread writes through this same socket stream, so the order of messages
            // depends on the caller running them one at a time.
            Socket socket = connection.socket;
            if (socket == null) {
                Log.e(TAG, "Socket is null, wtf?");
                return;
            } else if (socket.getOutputStream() == null) {
                Log.e(TAG, "Socket output stream is null, wtf?");
                return;
            }
            DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());
            createAndSendMsg(bundle, outputStream);
        }catch (UnknownHostException e) {
            Log.d(TAG, "Unknown Host", e);
        } catch (IOException e) {
            Log.d(TAG, "I/O Exception", e);
        } catch (Exception e) {
            Log.d(TAG, "Error3", e);
        }

    }
}
