/*
 * Reaches a disease in one of two ways: a serialized DiseaseDetail from the intent is shown at
 * once, or one is loaded by its code with DiseaseRequest. While loading, "loading" text is shown;
 * on failure a toast appears and the screen finishes. showDisease stores detail and code, and
 * changeCollect later reads both. Collecting changes PreferenceStore only after the server
 * succeeds, then rebuilds the title-bar button to offer the opposite action.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.cache.DiseaseDetail;
import me.garsavio.GarsavioYunqi.api.DiseaseRequest;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * A disease of the disease library: the one of the extra "disease_detail_for_39", or the one
 * loaded by its code (extra "id", as the collects give it). Shows its name, alias and explanation,
 * and collects it by its code.
 */
public class AskDocNodeDiseaseDetailFor39Activity extends CYDoctorNetworkActivity {
    private String code;
    private DiseaseDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.node_detail);
        // The serialized extra wins: no request is sent, and code comes from the disease itself.
        if (getIntent().hasExtra("disease_detail_for_39")) {
            showDisease((DiseaseDetail) getIntent().getSerializableExtra("disease_detail_for_39"));
            return;
        }
        // The code from the intent is used only for the request. showDisease replaces it with the
        // loaded disease's own id.
        this.code = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.content_text)).setText(R.string.loading);
        getScheduler().sendRequest(new DiseaseRequest(this.code, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // Empty data goes to onFailure, which closes the screen.
                if (response.getData() == null) {
                    onFailure(request, null);
                    return;
                }
                showDisease((DiseaseDetail) response.getData());
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                Toast.makeText(AskDocNodeDiseaseDetailFor39Activity.this, R.string.default_network_error,
                        Toast.LENGTH_SHORT).show();
                // With nothing to show, the screen closes instead of staying on the loading text.
                finish();
            }
        }));
    }

    private void showDisease(DiseaseDetail disease) {
        this.detail = disease;
        // Collect requests therefore always use the id of the disease being shown.
        this.code = disease.getId();
        this.titleBar.setTitle(disease.getName());
        ((TextView) findViewById(R.id.name_text)).setText(disease.getName());
        // The alias view is made visible only for a non-empty alias; otherwise it stays as the
        // layout sets it.
        if (!TextUtils.isEmpty(disease.getAlias())) {
            TextView aliasView = (TextView) findViewById(R.id.alias_text);
            aliasView.setVisibility(View.VISIBLE);
            aliasView.setText(getString(R.string.disease_alias, disease.getAlias()));
        }
        ((TextView) findViewById(R.id.content_text)).setText(TextUtils.isEmpty(disease.getIntro())
                ? getString(R.string.tag_info_emtpty_intro) : disease.getIntro());
        showCollectState(PreferenceStore.getInstance(this).isDiseaseCollected(this.code));
    }

    /**
     * The title bar offers to collect the disease, or to take it out of the collects.
     */
    private void showCollectState(final boolean collected) {
        // The listener captures the current state. Every call replaces the button, so a click
        // always asks for the opposite of what is shown. For example, a collected disease gets an
        // uncollect button that calls changeCollect(false).
        this.titleBar.setRightButton(getString(collected ? R.string.uncollect_disease : R.string.collect_disease),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeCollect(!collected);
                    }
                });
    }

    private void changeCollect(final boolean collect) {
        // One callback serves both directions; the collect flag it captures picks the store update
        // and the failure message.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // The store and the button change only on success. A failure leaves both as they
                // were and shows a toast.
                if (collect) {
                    PreferenceStore.getInstance(AskDocNodeDiseaseDetailFor39Activity.this).addCollectedDisease(code,
                            detail.getName());
                } else {
                    PreferenceStore.getInstance(AskDocNodeDiseaseDetailFor39Activity.this).removeCollectedDisease(code);
                }
                showCollectState(collect);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                Toast.makeText(AskDocNodeDiseaseDetailFor39Activity.this,
                        collect ? R.string.collect_failure : R.string.delete_collect_fail, Toast.LENGTH_SHORT).show();
            }
        };
        if (collect) {
            // The request takes a list of ids; here it holds just this disease's code.
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(this.code);
            getScheduler().sendRequest(new FavorRequest(ids, 3, callback));
        } else {
            getScheduler().sendRequest(new RemoveFavorRequest(this.code, "collectDisease", callback));
        }
    }
}
