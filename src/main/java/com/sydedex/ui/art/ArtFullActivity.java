/*
 * Shows a passed content string as a full HTML page in a WebView. An HTML template is read from
 * assets on a background thread, and the content replaces the marker "content_body" in it before
 * the page loads.
 */
package com.sydedex.ui.art;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@HYLayout(R.layout.activity_art_full_layout)
public class ArtFullActivity extends BaseActivity {

    @HYView(R.id.web_view)
    private WebView webView;

    @HYView(R.id.tv_title_center)
    private TextView tvTitle;

    /**
     * Starts as the passed text; onPostExecute replaces it with the finished page.
     */
    private String content;

    public static void launch(Context context, String content) {
        Intent intent = new Intent(context, ArtFullActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText("详情");
        content = getIntent().getStringExtra("content");
        // A missing extra falls back to "No Data", so the replace in onPostExecute never receives
        // null.
        if (content == null) {
            content = "No Data";
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The loading dialog opens before the background read and closes in onPostExecute, which
        // builds and loads the page on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingDialog();
            }

            @Override
            protected String doInBackground(Void... params) {
                return getFromAssets("art_detail_full.html");
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                hideLoadingDialog();
                // Every occurrence of "content_body" in the template becomes the content. If the
                // asset read failed, s is empty and the page stays blank.
                content = s.replace("content_body", content);
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        }.execute();
    }

    /**
     * 读取assets目录下的文件(假定为小文件),直接返回文件内容，文件大小比较大时不适用
     */
    public String getFromAssets(String fileName) {
        // Lines are joined without their line breaks. Any error is printed and an empty string is
        // returned, and the reader is closed in finally either way.
        BufferedReader reader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(
                    fileName), "utf-8");
            reader = new BufferedReader(inputReader);
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

}
