package app.softwareupdate.ui.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.softwareupdate.ui.api.model.AppVersionInfo;

import java.util.ArrayList;

/**
 * Reads the reply of AppVersionRequest, a JSON array of {"packageName", "version"} in the order
 * the packages were asked.
 */
public class AppVersionParser {

    public interface UpdateListener {
        void onUpdateFound(ArrayList<AppVersionInfo> updateList);
    }

    public void parse(String response, UpdateListener listener) {
        ArrayList<AppVersionInfo> list = new Gson().fromJson(response, new TypeToken<ArrayList<AppVersionInfo>>() {
        }.getType());
        listener.onUpdateFound(list != null ? list : new ArrayList<AppVersionInfo>());
    }
}
