/*
 * Shows a disease's pictures in a WebView. onCreate reads the extras, wires the views and calls
 * loadImages. loadImages hides the web view behind a status panel with a spinner and sends a
 * DiseaseImagesRequest. The reply goes to DiseaseImages2LoadCallback, which is given this
 * activity, so hideProgress and buildImagesHtml are meant for it; the WebView's client gets the
 * activity too. Each call to loadImages resets the panel to its loading state and sends a fresh
 * request.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.LinkedList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.DiseaseImagesRequest;
import me.garsavio.InfantApp.data.ImageItem;
import me.garsavio.YunqiApp.R;

/**
 * The pictures of the disease of the extras "diseaseId" and "diseaseName", on a web page; a
 * picture opens full size in the same view.
 */
public class DiseaseImages2Activity extends CYDoctorNetworkActivity {
    WebView webView;
    View statusLayout;
    ProgressBar progressBar;
    TextView statusText;
    private int diseaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_images2);
        // A missing extra gives id 0, and that is what the request is then sent for.
        this.diseaseId = getIntent().getIntExtra("diseaseId", 0);
        this.titleBar.setTitle(getString(R.string.disease_images_title, getIntent().getStringExtra("diseaseName")));
        this.webView = (WebView) findViewById(R.id.web_view);
        this.statusLayout = findViewById(R.id.status_layout);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.statusText = (TextView) findViewById(R.id.status_text);
        // The client is set before any page is loaded, so it sees the first page as well.
        this.webView.setWebViewClient(new DiseaseImages2WebViewClient(this));
        loadImages();
    }

    /**
     * Shows the loading panel and asks for the pictures again.
     */
    final void loadImages() {
        this.webView.setVisibility(View.GONE);
        this.statusLayout.setVisibility(View.VISIBLE);
        // Removes any tap handler left on the panel, so tapping it while this load runs does
        // nothing.
        this.statusLayout.setOnClickListener(null);
        this.progressBar.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.loading);
        getScheduler().sendRequest(new DiseaseImagesRequest(this.diseaseId, new DiseaseImages2LoadCallback(this)));
    }

    /**
     * Hides only the spinner; the status panel and its text stay as they are.
     */
    final void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * The page of thumbnails, each one a link to its full-size picture.
     */
    final String buildImagesHtml(LinkedList items) {
        // Every element must be an ImageItem, or the cast below throws ClassCastException. An
        // empty list gives just the empty html and body tags. Two items give two anchors, each
        // followed by a space, and each thumbnail is 30% of the page width.
        StringBuilder html = new StringBuilder("<html><body>");
        for (Object object : items) {
            ImageItem item = (ImageItem) object;
            html.append("<a href=\"").append(item.remoteUrl).append("\"><img src=\"").append(item.thumbUrl)
                    .append("\" width=\"30%\"/></a> ");
        }
        return html.append("</body></html>").toString();
    }
}
