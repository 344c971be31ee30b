/*
 * Shows a progress screen that counts from 0 to 100 while the "mods" asset folder is copied to
 * Download/mods on external storage. onCreate loads a banner ad, may show an interstitial when the
 * shared ClickCounter has reached 2, and starts ProgressTask on the thread pool before doing the
 * copy itself on the UI thread. When the count ends, ProgressTask reveals the hidden text and the
 * button, shows a "downloaded" toast on any run after the first, and sets the persisted "session"
 * flag. Both the button and the back key lead to ThreeActivity.
 */
package com.renvinor.guns;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinor.guns.utilities.AdManager;
import com.renvinor.guns.utilities.ClickCounter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FourActivity extends AppCompatActivity {

    private AdView adView;
    private TextView progressText;
    private TextView hiddenText;
    private Button button;
    private ProgressBar progressBar;
    private ProgressTask progressTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // ClickCounter.count is read and reset across screens, so reaching 2 anywhere triggers one
        // interstitial here and starts the count over at zero.
        if (ClickCounter.count >= 2) {
            AdManager.getInstance().showAd(this);
            ClickCounter.count = 0;
        }

        progressText = findViewById(R.id.tv_progress);
        hiddenText = findViewById(R.id.tv_hidden);
        progressBar = findViewById(R.id.progressBar);
        button = findViewById(R.id.btn_four);

        // The thread pool executor lets the count run alongside other AsyncTasks. It is only a
        // timed animation, not tied to copyAssets. Because the copy below blocks the UI thread,
        // progress updates queue until onCreate returns.
        progressTask = new ProgressTask();
        progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // IOExceptions from closing streams reach this point and are only printed; the screen
        // carries on either way.
        try {
            copyAssets("mods");
        } catch (IOException e) {
            e.printStackTrace();
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check comes before the increment, so this press counts toward the next ad.
                // For example, a count of 1 shows no ad and becomes 2, and the next screen's check
                // then fires.
                if (ClickCounter.count >= 2) {
                    AdManager.getInstance().showAd(FourActivity.this);
                    ClickCounter.count = 0;
                }
                ClickCounter.count++;
                // onBackPressed is overridden below, so this opens ThreeActivity instead of
                // finishing the screen.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen runs its own count, so this one stops with its screen.
        progressTask.cancel(false);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ThreeActivity.class));
    }

    // Copies every file of the given asset folder to Download/<folder> on external storage.
    private void copyAssets(String folder) throws IOException {
        AssetManager assetManager = getAssets();

        // When external storage is not mounted, nothing is copied and no error is reported.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String[] files = null;
            try {
                files = assetManager.list(folder);
            } catch (IOException e) {
            }

            for (String filename : files) {
                InputStream in = null;
                OutputStream out = null;

                // mkdir creates only the last path level, so the Download directory must already
                // exist.
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/Download" + "/" + folder);

                // If the folder neither exists nor can be created, this file is skipped silently.
                if (file.exists() || file.mkdir()) {
                    try {
                        in = assetManager.open(folder + "/" + filename);
                        // FileOutputStream truncates any existing file of the same name, so each
                        // run overwrites the previous copies.
                        out = new FileOutputStream(Environment.getExternalStorageDirectory()
                                + "/Download" + "/" + folder + "/" + filename);
                        copyStream(in, out);
                    } catch(IOException e) {
                    }
                    finally {
                        // A failure while opening or copying is swallowed, but an IOException from
                        // close propagates to onCreate.
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    }
                }
            }
        }
    }

    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Only the bytes actually read are written, so the last chunk is not padded; a 2500-byte
        // file is written as 1024, 1024 and 452 bytes.
        final byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * Being an inner class lets the UI-thread callbacks reach the activity's views and
     * preferences.
     */
    public class ProgressTask extends AsyncTask<Void, Integer, Void> {

        private int progress = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // progress++ publishes 0 through 100 inclusive, which is 101 updates 150 ms apart,
            // about 15 seconds in all. Cancellation is checked once per step.
            while (progress <= 100 && !isCancelled()) {
                publishProgress(progress++);

                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hiddenText.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            // The flag persists across launches. The first completion ever shows no toast, and
            // every later one does.
            SharedPreferences prefs = getSharedPreferences("session", Context.MODE_PRIVATE);
            boolean repeat = prefs.getBoolean("session", false);
            if (repeat) {
                Toast.makeText(FourActivity.this, getResources().getString(R.string.downloaded), Toast.LENGTH_LONG).show();
            }
            SharedPreferences.Editor edit = getSharedPreferences("session", Context.MODE_PRIVATE).edit();
            edit.putBoolean("session", true);
            edit.apply();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the single integer published by each publishProgress call.
            progressBar.setProgress(values[0]);
            progressText.setText(getString(R.string.text_operation, values[0],"%"));
        }
    }
}
