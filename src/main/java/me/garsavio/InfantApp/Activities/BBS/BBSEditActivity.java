/*
 * Provides the screen for writing a new circle thread or a reply. It has a title, a body and up to
 * three attached images. Images come from the gallery (request code 31) or the camera (request
 * code 43). Each result becomes a file path that is appended to imagePaths, and refreshImageViews
 * redraws the three thumbnails from that list. The package's listeners share this activity's
 * fields: the delete listener removes paths, the image-source listener sets imageUri before
 * starting the camera, and the publish listener reads the two edits, imagePaths, postId and
 * replyId.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.GarsavioYunqi.cache.ImageResizer;
import me.garsavio.YunqiApp.R;

public class BBSEditActivity extends CYDoctorActivity
{

    /**
     * Starts with no images and no reply id, post id or thread title; onCreate may fill the last
     * three from the launching intent's extras. One long-click listener instance serves all three
     * thumbnails.
     */
    public BBSEditActivity()
    {
        imagePaths = new ArrayList();
        replyId = null;
        postId = null;
        threadTitle = null;
        imageLongClickListener = new ImageLongClickListener(this);
    }

    private void addImage(Uri uri)
    {
        String s = uri.getPath();
        if(uri.toString().startsWith("content://"))
            s = queryImagePath(uri);
        if(s == null)
        {
            Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
            return;
        } else
        {
            imagePaths.add(s);
            refreshImageViews();
            return;
        }
    }

    // resolves a content:// uri to a file path through the media store
    private String queryImagePath(Uri uri)
    {
        String s = null;
        try
        {
            Cursor cursor = managedQuery(uri, new String[] {
                "_data"
            }, null, null, null);
            // A null cursor, an empty cursor or any exception during the query all leave s null,
            // which addImage reports as a failure.
            s = cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        }
        catch(Exception exception) { }
        return s;
    }

    /**
     * Shows one thumbnail per stored path, in list order, each scaled by ImageResizer.resize with
     * the argument 100, and hides the remaining slots. With two paths, slots 1 and 2 show images,
     * slot 3 is hidden and the add button stays visible. With three paths the add button is
     * hidden, so it cannot offer a fourth image.
     */
    final void refreshImageViews()
    {
        ImageView imageViews[] = (new ImageView[] {
            image1View, image2View, image3View
        });
        int i;
        for(i = 0; i < imagePaths.size(); i++)
        {
            imageViews[i].setVisibility(View.VISIBLE);
            imageViews[i].setImageBitmap(ImageResizer.resize((String)imagePaths.get(i), 100));
        }
        for(; i < imageViews.length; i++)
            imageViews[i].setVisibility(View.GONE);
        if(imagePaths.size() == imageViews.length)
            addImageButton.setVisibility(View.GONE);
        else
            addImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected final boolean requiresLogin()
    {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // 31 is the request code passed to pickImage, and 43 is the code takePhoto uses.
        if(resultCode == RESULT_OK && requestCode == 31)
        {
            Uri uri = intent.getData();
            // An absent or empty uri from the gallery is reported as a failure instead of being
            // added.
            if(uri != null && !uri.equals(Uri.EMPTY))
                addImage(uri);
            else
                Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
        } else
        if(resultCode == -1 && requestCode == 43)
        {
            // The -1 in the test above is the value of RESULT_OK, so this branch also needs a
            // successful result. The intent may be null here, unlike in the gallery branch.
            Uri uri = null;
            if(intent != null)
                uri = intent.getData();
            // some camera apps return no data, fall back to the requested output uri
            if(uri == null)
                uri = imageUri;
            boolean added = false;
            if(uri != null && !Uri.EMPTY.equals(uri))
            {
                try
                {
                    // The camera output is read through uri.getPath() as a plain file. It is
                    // copied into a new file from FilePaths.newImageFile, and that copy's path is
                    // added.
                    File file = new File(uri.getPath());
                    File file1 = FilePaths.newImageFile();
                    FilePaths.copyFile(file, file1);
                    // Uri.parse of a bare absolute path has no scheme, so addImage keeps its
                    // getPath() result instead of querying the media store.
                    addImage(Uri.parse(file1.getAbsolutePath()));
                    added = true;
                }
                catch(IOException ioexception) { }
            }
            // A failed copy throws IOException before added is set, so the failure toast appears
            // once, just as for a missing uri.
            if(!added)
                Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
        }
        // The base class still receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.yuer_view_bbs_edit);
        titleBar.setTitle("\u5708\u5B50");
        titleBar.setRightButton("\u53D1\u5E03", new PublishClickListener(this));
        titleBar.setRightButtonVisibility(View.VISIBLE);
        hintText = (TextView)findViewById(R.id.hint);
        titleEdit = (EditText)findViewById(R.id.title_edit);
        contentEdit = (EditText)findViewById(R.id.content_edit);
        image1View = (ImageView)findViewById(R.id.image_1);
        image2View = (ImageView)findViewById(R.id.image_2);
        image3View = (ImageView)findViewById(R.id.image_3);
        addImageButton = (TextView)findViewById(R.id.add_image);
        image1View.setOnLongClickListener(imageLongClickListener);
        image2View.setOnLongClickListener(imageLongClickListener);
        image3View.setOnLongClickListener(imageLongClickListener);
        contentEdit.setOnFocusChangeListener(new ContentFocusListener(this));
        addImageButton.setOnClickListener(new AddImageClickListener(this));
        // The parameter is reused to hold the intent extras; the saved state is not read after
        // super.onCreate.
        bundle = getIntent().getExtras();
        if(bundle != null)
        {
            replyId = bundle.getString("reply_id");
            postId = bundle.getString("post_id");
            threadTitle = bundle.getString("title");
        }
        // A non-empty thread title marks the screen as a reply. The title field gets a fixed
        // prefix followed by the thread title and is locked so it cannot be edited.
        if(!TextUtils.isEmpty(threadTitle))
        {
            titleEdit.setText((new StringBuilder("\u56DE\u590D\uFF1A")).append(threadTitle).toString());
            titleEdit.setEnabled(false);
            titleEdit.setClickable(false);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // The base class gets the first chance to build the dialog. Only id 153, requested by the
        // add-image listener, builds the camera-or-gallery chooser here, and any other id it does
        // not handle yields null.
        Dialog dialog = super.onCreateDialog(id);
        if(dialog == null)
            if(id == 153)
                dialog = (new AlertDialog.Builder(this)).setTitle("\u8bf7\u9009\u62e9\u56fe\u7247\u6765\u6e90").setItems(getResources().getStringArray(R.array.image_select_items), new ImageSourceClickListener(this)).setCancelable(true).create();
            else
                dialog = null;
        return dialog;
    }

    EditText titleEdit;
    EditText contentEdit;
    TextView hintText;
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;
    private TextView addImageButton;
    /**
     * Output uri for the pending camera capture. It is set by the image-source listener before the
     * camera starts and used when the camera returns no data.
     */
    Uri imageUri;
    private View.OnLongClickListener imageLongClickListener;
    /**
     * File paths of the attached images, in thumbnail order; index i is thumbnail slot i, and the
     * size decides how many thumbnails show.
     */
    ArrayList imagePaths;
    /**
     * Ids from the launching extras, passed on to the sender service; either may be null.
     */
    String replyId;
    String postId;
    private String threadTitle;
}
