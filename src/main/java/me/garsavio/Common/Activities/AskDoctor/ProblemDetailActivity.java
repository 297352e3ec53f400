/*
 * Abstract base for a problem's conversation screen; subclasses supply the layout, the bottom view
 * and the collect state. handleIntent reads the problem id and status from the extras,
 * buildRequest reloads the whole conversation, and applyProblemDetail copies the response fields
 * and fills the PostListAdapter with one group per non-empty record. Taps reach onContentItemClick
 * through ItemClickListener, which opens photos or plays audio; missing audio is fetched by
 * AudioDownloadRunnable and its result arrives through downloadHandler. Links in posts go to
 * LinkClickHandler, which builds requests with createExplanationRequest.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.GarsavioYunqi.cache.TimeFormatter;
import me.garsavio.GarsavioYunqi.chat.ChatRecord;
import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.GarsavioYunqi.dialog.AudioPlayerDialog;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.download.HttpDownloader;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.api.CheckupRequest;
import me.garsavio.GarsavioYunqi.api.DiseaseDetailRequest;
import me.garsavio.GarsavioYunqi.api.DiseaseRequest;
import me.garsavio.GarsavioYunqi.api.DrugDetailRequest;
import me.garsavio.GarsavioYunqi.api.ProblemDetailResponse;
import me.garsavio.GarsavioYunqi.api.RefreshProblemRequest;
import me.garsavio.Common.clinic.PostListAdapter;
import me.garsavio.Common.handler.WeakContextHandler;
import me.garsavio.Common.span.LinkClickListener;
import me.garsavio.YunqiApp.R;

public abstract class ProblemDetailActivity extends RefreshableNLoadMoreListActivity 
{
	/**
	 * Created lazily by getDownloader on first use.
	 */
	HttpDownloader requestManager;
	/**
	 * Dimming layer made visible when the content popup opens. It is looked up in onCreate, so it
	 * is null before that.
	 */
	View pupBackgroundView;
	private AdapterView.OnItemLongClickListener longClickListener = new ProblemDetailItemLongClickListener(this);


	protected String problemId;
    protected int categoryId;
    protected boolean anonymous;
    protected int problemStatus;
    protected String problemSubtitle;

    String imageUrl = null;
    
	/**
	 * Opens the audio player on a path from onContentItemClick or on the downloaded path carried
	 * by handler message 1.
	 */
	void showPopup(final String url) {
		new AudioPlayerDialog(this, url).show();
	}
	void showProblemContentPopup(String title, String alias, String subTitle, String content)
	{	this.pupBackgroundView.setVisibility(View.VISIBLE);
		Dialog dialog = new Dialog(this, R.style.PupTopScreenDialog);
		dialog.setContentView(R.layout.ask_doc_problem_content_pup_top);
		Window window = dialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.TOP);
		window.setWindowAnimations(R.style.dialogWindowTopAnim);
		TextView titleView = (TextView)dialog.findViewById(R.id.ask_doc_problem_content_pup_top_title_textView);
		TextView aliasView = (TextView)dialog.findViewById(R.id.ask_doc_problem_content_pup_top_alias_textView);
		TextView subTitleView = (TextView)dialog.findViewById(R.id.ask_doc_problem_content_pup_top_subTitle_textView);
		TextView contentView = (TextView)dialog.findViewById(R.id.ask_doc_problem_content_pup_top_content_textView);
		View arrowLayout = dialog.findViewById(R.id.ask_doc_problem_content_pup_top_arrow_layout);
		View bkgLayout = dialog.findViewById(R.id.ask_doc_problem_content_pup_top_bkg_layout);
		// Cancelling, whether by the back key or a tap on the background, runs
		// ProblemDetailCancelHider. The close button goes through DialogDismissListener instead.
		dialog.setOnCancelListener(new ProblemDetailCancelHider(this));
		dialog.findViewById(R.id.ask_doc_problem_content_pup_top_close_imageView)
			.setOnClickListener(new DialogDismissListener(this, dialog));
		bkgLayout.setOnClickListener(new DialogCancelListener(this, dialog));
		TextView[] views = {titleView, aliasView, subTitleView, contentView};
		String[] texts = {title, alias, subTitle, content};
		// Views and texts are paired by index. An empty or null text hides its view, so any of the
		// four may be missing.
		for(int index = 0; index < 4; index++)
		{	if(TextUtils.isEmpty(texts[index]))
				views[index].setVisibility(View.GONE);
			else
			{	views[index].setVisibility(View.VISIBLE);
				views[index].setText(texts[index]);
			}
		}
		// the arrow has no link target, so it stays hidden
		if(TextUtils.isEmpty(null))
			arrowLayout.setVisibility(View.GONE);
		else
			arrowLayout.setOnClickListener(new ArrowClickListener(this));
		dialog.show();
	}
	/**
	 * Returns the single HttpDownloader kept for this activity and creates it on the first call.
	 * AudioDownloadRunnable calls it from its background thread.
	 */
	HttpDownloader getDownloader() {
		if(this.requestManager == null){
			this.requestManager = new HttpDownloader();
		}
		
		return this.requestManager;
	}
    private LinkClickListener linkClickHandler = new LinkClickHandler(this);
    /**
     * Builds the cache path from the cache directory and ApiConfig.toFileSuffix of the url.
     * onContentItemClick computes the path the same way to check for an earlier download and to
     * choose where a new one is written.
     */
    private static String getLocalPath(String audioUrl) {
		String fileName = ApiConfig.toFileSuffix(audioUrl);
		StringBuilder path = new StringBuilder();
		path.append(FilePaths.getCacheDir()).append(fileName);

		return path.toString();
	}

    /**
     * Built with this activity as both owner and context. It receives messages 1 and 2 from
     * AudioDownloadRunnable.
     */
    protected WeakContextHandler downloadHandler =
    		new DownloadResultHandler(this, this);

	@Override
	protected final Request buildRequest(final int pageIndex) 
	{	return new RefreshProblemRequest(problemId, new ProblemDetailLoadCallback(this));
	}

	@Override
	protected int getLayoutId()
	{	return 0;
	}

    /**
     * Maps a link type to a request: "0" to a disease request, "2" to a drug request, "3" to a
     * checkup request, and anything else to a disease-detail request with the id parsed as an
     * integer. A non-numeric id in that last case throws NumberFormatException. Each branch logs a
     * ClickExplanation event with a type label and the keyword, and all requests share one
     * ProblemDetailInfoCallback.
     */
    protected final Request createExplanationRequest(String type, String targetId, String keyword) {
    	ProblemDetailInfoCallback callback = new ProblemDetailInfoCallback(this);
		Request request = null;
		
		if(type.equals("0")) {			
			HashMap<String,String> eventMap = new HashMap<String,String>();
			eventMap.put("type", "diseaseDetail");
			eventMap.put("name", keyword);
			FlurryAgent.logEvent("ClickExplanation",eventMap);
			
			request = new DiseaseRequest(targetId, callback);
		}
		else if(type.equals("2")){
			HashMap<String,String> eventMap = new HashMap<String,String>();
			eventMap.put("type", "drugDetail");
			eventMap.put("name", keyword);
			FlurryAgent.logEvent("ClickExplanation",eventMap);
			
			request = new DrugDetailRequest(targetId, callback);
		}
		else if(type.equals("3")){
			HashMap<String,String> eventMap = new HashMap<String,String>();
			eventMap.put("type", "checkup");
			eventMap.put("name", keyword);
			FlurryAgent.logEvent("ClickExplanation",eventMap);
			
			request = new CheckupRequest(targetId, callback);
		}
		else{
			// From LinkClickHandler only type "7" reaches this branch, and it is logged with the
			// same diseaseDetail label as type "0".
			HashMap<String,String> eventMap = new HashMap<String,String>();
			eventMap.put("type", "diseaseDetail");
			eventMap.put("name", keyword);
			FlurryAgent.logEvent("ClickExplanation",eventMap);
			
			request = new DiseaseDetailRequest(Integer.parseInt(targetId), callback);
		}
 	   	return request;
     }
    @Override
    protected void handleIntent(Intent intent)
    {	Bundle savedState = intent.getExtras();
		if(savedState != null)
		{	if(savedState.containsKey("a1"))
				problemId	= savedState.getString("a1");
			else
				problemId	= "-1";

			if(savedState.containsKey("a2"))
				problemStatus	= Integer.valueOf(savedState.getString("a2"));
			else
				problemStatus	= 0;
		}
    }
    protected void applyProblemDetail(ProblemDetailResponse response){
    	// The cast relies on createAdapter, which is final here and returns a PostListAdapter.
    	PostListAdapter postAdapter = (PostListAdapter)this.adapter;
        this.problemId = response.problemId;
        this.categoryId = response.categoryId;
        this.anonymous = response.anonymous;
        this.problemSubtitle = response.problemSubtitle;
        this.problemStatus = response.problemStatus;
        

		// Each record becomes one group headed by its creation time in relative form. Records with
		// no messages are skipped, so no empty header appears.
		for(int index = 0; index < response.records.size(); index++)
		{	ChatRecord rec = response.records.get(index);
			List<Message2> messages = rec.getItems();
			if (messages.size() > 0) {
				postAdapter.addGroup(TimeFormatter.formatRelativeTime(this, rec.getCreatedAt()), messages);
			}
		}
		postAdapter.setPortraitUrl(this.problemSubtitle);
		postAdapter.setDoctorName(response.doctorName);
		postAdapter.setDoctorTitle(response.doctorTitle);
		// the portrait tap opens the doctor behind this link, as AskDoctorProblemActivity does
		postAdapter.setShareUrl(response.doctorLink);
    }
    @Override
	protected final ClinicBaseAdapter createAdapter() {
		PostListAdapter adapter = new PostListAdapter(this);
        adapter.setCallback(this.linkClickHandler);

        return adapter;
	}

	@Override
	protected final AdapterView.OnItemClickListener getItemClickListener() {
		return new ItemClickListener(this);
	}
	protected final void onContentItemClick(Message2 message)
	{	if((message.getSender() == 119) || (message.getKind() == 49))
			return;
		
		if(message.getKind() == 67){
			// Inline messages hold a server path, converted with ApiConfig.toMediaPath; other
			// messages hold a local file.
			if(message.isInline()){
				ActivityNavigator.startViewRemotePhoto(this, ApiConfig.toMediaPath(message.getFile()));
			}
			else{
				ActivityNavigator.startViewLocalPhoto(this, message.getFile());
			}
		}
		else if(message.getKind() == 119)
		{	String audioFilePath = message.getFile();
			if(message.isInline())
			{	audioFilePath = ProblemDetailActivity.getLocalPath(audioFilePath);	
				File json = new File(audioFilePath);
				if(!json.exists())
				{	String audioUrl = message.getFile();
					String localPath = ProblemDetailActivity.getLocalPath(audioUrl);
					new Thread(new AudioDownloadRunnable(this, audioUrl, localPath)).start();
					return;
				}
			}
			
			this.showPopup(audioFilePath);
		}
	}
    /**
     * Empty hook here; OthersProblemDetailActivity overrides it to update the collect button.
     */
    protected void onCollectStateChanged()
    {
    	
    }
    
    protected abstract void showBottomView();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);

		// Load-more is off because buildRequest always fetches the whole conversation.
		this.pullToRefreshList.getListView().setLoadMoreEnabled(false);
		this.pullToRefreshList.getListView().setOnItemLongClickListener(this.longClickListener);
    	this.pupBackgroundView = this.findViewById(R.id.ask_doc_problem_content_pup_top_view_bkg);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;

    	// Id 71 is the loading dialog that LinkClickHandler shows while an explanation loads, and
    	// ProblemDetailCancelListener handles its cancel. Id 77 offers copy options, and other ids
    	// go to the base class.
    	if(id == 71) {

    		dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.loading), new ProblemDetailCancelListener(this));
    	} else if(id == 77){
			dialog = new AlertDialog.Builder(this)
			 	.setItems(R.array.copy, new ProblemDetailCopyListener(this))
				.setTitle(this.getString(R.string.copy_hint))
				.create();
    	} else {
    		dialog = super.onCreateDialog(id);
    	}

    	return dialog;
    }
}
