/*
 * Reaches a drug in one of two ways: a serialized DrugInfo from the intent is shown at once, or
 * one is fetched with DrugDetailRequest using the "itemId" extra while the content shows
 * "loading". showDrug fills the shared node_detail layout with the name, an optional alias and the
 * drug's effect.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.DrugDetailRequest;
import me.garsavio.GarsavioYunqi.cache.DrugInfo;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * A drug: the one of the extra "drug", or the one loaded by the extra "itemId". Shows its name,
 * alias and what it treats; a drug that cannot be loaded closes the screen.
 */
public class AskDocNodeDrugActivity extends CYDoctorNetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.node_detail);
        // The serialized extra wins, and no request is sent.
        if (getIntent().hasExtra("drug")) {
            showDrug((DrugInfo) getIntent().getSerializableExtra("drug"));
            return;
        }
        ((TextView) findViewById(R.id.content_text)).setText(R.string.loading);
        getScheduler().sendRequest(new DrugDetailRequest(getIntent().getStringExtra("itemId"), new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // Empty data goes through onFailure, so it too shows the toast and closes the
                // screen.
                if (response.getData() == null) {
                    onFailure(request, null);
                    return;
                }
                showDrug((DrugInfo) response.getData());
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                Toast.makeText(AskDocNodeDrugActivity.this, "没有找到该药品信息", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    private void showDrug(DrugInfo drug) {
        this.titleBar.setTitle(drug.getName());
        ((TextView) findViewById(R.id.name_text)).setText(drug.getName());
        // The alias reuses the disease alias format string, and its view is made visible only for
        // a non-empty alias.
        if (!TextUtils.isEmpty(drug.getAlias())) {
            TextView aliasView = (TextView) findViewById(R.id.alias_text);
            aliasView.setVisibility(View.VISIBLE);
            aliasView.setText(getString(R.string.disease_alias, drug.getAlias()));
        }
        TextView contentView = (TextView) findViewById(R.id.content_text);
        // With no effect text, the placeholder is shown and the subtitle stays as the layout sets
        // it. Otherwise the subtitle is shown with the effect label above the effect text.
        if (TextUtils.isEmpty(drug.getEffect())) {
            contentView.setText(R.string.tag_info_emtpty_intro);
        } else {
            TextView subtitleView = (TextView) findViewById(R.id.subtitle_text);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(R.string.drug_effect);
            contentView.setText(drug.getEffect());
        }
    }
}
