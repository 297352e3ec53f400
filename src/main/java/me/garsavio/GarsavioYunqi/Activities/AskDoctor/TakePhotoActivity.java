/*
 * Full-screen camera screen that shows a preview on a SurfaceView and returns a photo Uri to its
 * caller. Preview and capture run in helper classes that receive this activity: a surface
 * callback, the close, shutter and album click listeners, and TakePhotoPictureCallback. The static
 * helpers pick a preview size by aspect ratio and height, and a picture size near twice the screen
 * height. A result for request code 31 stores the returned Uri and calls returnPhoto, which
 * finishes with RESULT_OK and photoUri as the data.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

public class TakePhotoActivity extends CYDoctorActivity {

    boolean isPreviewing;
    private SurfaceView preview;
    ImageButton shutterButton;
    ImageButton confirmButton;
    private ImageView closeButton;
    Camera camera;
    /**
     * Starts as Uri.EMPTY; onActivityResult sets it to null when the result carries no intent.
     */
    Uri photoUri;
    /**
     * Created once in the constructor and bound to this activity.
     */
    Camera.PictureCallback pictureCallback;

    public TakePhotoActivity() {
        this.isPreviewing = true;
        this.photoUri = Uri.EMPTY;
        this.pictureCallback = new TakePhotoPictureCallback(this);
    }

    // Prefers sizes matching the requested aspect ratio, then the one closest to the requested height
    static Camera.Size getOptimalPreviewSize(List sizes, int width, int height) {
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        // Both sizes are ints, so the cast before dividing keeps the fraction; for example,
        // 800/480 gives 1.667 rather than 1.
        double targetRatio = (double) width / height;
        // A null list returns null.
        if (sizes != null) {
            double minRatioMatchDiff = Double.MAX_VALUE;
            optimalSize = null;
            for (Camera.Size size : (List<Camera.Size>) sizes) {
                // A size matches when its ratio is within 0.05 of the target; for example, a
                // target of 1.667 accepts 800x480 but rejects 640x480 (1.333). The strict "<"
                // keeps the first of equally close heights.
                if (!(Math.abs((double) size.width / size.height - targetRatio) > 0.05)
                        && Math.abs(size.height - height) < minRatioMatchDiff) {
                    minRatioMatchDiff = Math.abs(size.height - height);
                    optimalSize = size;
                }
            }
            // If no size matched the ratio, a second pass ignores ratio and takes the height
            // closest to the request; an empty list still yields null.
            if (optimalSize == null) {
                for (Camera.Size size : (List<Camera.Size>) sizes) {
                    if (Math.abs(size.height - height) < minDiff) {
                        minDiff = Math.abs(size.height - height);
                        optimalSize = size;
                    }
                }
            }
        }
        return optimalSize;
    }

    // Aims at twice the screen height, avoiding sizes larger than 1000 in both dimensions when possible
    static Camera.Size getOptimalPictureSize(TakePhotoActivity activity, List sizes) {
        // Uses the display's current width and height, so the target ratio follows the screen as
        // it is oriented now.
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        double targetRatio = (double) activity.getWindowManager().getDefaultDisplay().getWidth() / screenHeight;
        if (sizes != null) {
            // For example, a 480x800 screen (width x height) gives a target height of 1600 and a
            // target ratio of 0.6.
            int targetHeight = screenHeight * 2;
            Camera.Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;
            for (Camera.Size size : (List<Camera.Size>) sizes) {
                // First pass: ratio within 0.05 of the screen's, at least one side no larger than
                // 1000, and height nearest the target.
                if (!(Math.abs((double) size.width / size.height - targetRatio) > 0.05)
                        && Math.abs(size.height - targetHeight) < minDiff
                        && (size.height <= 1000 || size.width <= 1000)) {
                    minDiff = Math.abs(size.height - targetHeight);
                    optimalSize = size;
                }
            }
            // Second pass drops the ratio test but keeps the 1000 limit. On the 480x800 example,
            // landscape sizes all fail the 0.6 ratio; here 1280x960 (height off by 640) beats
            // 640x480 (off by 1120), and 2048x1536 stays excluded.
            if (optimalSize == null) {
                double minAnyRatioDiff = Double.MAX_VALUE;
                for (Camera.Size size : (List<Camera.Size>) sizes) {
                    if (Math.abs(size.height - targetHeight) < minAnyRatioDiff
                            && (size.height <= 1000 || size.width <= 1000)) {
                        minAnyRatioDiff = Math.abs(size.height - targetHeight);
                        optimalSize = size;
                    }
                }
            }
            // The last pass accepts any size, so a non-empty list always yields a size here.
            if (optimalSize == null) {
                double minAnySizeDiff = Double.MAX_VALUE;
                for (Camera.Size size : (List<Camera.Size>) sizes) {
                    if (Math.abs(size.height - targetHeight) < minAnySizeDiff) {
                        minAnySizeDiff = Math.abs(size.height - targetHeight);
                        optimalSize = size;
                    }
                }
            }
            return optimalSize;
        }
        // A null list returns null, so callers must handle a null size.
        return null;
    }

    /**
     * Finishes with result code -1, which is Activity.RESULT_OK, passing photoUri as the intent
     * data; that value may be Uri.EMPTY or null.
     */
    final void returnPhoto() {
        Intent intent = new Intent();
        intent.setData(this.photoUri);
        setResult(-1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 31 is handled; any other result reaches only
        // the super call.
        if (resultCode == -1 && requestCode == 31) {
            if (data != null) {
                this.photoUri = data.getData();
            } else {
                // A missing result intent leaves photoUri null, and returnPhoto passes that on as
                // null data.
                this.photoUri = null;
            }
            returnPhoto();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the preview fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.take_photo_view);
        this.preview = (SurfaceView) findViewById(R.id.surface);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.shutterButton = (ImageButton) findViewById(R.id.button1);
        this.confirmButton = (ImageButton) findViewById(R.id.button2);
        this.closeButton.setOnClickListener(new TakePhotoCloseClickListener(this));
        this.shutterButton.setOnClickListener(new TakePhotoShootClickListener(this));
        this.confirmButton.setOnClickListener(new TakePhotoAlbumClickListener(this));
        SurfaceHolder holder = this.preview.getHolder();
        // Older Android versions require push buffers for a camera preview surface.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The holder reports surface lifecycle events to TakePhotoSurfaceCallback, which receives
        // this activity.
        holder.addCallback(new TakePhotoSurfaceCallback(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 1 is the "processing image" progress dialog; any other id falls back to the
        // default.
        switch (id) {
            case 1:
                return DialogFactory.createProgressDialog(this, getString(R.string.processing_image), null);
            default:
                return super.onCreateDialog(id);
        }
    }
}
