/*
 * Dialog that counts 0 to 100 twice, with a different description each round, while listing the
 * apps passed in through newInstance. Each round is a DownloadTask that publishes one step every
 * 70 ms. When the first round finishes, it starts a second, and when that one finishes, it calls
 * the host activity's onDataLoaded and dismisses the dialog. The inner tasks read and replace the
 * fragment's loadRound and downloadTask fields.
 */
package com.renvinor.guns.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvinor.guns.R;
import com.renvinor.guns.adapters.AppAdapter;
import com.renvinor.guns.models.AppItem;

import java.util.ArrayList;

public class DownloadDialog extends DialogFragment {

    /**
     * Holds 1 for the first round and 2 for the second. onPreExecute picks the description from
     * it, and onPostExecute stops after round 2.
     */
    private int loadRound = 1;
    private ProgressBar progressBar;
    private ListView appList;
    private ArrayList<AppItem> apps = new ArrayList<>();
    private TextView statusText, descText;

    public interface OnDataLoad {
        void onDataLoaded();
    }

    private OnDataLoad listener;
    /**
     * Always the task of the current round, because onPostExecute replaces it when starting round
     * 2, so onDestroy cancels whichever task is running.
     */
    private DownloadTask downloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recreated dialog runs its own task, so this one stops with its fragment.
        if (downloadTask != null) downloadTask.cancel(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity is the listener, and a host that does not implement OnDataLoad
            // fails here with a named message.
            listener = (OnDataLoad) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnDataLoad");
        }

        // The apps travel as a parcelable list in the arguments bundle, so they come back when the
        // fragment is recreated.
        if (getArguments() != null)
            apps = getArguments().getParcelableArrayList("dialog_argument");
    }

    public static DownloadDialog newInstance(ArrayList<AppItem> apps) {
        DownloadDialog dialog = new DownloadDialog();

        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("dialog_argument", apps);
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.progress, null);

        progressBar = v.findViewById(R.id.progressBar);
        statusText = v.findViewById(R.id.tv_status);
        descText = v.findViewById(R.id.tv_desc_progress);
        appList = v.findViewById(R.id.list);

        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getAppId()));
                startActivity(intent);
            }
        });

        // Create the AsyncTask and then execute it
        downloadTask = new DownloadTask();
        // onPreExecute runs inside execute on this thread, so descText has to be found above.
        // Progress updates arrive later on the main thread.
        downloadTask.execute();

        if (!apps.isEmpty()) {
            AppAdapter adapter = new AppAdapter(getActivity(), apps);
            appList.setAdapter(adapter);
            appList.setVisibility(View.VISIBLE);
        }


        builder.setView(v);
        return builder.create();
    }
    public class DownloadTask extends AsyncTask<Void, Integer, Void> {

        private int progress = 0;

        @Override
        protected Void doInBackground(Void... params) {
            // Count from 0 to 100 and call publishProgress to update the progress bar
            while (progress <= 100 && !isCancelled()) {
                // The post-increment publishes 0 through 100, which is 101 updates, and leaves
                // progress at 101 after a full round. At 70 ms each, a round lasts about 7
                // seconds.
                publishProgress(progress++);
                try {
                    Thread.sleep(70);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Called every time progress is published with publishProgress
         */
        @Override
        protected void onProgressUpdate(Integer... value) {
            // The same step drives both the bar and the text, so 42 shows as "42%".
            progressBar.setProgress(value[0]);
            statusText.setText(value[0] + "%");
        }

        // Shows the description text for the current round

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadRound < 2) descText.setText(R.string.download_text1);
            else descText.setText(R.string.download_text2);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // After the first completed round, run a second one; otherwise notify and close
            if (loadRound < 2 && progress >= 100) {
                // The progress being reset is this finished task's own field, and the new task
                // starts with its own counter at 0.
                progress = 0;
                loadRound++;
                downloadTask = new DownloadTask();
                downloadTask.execute();
            } else {
                // A cancelled AsyncTask skips onPostExecute, so this branch runs only after the
                // second round completes.
                listener.onDataLoaded();
                try {
                    // Dismissing with state loss allowed lets the dialog close even if the
                    // activity has already saved its state.
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
