package com.renvinor.guns.tasks;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.renvinor.guns.R;
import com.renvinor.guns.models.AppItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Loads the recommended apps, a JSON array of objects with id, title and icon URL, from the
 * recommended_apps_url setting, decodes each icon, and hands the list to the host activity.
 */
public class AppLoader extends AsyncTask<Void, Void, ArrayList<AppItem>> {

    public interface AppLoadListener {
        void onAppsLoaded(ArrayList<AppItem> apps);
    }

    private AppLoadListener listener;
    private String listUrl;

    public AppLoader(Context context) {
        // As with DownloadDialog, the host activity must implement the listener.
        listener = (AppLoadListener) context;
        listUrl = context.getString(R.string.recommended_apps_url);
    }

    @Override
    protected ArrayList<AppItem> doInBackground(Void... voids) {
        ArrayList<AppItem> apps = new ArrayList<>();
        try {
            URL url = new URL(listUrl);
            Scanner list = new Scanner(url.openStream(), "UTF-8");
            JSONArray array = new JSONArray(list.useDelimiter("\\A").next());
            list.close();
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                // An icon URL may be relative to the list's URL.
                InputStream icon = new URL(url, app.getString("icon")).openStream();
                apps.add(new AppItem(app.getString("id"), app.getString("title"), BitmapFactory.decodeStream(icon)));
                icon.close();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // A failed load gives no apps at all.
            apps.clear();
        }
        return apps;
    }

    @Override
    protected void onPostExecute(ArrayList<AppItem> apps) {
        listener.onAppsLoaded(apps);
    }
}
