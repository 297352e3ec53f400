/*
 * Opens a disease page's URL in a WebView with a managed progress dialog. onCreate shows dialog 10
 * and then starts the load. onCreateDialog builds that dialog, whose cancel listener leaves the
 * screen. DiseaseSubscribeNotFoundWebViewClient receives the activity, so it can act on the page's
 * load events.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

/**
 * The web page about a disease that has no subscription: the extra "z5" is its URL and "z6" the
 * title. A progress dialog shows until the page has loaded; cancelling it leaves the screen.
 */
public class DiseaseSubscribeNotFoundActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view);
        this.titleBar.setTitle(getIntent().getStringExtra("z6"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new DiseaseSubscribeNotFoundWebViewClient(this));
        // The dialog is shown before loadUrl, so it is already up when the first page callbacks
        // arrive.
        showDialog(10);
        webView.loadUrl(getIntent().getStringExtra("z5"));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 10 is handled here; Android calls this once per id and reuses the dialog for
        // later showDialog calls.
        if (id == 10) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading),
                    new DiseaseSubscribeNotFoundCancelListener(this));
        }
        return super.onCreateDialog(id);
    }
}
