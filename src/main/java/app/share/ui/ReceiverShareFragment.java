/*
 * Shows incoming file transfers on the receiving side and records them in transfer history. The
 * list comes from ReceiverShareActivity and is shared with TransferAdapter, so
 * onUpdateTransferList and onFileTransferComplete edit its items in place and then notify the
 * adapter. Each completed file is marked selected, given its saved path, queued as pending history
 * and handed to the media scanner. Completing the last position opens ReceiveSharePrompt and saves
 * the history, and onDestroy saves any history still pending.
 */
package app.share.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.share.activity.ReceiveSharePrompt;
import com.evdadex.share.activity.ReceiverShareActivity;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.media.adapter.TransferAdapter;
import app.share.model.FileTransferInfo;
import app.share.util.FileUtils;
import app.share.util.DateFormats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReceiverShareFragment extends Fragment {
    public List<FileTransferInfo> fileList;
    public RecyclerView recyclerView;
    public TransferAdapter adapter ;
    public ProgressBar progressBar2;
    /**
     * Filled in onViewCreated; the update methods use them without null checks, so they must run
     * after the view exists.
     */
    public TextView tv_transfered_size,tv_total_size,tv_time;
    public String historyName;
    public String historyPath;
    /**
     * The latest FILE_PROGRESS_TOTAL seen, passed to the history record as the amount transferred.
     */
    public long transferredTotal;
    /**
     * One "path:size" entry per completed file; null when nothing is waiting to be saved.
     */
    public List<String> pendingHistory;
    public boolean isStarted = false;

    /**
     * selected is set only in onFileTransferComplete, so tapping a file still in progress does
     * nothing; once it is set, title holds the received path.
     */
    public static void openFileAt(ReceiverShareFragment fragment, int pos){
        if(pos < fragment.fileList.size()) {
            FileTransferInfo item = fragment.fileList.get(pos);
            if(item.selected) {
                FileUtils.openFile(fragment.getContext(), item.title);
            }
        }
    }


    public final void saveHistory(Context cx) {
        if(pendingHistory==null){
            return;
        }

        DateFormats.saveTransferHistory(cx, false, historyName, historyPath, transferredTotal , pendingHistory);
        // Cleared after saving, so the save in onDestroy does not write the same batch again once
        // completion has already saved it.
        pendingHistory = null;
    }

    public void onFileTransferComplete(Bundle b) {
        int position = b.getInt("POSITION",-1);
        Log.d("ReceiverShareFragment","Hello onFileTransferComplete "+ position);
        // A missing POSITION reads as -1 and is ignored, as is a completion arriving before the
        // list is loaded.
        if (position <= -1) {
            return;
        } else if(fileList == null || fileList.size() <= 0){
            return;
        } else if(position>-1){
            int itemsCount = fileList.size();
            FileTransferInfo item = null;

            if (position < itemsCount) {
                String filePath = b.getString("FILE_PATH");

                item = fileList.get(position);
                item.selected = true;
                // title now holds the saved path, which openFileAt and the media scan below both
                // use.
                item.title = filePath;
                adapter.notifyItemChanged(position);
                // Scrolls to the next item, clamped to the last: with 3 items, completing position
                // 2 gives 3, which falls back to 2.
                int pos = position +1;
                if(pos>=itemsCount){
                    pos = position;
                }
                recyclerView.smoothScrollToPosition(pos);
                // UPDATE HISTORY
                filePath = filePath + ":" + item.fileSize;
                if(pendingHistory==null) {
                    pendingHistory = new ArrayList<>();
                }
                pendingHistory.add(filePath);
            }

            //If user completed all files
            if (itemsCount > 0 && position == itemsCount - 1) {
                adapter.animate = true;
                adapter.notifyDataSetChanged();
                System.out.println("ReceiverShareFragment.showCompleteDialog 001");
                Intent intent = new Intent(getActivity(), ReceiveSharePrompt.class);
                intent.putExtra("file_size",itemsCount);
                intent.putExtra("from_where","from_receiver");
                startActivity(intent,null);

                ((ReceiverShareActivity)getActivity()).onTransferComplete();
                saveHistory(getContext());
            }

            // add file to android Gallery
            if(item!=null) {
                // Asks the media scanner to index the received file so that it shows up in gallery
                // apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(item.title));
                mediaScanIntent.setData(contentUri);
                getActivity().sendBroadcast(mediaScanIntent);
            }

        }
    }

    public void onUpdateTransferList(Bundle b) {
        Log.d("ReceiverShareFragment","Hello onUpdateTransferList");
        if (fileList == null) {
            return;
        } else if (fileList.size() == 0) {
            return;
        }

        int position = b.getInt("POSITION");

        long fileProgress = b.getLong("FILE_PROGRESS");
        long fileProgressTotal = b.getLong("FILE_PROGRESS_TOTAL");
        String fileProgressTotalTxt = b.getString("FILE_PROGRESS_TOTAL_TXT");
        String fileProgressTxt = b.getString("FILE_PROGRESS_TXT");
        String timeLeft = b.getString("FILE_TIME_TXT");


        Log.d("ReceiverShareFragment","Hello onUpdateTransferList aa "+ position);
        // Kept for saveHistory, which records the last total reported.
        transferredTotal = fileProgressTotal;
        int totalPercent = 100;
        // Item 0's createTime is what onViewCreated shows as the total size. Progress values
        // arrive scaled by 100, as SendingThread builds them, so the quotient is a percent:
        // 50,000,000 over a total of 2,000,000 bytes gives 25. A zero total shows 100.
        if(fileList.get(0).createTime!=0) {
            totalPercent = (int) (fileProgressTotal / fileList.get(0).createTime);
        }
        progressBar2.setProgress(totalPercent);
        tv_transfered_size.setText(fileProgressTotalTxt);

        if(position>=0&&position<fileList.size()){
            FileTransferInfo item = fileList.get(position);
            int itemPercent = 100;
            if(item.fileSize!=0) {
                // The same scaling applies per file: 204800 over an 8192-byte file gives 25, and
                // an empty file shows 100.
                itemPercent = (int) (fileProgress / item.fileSize );
            }
            // sessionId caches the formatted file size on the first update, so later updates reuse
            // that string.
            if(item.sessionId == null){
                String fileSize = FileUtils.formatFileSize(item.fileSize);
                item.sessionId = fileSize;
            }
            // filePath serves as the progress label text: the amount sent, then " / ", then the
            // cached size.
            item.filePath = fileProgressTxt+" / " + item.sessionId;
            item.status = itemPercent;
            // Animation is off for progress redraws, so frequent updates do not replay it.
            adapter.animate = false;
            adapter.notifyItemChanged(position);
            tv_time.setText(timeLeft);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_receive_share, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves history left pending when the screen closes before the last file completes.
        saveHistory(getContext());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(IdRes.recycler_view);
        progressBar2 = view.findViewById(IdRes.progressBar2);
        tv_transfered_size = view.findViewById(IdRes.tv_transfered_size);
        tv_total_size = view.findViewById(IdRes.tv_total_size);
        tv_time = view.findViewById(IdRes.tv_time);

        Log.d("ReceiverShareFragment","Hello showTransferList START");
        // The adapter gets this same list, so the edits made to its items in the update methods
        // are what it draws.
        fileList = ((ReceiverShareActivity) getActivity()).getTransferList();
        adapter = new TransferAdapter(getContext(),fileList,false,new ItemClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Item 0's createTime is shown as the total size of the whole transfer.
        if(fileList!=null && fileList.size()>0) {
            String fileProgressTotalTxt = FileUtils.formatFileSize(fileList.get(0).createTime) + "\nTotal";
            tv_total_size.setText(fileProgressTotalTxt);
        }

        Log.d("ReceiverShareFragment","Hello showTransferList END");
    }



}
