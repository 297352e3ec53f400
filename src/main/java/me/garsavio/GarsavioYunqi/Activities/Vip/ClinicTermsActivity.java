/*
 * Shows the clinic declaration from a bundled HTML asset in a web view, with the app's title bar
 * and background color.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.YunqiApp.R;

public class ClinicTermsActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        this.setContentView(R.layout.common_web_view);

        this.titleBar.setTitle(this.getString(R.string.clinic_declaration));

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setBackgroundColor(this.getResources().getColor(R.color.web_bkg_color));
        // Loaded from the app's assets, so no network access is needed.
        webView.loadUrl("file:///android_asset/clinic_law.html");
    }
}
