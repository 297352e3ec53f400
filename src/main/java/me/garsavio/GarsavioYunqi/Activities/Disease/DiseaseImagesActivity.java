/*
 * Shows a disease's pictures in a GridView. onCreate reads the extras, finds the views, sets
 * DiseaseImagesItemClickListener on the grid and calls loadImages. loadImages hides the grid
 * behind a status panel with a spinner and sends a DiseaseImagesRequest, whose reply goes to
 * DiseaseImagesLoadCallback together with this activity. The views and the inflater are
 * package-visible fields, so other classes in this package that are given the activity can reach
 * them.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.DiseaseImagesRequest;
import me.garsavio.YunqiApp.R;

/**
 * The pictures of the disease of the extras "diseaseId" and "diseaseName", in a grid; a picture
 * opens full size.
 */
public class DiseaseImagesActivity extends CYDoctorNetworkActivity {
    LayoutInflater inflater;
    GridView gridView;
    View statusLayout;
    ProgressBar progressBar;
    TextView statusText;
    private int diseaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_images);
        // Kept in a field for reuse rather than fetched on each use.
        this.inflater = getLayoutInflater();
        // A missing extra gives 0, and the request is then sent for id 0.
        this.diseaseId = getIntent().getIntExtra("diseaseId", 0);
        this.titleBar.setTitle(getString(R.string.disease_images_title, getIntent().getStringExtra("diseaseName")));
        this.gridView = (GridView) findViewById(R.id.grid_view);
        this.statusLayout = findViewById(R.id.status_layout);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.statusText = (TextView) findViewById(R.id.status_text);
        this.gridView.setOnItemClickListener(new DiseaseImagesItemClickListener(this));
        loadImages();
    }

    /**
     * Shows the loading panel and asks for the pictures again.
     */
    final void loadImages() {
        this.gridView.setVisibility(View.GONE);
        this.statusLayout.setVisibility(View.VISIBLE);
        // Clears any tap handler set on the panel earlier, so a tap during this load does not
        // start another one.
        this.statusLayout.setOnClickListener(null);
        this.progressBar.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.loading);
        // Every call sends a new request; calls made before a reply arrives are not merged.
        getScheduler().sendRequest(new DiseaseImagesRequest(this.diseaseId, new DiseaseImagesLoadCallback(this)));
    }

    /**
     * The status panel and its text stay visible; only the spinner goes.
     */
    final void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }
}
