package app.fragment;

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

}
