package app.fragment;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.ui.listener.ActivityCallback;

public class ActivityBridgeFragment extends Fragment {

    /**
     * Null messages are dropped, and any failure reaching the host activity, including a failed
     * cast, is swallowed.
     */
    public void showMessage(String message){

        if(message != null){

            try{

                ((ActivityCallback)getActivity()).showMessage(message);

            }catch (Exception e){

            }

        }

    }

    public void refreshActivity(){

        ((ActivityCallback)getActivity()).refreshActivity();

    }

    /**
     * Opens the link in the browser; a link nothing can open is ignored.
     */
    public void openLink(String link){

        try{

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

        }catch (Exception e){

        }

    }

    /**
     * A page gave no media to download: the host screen refreshes.
     */
    public void onFetchFailed(){

        refreshActivity();

    }

}
