/*
 * Builds and shows a question to a doctor: new text, image and audio messages are collected in the
 * unsent list held by problemListAdapter, saved after each change as a JSON draft file named by
 * problemId or "new", and then sent. submitProblem uploads pending media, checks the text length,
 * and then either opens the commit dialog for a question not yet created or sends a
 * SubmitAppendRequest for an existing one; buildRequest builds the CreateProblemRequest. An
 * existing question is fetched with RefreshProblemRequest, and applyProblemDetail merges its
 * server records with the unsent messages before refreshList picks the guide adapter or the
 * message adapter. The flags isUploading and isCommitting pair with progress dialogs 7 and 8. The
 * static helpers take the activity as an argument, so the listener and callback objects created
 * here can drive it.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CaptureBackKeyEditText;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.AskDoctorGuideAdapter;
import me.garsavio.GarsavioYunqi.adapter.PatientInfoDialogAdapter;
import me.garsavio.GarsavioYunqi.adapter.ProblemAdapter;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter2;
import me.garsavio.GarsavioYunqi.chat.ChatListener;
import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.GarsavioYunqi.chat.ChatRecord;
import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;
import me.garsavio.GarsavioYunqi.data.DefaultClinics;
import me.garsavio.GarsavioYunqi.dialog.AudioPlayerDialog;
import me.garsavio.GarsavioYunqi.dialog.ImagePickerDialog;
import me.garsavio.GarsavioYunqi.download.FileUploader;
import me.garsavio.GarsavioYunqi.download.HttpDownloader;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.api.CreateProblemRequest;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.ProblemDetailResponse;
import me.garsavio.GarsavioYunqi.api.RefreshProblemRequest;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.api.SubmitAppendRequest;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.api.SurveyRequest;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.cache.TimeFormatter;
import me.garsavio.Common.cache.Patient;
import me.garsavio.YunqiApp.R;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one question. onCreate reads the intent extras and then takes one of two paths: a new
 * or quick-pass question starts on the guide list and restores its draft, while an existing
 * question hides every bottom panel and loads its details from the server.
 */
public class AskDoctorProblemActivity extends CYDoctorNetworkActivity {

	/**
	 * The seven bottom views are shown and hidden as a set by updateBottomLayout and
	 * hideAllPanels; their visibility decides what the user can do with the question.
	 */
	protected View arrowView, editPanelFake, editPanel, closedPanel,
			assessPanel, bottomBar, askPayView;
	protected PullToRefreshListView listView;
	protected AskDoctorGuideAdapter guideAdapter;
	protected ProblemListAdapter2 problemListAdapter;
	protected ProblemAdapter problemAdapter;
	private EditText fakeEdit;
	private View addImageButton, addAudioButton, finishEditButton;
	private String customDisclaimer, symptomDesc, orderPhone, doctorName,
			doctorLink, doctorPortrait;
	Dialog commitDialog;
	private Patient currentPatient;
	/**
	 * Static, so its value carries across instances. Each message built here takes the current
	 * value and then increments it, and loadDraft also increments it once per draft entry.
	 */
	static int mediaSeq = 0;
	final FileUploader fileUploader = new FileUploader();
	final HttpDownloader httpDownloader = new HttpDownloader();

	/**
	 * A null or empty id means the question has not been created on the server yet. Drafts are
	 * then stored under the name "new", and submitProblem opens the commit dialog instead of
	 * appending.
	 */
	protected String problemId = null;
	/**
	 * problemStatus 6 and 4 select the closed and assess panels in updateBottomLayout. clinicId is
	 * -1 when the intent carries no clinic, and that value chooses the welcome pay screen and the
	 * general symptom hint.
	 */
	protected int problemStatus = 0, clinicId;
	protected boolean quickPass = false, isNew = false, isQuota = false,
			isEditable = true;
	private boolean freeKey;
	private boolean isWelcome = false, isClinicOrder = false,
			isChoosedDoc = false, isAskViaPhone = false,
			useCustomDisclaimer = false;
	protected int price = 0;// 价格
	/**
	 * Each flag guards its progress dialog (8 for committing, 7 for uploading), so showDialog runs
	 * only once per attempt and the matching dismiss runs only when the flag was set.
	 */
	boolean isCommitting = false;
	boolean isUploading = false;
	protected boolean showSurvey = false;
	/**
	 * The default "n" goes to the response screen in startPaidResponse; a paid "g" or "q" goes to
	 * the pay-type screen instead.
	 */
	String mediaKey, askType = "n";
	CaptureBackKeyEditText inputEdit;
	private View surveyArea;
	boolean commitDialogShown = false;
	protected String paidSource = "PayFromProblem";
	/**
	 * Assigned only when buildRequest runs without a problemId; when an id exists, buildRequest
	 * reuses whatever this field last held.
	 */
	private ArrayList problems;
	ArrayList patientProfiles = null;
	TextView patientInfoText;
	Dialog patientProfileDialog;
	protected RelativeLayout noPatientProfileLayout, patientProfileInfoLayout;
	private String collectMessage;
	/**
	 * Shown in dialog 6 and, when above zero, reported and then reset when a screen started with
	 * request code 105 returns.
	 */
	int uploadFailCount = 0;
	protected SurveyInfo surveyInfo;
	protected int surveyType;

	protected ChatListener chatListener = new ProblemChatListener(this);
	Handler handler = new ProblemHandler(this);
	protected RequestCallback requestCallback = new CreateProblemCallback(this);
	RequestCallback appendCallback = new AppendProblemCallback(this);

	/**
	 * The local path is the media directory followed by the file name that ApiConfig.toFileSuffix
	 * derives from the remote url.
	 */
	static String getLocalMediaPath(String url) {
		String fileName = ApiConfig.toFileSuffix(url);
		return FilePaths.getMediaDir() + fileName;
	}

	private void addMediaFromUri(Uri uri) {
		String file = uri.getPath();
		if (uri.toString().startsWith("content://")) {
			Cursor cursor = managedQuery(uri, new String[] { "_data" }, null,
					null, null);
			if (cursor != null) {
				try {
					int column_index = cursor
							.getColumnIndexOrThrow("_data");
					if (cursor.moveToFirst()) {
						file = cursor.getString(column_index);
					}
				} catch (IllegalArgumentException e) {

				}
			}
		}
		loadDraft();
		OutgoingMessage message = OutgoingMessage.newImage(mediaKey, file, mediaSeq);
		mediaSeq++;
		problemListAdapter.addProblem(message);
		refreshList();
		saveDraft();
	}

	static void playAudioFile(AskDoctorProblemActivity activity, String file) {
		new AudioPlayerDialog(activity, file).show();
	}

	/**
	 * The first profile is shown and stored as the current patient profile. A null or empty result
	 * is replaced by an empty list, so showPatientProfileDialog always receives a non-null list,
	 * and the "no profile" layout is shown instead.
	 */
	static void onPatientProfilesLoaded(AskDoctorProblemActivity activity,
			ArrayList profiles) {
		activity.noPatientProfileLayout.setVisibility(View.GONE);
		activity.patientProfiles = profiles;
		if (activity.patientProfiles != null
				&& activity.patientProfiles.size() > 0) {
			activity.patientProfileInfoLayout.setVisibility(View.VISIBLE);
			Patient patient = (Patient) activity.patientProfiles.get(0);
			activity.patientInfoText.setText(patient.name + ",  "
					+ patient.sex + ",  " + patient.age);
			PreferenceStore.getInstance(activity).savePatientProfile(patient);
		} else {
			activity.patientProfiles = new ArrayList();
			activity.noPatientProfileLayout.setVisibility(View.VISIBLE);
		}
	}

	static void onPatientProfileSelected(AskDoctorProblemActivity activity,
			Patient patient) {
		activity.noPatientProfileLayout.setVisibility(View.GONE);
		activity.patientProfileInfoLayout.setVisibility(View.VISIBLE);
		activity.patientInfoText.setText(patient.name + ",  "
				+ patient.sex + ",  " + patient.age);
	}

	/**
	 * Builds the three-way commit choice (free, chosen doctor, quick doctor), each option with its
	 * own listener. commitDialogShown is set before the dialog shows and is cleared only through
	 * the cancel listener, via onCommitDialogCanceled.
	 */
	private void showCommitDialog() {
		commitDialog = new Dialog(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View commitView = inflater.inflate(
				R.layout.new_commit_dialog_view, null);

		LinearLayout footerLl1 = (LinearLayout) commitView
				.findViewById(R.id.commit_free);
		footerLl1.setOnClickListener(new CommitFreeClickListener(this));

		RelativeLayout footerRl1 = (RelativeLayout) commitView
				.findViewById(R.id.commit_good_doc);
		footerRl1.setOnClickListener(new CommitGoodDoctorClickListener(this));

		RelativeLayout footerRl2 = (RelativeLayout) commitView
				.findViewById(R.id.commit_quick_doc);
		footerRl2.setOnClickListener(new CommitQuickDoctorClickListener(this));

		commitDialog.setContentView(commitView);
		Window dialogWindow = commitDialog.getWindow();

		// The transparent background lets the inflated layout draw its own shape. The layout
		// params are read and written back unchanged after the gravity is set to center.
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		commitDialogShown = true;
		commitDialog.show();

		commitDialog.setOnCancelListener(new CommitDialogCancelListener(this));
	}

	// 有文字，或有已上传的图片/录音时才可提交（49: 文字）
	private boolean hasSubmittableContent() {
		// Stops at the first message that qualifies. For example, with [image whose label is
		// empty, text], the image fails both tests and the text sets found to true. A label equal
		// to the literal string "null" counts as not uploaded.
		boolean found = false;
		ArrayList messages = problemListAdapter.getProblems();
		for (int i = 0; i < messages.size(); i++) {
			OutgoingMessage msg = (OutgoingMessage) messages.get(i);
			if (msg.getKind() == 49) {
				found = true;
				break;
			}
			if (!TextUtils.isEmpty(msg.getLabel())
					&& !msg.getLabel().equals("null")) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Turns a literal "null" label on an image or audio message into a real null.
	 * TextUtils.isEmpty then treats it as not uploaded, so submitProblem uploads that media again
	 * instead of treating it as done.
	 */
	static void clearNullRemoteUris(AskDoctorProblemActivity activity) {
		for (int i = 0; i < activity.problemListAdapter.getProblems().size(); i++) {
			OutgoingMessage msg = (OutgoingMessage) activity.problemListAdapter
					.getProblems().get(i);
			if (msg.getKind() != 49 && "null".equals(msg.getLabel())) {
				msg.setLabel(null);
			}
		}
	}

	/**
	 * The messages were sent with the problem, so they leave the list of unsent ones.
	 */
	static void clearSentMessages(AskDoctorProblemActivity activity) {
		// Always removes index 0. This ends only because removeProblem shrinks the same list that
		// getProblems returned, and every message leaves that list.
		ArrayList messages = activity.problemListAdapter.getProblems();
		while (messages.size() > 0) {
			activity.problemListAdapter.removeProblem((OutgoingMessage) messages.get(0));
		}
	}

	/**
	 * Clearing the flag lets the next commit show dialog 8 again.
	 */
	static void resetCommitting(AskDoctorProblemActivity activity) {
		activity.isCommitting = false;
	}

	/**
	 * Dialog 3 is the six-button image-title chooser built in onCreateDialog.
	 */
	static void showAddImageDialog(AskDoctorProblemActivity activity) {
		activity.showDialog(3);
	}

	static void showRecorder(AskDoctorProblemActivity activity) {
		// The recorder is only offered while external storage is mounted.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(activity, R.string.no_storage_hint, Toast.LENGTH_LONG).show();
		} else {
			// Shows dialog 2, which onCreateDialog builds once and the activity then reuses.
			activity.showDialog(2);
		}
	}

	/**
	 * A non-empty input becomes a new text message, which is saved to the draft. Every time, the
	 * keyboard is hidden, the input is cleared, and the fake one-line panel replaces the real edit
	 * panel. The list then scrolls to its last row, and the right title button is shown if
	 * anything is left unsent.
	 */
	static void finishEditing(AskDoctorProblemActivity activity) {
		String text = activity.inputEdit.getText().toString();
		if (text != null && text.length() > 0) {
			OutgoingMessage msg = OutgoingMessage.newText(text, mediaSeq);
			mediaSeq++;
			activity.problemListAdapter.addProblem(msg);
			activity.refreshList();
			activity.saveDraft();
		}

		InputMethodManager manager = (InputMethodManager) activity.inputEdit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);

		activity.inputEdit.setText("");
		activity.inputEdit.clearFocus();
		activity.editPanelFake.setVisibility(View.VISIBLE);
		activity.editPanel.setVisibility(View.GONE);
		((BaseAdapter) activity.listView.getListView().getAdapter())
				.notifyDataSetChanged();
		activity.listView.getListView().setSelection(
				activity.problemListAdapter.getCount() - 1);
		if (activity.problemListAdapter.getProblems().size() != 0) {
			activity.titleBar.setRightButtonVisibility(View.VISIBLE);
		}
	}

	/**
	 * The profile picker is pinned near the top, 25 px down, at 95% of the display width: a 720 px
	 * wide display gives a dialog 684 px wide. The profile list is shared with the item-click
	 * listener so a tap can look up the chosen entry.
	 */
	static void showPatientProfileDialog(AskDoctorProblemActivity activity) {
		activity.patientProfileDialog = new Dialog(activity);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.patient_profile_dialog_view, null);
		ArrayList profiles = activity.patientProfiles;
		ListView profileList = (ListView) view.findViewById(R.id.list_view);
		profileList.setAdapter(new PatientInfoDialogAdapter(activity, profiles));
		profileList.setOnItemClickListener(new DoctorPickItemClickListener(
				activity, profiles));
		activity.patientProfileDialog.setContentView(view);
		Window dialogWindow = activity.patientProfileDialog.getWindow();
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		dialogWindow.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 25;
		lp.width = (int) (activity.getWindowManager().getDefaultDisplay()
				.getWidth() * 0.95);
		dialogWindow.setAttributes(lp);
		activity.patientProfileDialog.show();
	}

	/**
	 * Used for existing questions, so no panel shows until updateBottomLayout runs with the loaded
	 * status.
	 */
	private void hideAllPanels() {
		bottomBar.setVisibility(View.GONE);
		closedPanel.setVisibility(View.GONE);
		editPanelFake.setVisibility(View.GONE);
		editPanel.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);
		assessPanel.setVisibility(View.GONE);
		askPayView.setVisibility(View.GONE);
	}

	/**
	 * Reads "symptom_desc_info" from the cached daily JSON and URL-decodes it. If the key is
	 * missing, the JSONException yields an empty string, and onCreate then keeps the layout's own
	 * hint.
	 */
	private String loadSymptomDesc() {
		String questionString;
		try {
			DailyRequestManager.getInstance(this);
			questionString = URLDecoder.decode(DailyRequestManager.loadCachedDaily()
					.getString("symptom_desc_info"));
		} catch (JSONException e) {
			e.printStackTrace();
			questionString = "";
		}

		return questionString;
	}

	static boolean canSubmit(AskDoctorProblemActivity activity) {
		return activity.hasSubmittableContent();
	}

	/**
	 * Builds one ClinicInfo per entry of "clinic_list", URL-decoding every text field. If any
	 * entry lacks one of the five keys, the list built so far is discarded and
	 * DefaultClinics.getClinicList() is returned instead.
	 */
	private ArrayList loadClinicList() {
		ArrayList clinicInfos = new ArrayList();
		try {
			DailyRequestManager.getInstance(this);
			JSONArray clinicInfoArray = DailyRequestManager.loadCachedDaily().getJSONArray(
					"clinic_list");
			for (int i = 0; i < clinicInfoArray.length(); i++) {
				JSONObject clinicInfo = clinicInfoArray.getJSONObject(i);
				ClinicInfo newInfo = new ClinicInfo();
				newInfo.clinicNo = clinicInfo.getInt("clinic_no");
				newInfo.clinicName = URLDecoder.decode(clinicInfo.getString("clinic_name"));
				newInfo.freeQuotaInfo = URLDecoder.decode(clinicInfo.getString("clinic_free_quota_info"));
				newInfo.askWelcomeInfo = URLDecoder.decode(clinicInfo.getString("ask_welcome_info"));
				newInfo.symptomDescInfo = URLDecoder.decode(clinicInfo.getString("symptom_desc_info"));
				clinicInfos.add(newInfo);
			}
			return clinicInfos;
		} catch (JSONException e) {
			e.printStackTrace();
			clinicInfos = DefaultClinics.getClinicList();
		}
		return clinicInfos;
	}

	static void onCommitDialogCanceled(AskDoctorProblemActivity activity) {
		activity.commitDialogShown = false;
	}

	/**
	 * Removes the question from the local collected set, closes progress dialog 10
	 * (Activity.dismissDialog throws IllegalArgumentException if that dialog was never shown), and
	 * sets the right button back to "收藏".
	 */
	final void cancelCollect() {
		PreferenceStore.getInstance(this).removeCollectedProblem(problemId);
		dismissDialog(10);
		Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("收藏", new ShowRetryDialogClickListener(this));
	}

	/**
	 * Mirror of cancelCollect: records the question locally, closes progress dialog 9, shows the
	 * success text from resources, and sets the button to "取消收藏".
	 */
	final void collectProblem() {

		collectMessage = getString(R.string.collect_success);
		PreferenceStore.getInstance(this).addCollectedProblem(problemId);
		dismissDialog(9);
		Toast.makeText(this, collectMessage, Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("取消收藏", new ConfirmSubmitClickListener(this));
	}

	/**
	 * An editable question hides the right button, because refreshList owns it while drafting. A
	 * closed one shows a collect toggle whose label follows the locally stored collected state.
	 */
	final void updateTitleBar() {
		if (isEditable) {
			titleBar.setRightButtonVisibility(View.INVISIBLE);
		} else {
			titleBar.setRightButtonVisibility(View.VISIBLE);

			if (PreferenceStore.getInstance(this).isProblemCollected(problemId)) {
				titleBar.setRightButton("取消收藏", new ShowSubmitDialogClickListener(this));
			} else {
				titleBar.setRightButton("收藏", new ShowRetryDialogClickListener(this));
			}
		}
	}

	/**
	 * Only one upload is started per call, and the method then returns. The length check and the
	 * send run only on a call in which every image and audio message already carries a label.
	 */
	static void submitProblem(AskDoctorProblemActivity activity) {
		if (!activity.isUploading) {
			activity.isUploading = true;
			activity.showDialog(7);
		}
		ArrayList messages = activity.problemListAdapter.getProblems();
		StringBuilder text = new StringBuilder();
		boolean hasAudio = false;
		// 49: 文字, 67: 图片, 119: 录音
		for (int i = 0; i < messages.size(); i++) {
			OutgoingMessage msg = (OutgoingMessage) messages.get(i);
			if (msg.getKind() != 119 && msg.getKind() != 67) {
				if (msg.getKind() == 49) {
					text.append(msg.getTag());
				}
			} else {
				if (msg.getKind() == 119) {
					hasAudio = true;
				}
				if (TextUtils.isEmpty(msg.getLabel())) {
					// 先上传尚未上传的图片或录音
					MediaUploadListener listener = new MediaUploadListener(activity);
					new Thread(new MediaUploadRunnable(activity, msg, listener)).start();
					return;
				}
			}
		}
		// Applies only to new questions without audio: trimmed text under 10 characters triggers
		// the alert. For example, "头痛三天了" is 5 characters and is refused, and an image-only
		// question has empty text and is refused too.
		if (activity.isNew && !hasAudio && text.toString().trim().length() < 10) {
			try {
				// The catch covers the case where dialog 7 was not shown in this call.
				activity.dismissDialog(7);
			} catch (IllegalArgumentException e) {
			}
			new AlertDialog.Builder(activity)
					.setMessage("您的提问过于简略，医生可能无法给出有意义的帮助，请继续详述您的问题。")
					.setPositiveButton("确定", null).show();
		} else {
			if (activity.isUploading) {
				activity.isUploading = false;
				try {
					activity.dismissDialog(7);
				} catch (IllegalArgumentException e) {
				}
			}
			if (activity.hasSubmittableContent()) {
				String firstText = ((Message2) activity.problemListAdapter
						.getProblems().get(0)).getTag();
				((Message2) activity.problemListAdapter.getProblems().get(0))
						.setTag(firstText);
				// Without an id, the user first picks the kind of commit in the dialog. With an
				// id, the unsent messages are appended right away under dialog 8.
				if (TextUtils.isEmpty(activity.problemId)) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("from", "new");
					FlurryAgent.logEvent("ClickSubmitProblem", params);
					activity.showCommitDialog();
				} else {
					if (!activity.isCommitting) {
						activity.isCommitting = true;
						activity.showDialog(8);
					}
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("from", "append");
					FlurryAgent.logEvent("ClickSubmitProblem", params);
					// The stored patient profile goes with the append only for quick-pass or new
					// questions; otherwise null is sent.
					Patient patient = activity.quickPass || activity.isNew ? PreferenceStore
							.getInstance(activity).getPatientProfile() : null;
					activity.getScheduler().sendRequest(
							new SubmitAppendRequest(activity.problemId,
									activity.problemListAdapter.getProblems(),
									patient, activity.appendCallback));
				}
			} else {
				// With nothing submittable, progress dialog 8 is closed if it was open, and dialog
				// 6 reports the failure using uploadFailCount.
				if (activity.isCommitting) {
					try {
						activity.dismissDialog(8);
					} catch (IllegalArgumentException e) {
					}
				}
				activity.showDialog(6);
			}
		}
	}

	/**
	 * A user who is not logged in goes to registration with request code 3; onActivityResult calls
	 * goPay again when that returns OK. A logged-in user goes to the clinic pay screen when
	 * clinicId is set (not -1), and to the welcome pay screen otherwise.
	 */
	final void goPay() {
		if (SessionManager.getInstance(this).isLoggedIn()) {
			if (clinicId != -1) {
				ActivityNavigator.startAskDoctorPaidProblemClinic(
						AskDoctorProblemActivity.this, clinicId, "PayFromProblem");
			} else {
				ActivityNavigator.startAskDoctorWelcomePaid(
						AskDoctorProblemActivity.this, "PayFromProblem");
			}
		} else {
			ActivityNavigator.startRegister(AskDoctorProblemActivity.this, 3);
		}
	}

	/**
	 * Restores the draft file named by problemId, or "new" when there is none, and replaces the
	 * unsent list with its contents. The file is JSON of the form {"Array":[{TYPE, TEXT, MediaURI,
	 * RemoteURI}]}. If the file is missing, the list is left untouched and no refresh happens.
	 */
	final void loadDraft() {
		String draftId = problemId;
		if (TextUtils.isEmpty(draftId)) {
			draftId = "new";
		}
		String path = FilePaths.getDraftDir() + draftId;
		if (new File(path).exists()) {
			try {
				FileInputStream in = new FileInputStream(path);
				byte[] buf = new byte[4096];
				ByteArrayBuffer buffer = new ByteArrayBuffer(4096);
				while (true) {
					int len = in.read(buf);
					// read returns -1 at end of file; 0 also ends the loop.
					if (len <= 0) {
						break;
					}
					buffer.append(buf, 0, len);
					try {
						Thread.sleep(10);
					} catch (Exception e1) {

					}
				}
				byte[] content = buffer.toByteArray();
				try {
					// Decoded with the platform default charset, which is the same one saveDraft
					// uses for getBytes.
					JSONObject root = new JSONObject(new String(content));
					JSONArray array = root.getJSONArray("Array");
					ArrayList problems = problemListAdapter.getProblems();
					// The list is emptied before entries are re-added, so loading more than once
					// does not duplicate messages.
					while (problems.size() > 0) {
						OutgoingMessage msg = (OutgoingMessage) problems.get(0);
						problemListAdapter.removeProblem(msg);
					}
					for (int i = 0; i < array.length(); ++i) {
						JSONObject item = array.getJSONObject(i);
						OutgoingMessage msg = null;
						String text = "";
						if (item.has("TEXT")) {
							text = item.getString("TEXT");
						}

						// 49: 文字, 67: 图片, 119: 录音
						switch (item.getInt("TYPE")) {
						case 49:
							msg = OutgoingMessage.newText(text, mediaSeq);
							break;
						case 67:
							msg = OutgoingMessage.newImage(text,
									item.getString("MediaURI"), mediaSeq);
							break;
						case 119:
							msg = OutgoingMessage.newAudio(text,
									item.getString("MediaURI"), mediaSeq);
							break;
						default:
							break;
						}

						// A stored RemoteURI becomes the message label, which marks the media as
						// already uploaded, so submitProblem will not upload it again.
						if (item.has("RemoteURI")) {
							msg.setLabel(item.getString("RemoteURI"));
						}

						// Incremented for every entry, including one with an unknown TYPE, so
						// sequence numbers advance once per stored item.
						mediaSeq++;

						if (msg != null) {
							problemListAdapter.addProblem(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			((BaseAdapter) listView.getListView().getAdapter()).notifyDataSetChanged();
			refreshList();
		}
	}

	/**
	 * Deletes both the current draft and the "new" draft, then writes messages that are not done.
	 * n counts only the written items, so the array has no gaps: [done text, image] is stored as a
	 * single item at index 0.
	 */
	final void saveDraft() {
		deleteDraft();

		String draftId = problemId;
		if (TextUtils.isEmpty(draftId)) {
			draftId = "new";
		}
		String path = FilePaths.getDraftDir() + draftId;
		JSONArray array = new JSONArray();
		ArrayList problems = problemListAdapter.getProblems();
		for (int i = 0, n = 0; i < problems.size(); ++i) {
			OutgoingMessage msg = (OutgoingMessage) problems.get(i);
			if (msg.isDone()) {
				continue;
			}

			JSONObject item = new JSONObject();
			try {
				item.put("TYPE", msg.getKind());
				item.put("TEXT", msg.getTag());

				// Only images and audio store a local file. A RemoteURI is stored only for a real
				// label, so a literal "null" label is never persisted.
				if (msg.getKind() != 49) {
					item.put("MediaURI", msg.getFile());

					if (!TextUtils.isEmpty(msg.getLabel())
							&& !msg.getLabel().equals("null")) {
						item.put("RemoteURI", msg.getLabel());
					}
				}
				array.put(n++, item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JSONObject root = new JSONObject();
		try {
			root.put("Array", array);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(root.toString().getBytes());
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A logged-in user sends a FavorRequest for this single id with the value 4; otherwise the
	 * question is only collected locally.
	 */
	static void requestCollect(AskDoctorProblemActivity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			ArrayList ids = new ArrayList();
			ids.add(activity.problemId);
			activity.getScheduler().sendRequest(
					new FavorRequest(ids, 4,
							new CollectProblemCallback(activity)));
		} else {
			activity.collectProblem();
		}
	}

	/**
	 * The "new" draft is removed as well, so a draft saved before the question received its id
	 * cannot come back on a later new question.
	 */
	final void deleteDraft() {
		File file = FilePaths.getDraftFile(TextUtils.isEmpty(problemId) ? "new" : problemId);
		if (file.exists()) {
			file.delete();
		}
		file = FilePaths.getDraftFile("new");
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Same split as requestCollect: a server request when logged in, a local removal otherwise.
	 */
	static void requestCancelCollect(AskDoctorProblemActivity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			activity.getScheduler().sendRequest(
					new RemoveFavorRequest(activity.problemId, "collectProblem",
							new CancelCollectCallback(activity)));
		} else {
			activity.cancelCollect();
		}
	}

	/**
	 * Routes a created question to its next screen. When the question is not asked by phone, a
	 * paid question of type "g" or "q" opens the pay-type screen with json_info; every other case
	 * opens the response screen with the price, status and channel extras. A phone question opens
	 * the phone response screen, with "" for a missing doctor name. Every route except the
	 * pay-type screen uses request code 105, which onActivityResult handles.
	 */
	protected final void startPaidResponse(String description, int infoChannel,
			String infoChannelName, String infoChannelType,
			String exceedLimitString, boolean isFree, String id, String json_info) {

		if (!this.isAskViaPhone) {
			if (!isFree && this.askType.equals("g")) {
				ActivityNavigator
						.startAskDoctorTypePay(
								AskDoctorProblemActivity.this, this.problemId,
								this.askType, this.paidSource, id,
								this.clinicId, this.quickPass, json_info);
			} else if (!isFree && this.askType.equals("q")) {

				ActivityNavigator
						.startAskDoctorTypePay(
								AskDoctorProblemActivity.this, this.problemId,
								this.askType, this.paidSource, id,
								this.clinicId, this.quickPass, json_info);
			} else {
				String probId = this.problemId;

				int priceString = this.price;
				boolean choosed_doc = this.isChoosedDoc;
				int probStatus = this.problemStatus;

				Intent intent = new Intent(this, AskDocPaidResponseActivity.class);

				intent.putExtra("problemId", probId);
				intent.putExtra("price", priceString);
				intent.putExtra("isChoosedDoc", choosed_doc);
				intent.putExtra("status", probStatus);
				intent.putExtra("result", description);
				intent.putExtra("info_channel_id", infoChannel);
				intent.putExtra("info_channel_name", infoChannelName);
				intent.putExtra("info_channel_type", infoChannelType);
				intent.putExtra("exceed_limit_string", exceedLimitString);
				startActivityForResult(intent, 105);
			}

		} else {
			String doc_name = "", phone_num = "";

			if (this.doctorName == null) {
				doc_name = "";
			} else {
				doc_name = this.doctorName;
			}

			phone_num = this.orderPhone;

			String problemId = this.problemId;

			Intent intent = new Intent(this, AskDocViaPhoneResponseActivity.class);

			intent.putExtra("doctorName", doc_name);
			intent.putExtra("orderPhone", phone_num);
			intent.putExtra("info_channel_id", infoChannel);
			intent.putExtra("info_channel_name", infoChannelName);
			intent.putExtra("info_channel_type", infoChannelType);

			intent.putExtra("problemId", problemId);
			startActivityForResult(intent, 105);
		}

	}

	/**
	 * Copies the question fields, then rebuilds the list as server records followed by the unsent
	 * messages. Each non-empty record becomes a group labeled with its relative creation time. The
	 * survey is set up only for closed questions: type 1 when a stored survey exists, type 2
	 * otherwise. In both cases it is shown unless the store marks the current question as already
	 * surveyed.
	 */
	protected void applyProblemDetail(ProblemDetailResponse detail) {
		this.problemId = detail.problemId;
		this.problemStatus = detail.status;
		this.doctorLink = detail.doctorLink;
		this.isEditable = detail.editable;
		this.doctorPortrait = detail.doctorPortrait;
		this.clinicId = detail.clinicId;
		// The copy must be made before clear(), because clear empties the same list that
		// getProblems returned.
		ArrayList questions = new ArrayList();
		questions.addAll(this.problemListAdapter.getProblems());
		this.problemListAdapter.clear();

		for (int i = 0; i < detail.records.size(); i++) {
			ChatRecord record = (ChatRecord) detail.records.get(i);
			List messages = record.getItems();
			if (messages.size() > 0) {
				this.problemListAdapter.addGroup(TimeFormatter.formatRelativeTime(this, record.getCreatedAt()), messages);
			}
		}
		if (questions.size() > 0) {
			this.problemListAdapter.addProblems(questions);
		}

		this.problemListAdapter.setDoctorPortraitUrl(doctorPortrait);
		this.problemListAdapter.setDoctorName(detail.doctorName);
		this.problemListAdapter.setDoctorTitle(detail.doctorTitle);
		this.problemListAdapter.setDoctorLink(detail.doctorLink);
		this.problemListAdapter.setShowDisclaimer(this.isEditable);
		this.problemListAdapter.setHasTopIcon(detail.hasTopIcon);
		this.problemListAdapter.setHasBottomIcon(detail.hasBottomIcon);

		this.useCustomDisclaimer = detail.useCustomDisclaimer;
		if (this.useCustomDisclaimer) {
			this.customDisclaimer = detail.customDisclaimer;
			this.problemListAdapter.setUseCustomDisclaimer(this.useCustomDisclaimer);
			this.problemListAdapter.setCustomDisclaimer(this.customDisclaimer);
		} else {
			this.problemListAdapter.setUseCustomDisclaimer(this.useCustomDisclaimer);
		}

		if (!this.isEditable) {
			if (SurveyStore.getInstance(this).getSurvey() != null) {
				this.problemListAdapter.setShowSurvey(!SurveyStore.getInstance(this).isProbCurrent());
				this.showSurvey = !SurveyStore.getInstance(this).isProbCurrent();
				this.problemListAdapter.setSurveyType(1);
				this.surveyType = 1;
				this.surveyInfo = SurveyStore.getInstance(this).getSurvey();
				this.problemListAdapter.setSurveyInfo(this.surveyInfo);
			} else {
				this.problemListAdapter.setShowSurvey(!SurveyStore.getInstance(this).isProbCurrent());
				this.showSurvey = !SurveyStore.getInstance(this).isProbCurrent();
				this.problemListAdapter.setSurveyType(2);
				this.surveyType = 2;
			}
		}

	}

	/**
	 * A pull-to-refresh sets the REFRESH state so the list keeps its pulled header; any other call
	 * shows the full LOADING state.
	 */
	protected final void loadProblem(boolean isFromPullToRefresh) {
		if (!isFromPullToRefresh) {
			listView.setState(ViewState.LOADING,
					R.string.pull_to_refresh_refreshing_label);
		} else {
			listView.setState(ViewState.REFRESH,
					R.string.pull_to_refresh_refreshing_label);
		}
		getScheduler().sendRequest(
				new RefreshProblemRequest(problemId, new ProblemDetailCallback(this)));

	}

	/**
	 * A count equal to getFixedItemCount means the adapter holds only its fixed rows and no
	 * messages, so the guide adapter is shown, the right button is hidden, and a clinic order
	 * reloads its survey. When messages exist, editable questions scroll to the end and offer
	 * "提交内容" while anything is unsent. Closed questions scroll to the top and show the bottom
	 * action bar.
	 */
	protected final void refreshList() {
		if (problemListAdapter.getCount() > 0) {
			if (listView.getListView().getAdapter() == guideAdapter
					&& problemListAdapter.getCount() == ProblemListAdapter2
							.getFixedItemCount()) {
				((BaseAdapter) listView.getListView().getAdapter()).notifyDataSetChanged();
				updateSurveyArea();
			} else {
				listView.getListView().setAdapter(problemAdapter);
				((BaseAdapter) listView.getListView().getAdapter()).notifyDataSetChanged();
				updateSurveyArea();
			}

			if (isEditable) {
				listView.getListView().setSelection(problemListAdapter.getCount() - 1);

				if (problemListAdapter.getProblems().size() > 0) {
					titleBar.clearRightButton();
					titleBar.setRightButtonVisibility(View.VISIBLE);
					titleBar.setRightButton("提交内容", new SubmitClickListener(this));
				} else {
					updateTitleBar();
				}
			} else {
				listView.getListView().setSelection(0);

				LinearLayout bottomView = (LinearLayout) findViewById(R.id.problem_bottom_view);
				// Alpha 150 of 255 gives a dark bar about 59% opaque.
				bottomView.setBackgroundColor(Color.argb(150, 15, 15, 15));
				bottomView.setVisibility(View.VISIBLE);

				TextView bottomAskProblem = (TextView) bottomView
						.findViewById(R.id.bottom_ask_problem);
				bottomAskProblem.setOnClickListener(new BottomAskProblemClickListener(this));

				TextView bookRelatedInfo = (TextView) bottomView
						.findViewById(R.id.bottom_related_info);
				bookRelatedInfo.setOnClickListener(new ShowDoctorInfoClickListener(this));
				updateTitleBar();
			}

			if (problemListAdapter.getCount() == ProblemListAdapter2
					.getFixedItemCount()) {
				listView.getListView().setAdapter(guideAdapter);
				titleBar.setRightButtonVisibility(View.INVISIBLE);

				if (isClinicOrder) {
					loadSurvey();
				}
			}
		} else {
			// With no rows at all, the guide adapter is shown from the top.
			listView.getListView().setAdapter(guideAdapter);
			listView.getListView().setAdapter(listView.getListView().getAdapter());
			listView.getListView().setSelection(0);
			updateTitleBar();
		}
	}

	protected final void startTakePhoto() {
		ActivityNavigator.startTakePhoto(this);
	}

	protected final void startPickImage() {
		CameraNavigator.pickImage(this, 43);
	}

	/**
	 * Opens progress dialog 8 once, then derives the title. Example: "我最近总是失眠多梦怎么办" becomes
	 * "我最近总是失眠多". The scan stops at the first non-empty text, so media found before it only matter
	 * when no text exists. In that case audio with images, or audio alone, gets its own label;
	 * every other case, including a list with neither, is labeled as an image question.
	 */
	protected final Request buildRequest() {
		if (!isCommitting) {
			isCommitting = true;
			showDialog(8);
		}
		ArrayList<OutgoingMessage> messages = problemListAdapter.getProblems();
		boolean hasAudio = false;
		boolean hasImage = false;
		String category = "";
		// 以第一段文字的前8个字作为标题（49: 文字, 67: 图片, 119: 录音）
		for (int i = 0; i < messages.size(); ++i) {
			OutgoingMessage msg = messages.get(i);
			if (msg.getKind() == 49) {
				if (!TextUtils.isEmpty(msg.getTag())) {
					if (msg.getTag().length() > 8) {
						category = msg.getTag().substring(0, 8);
						break;
					} else {
						category = msg.getTag();
						break;
					}
				}
			} else if (msg.getKind() == 119) {
				hasAudio = true;
			} else if (msg.getKind() == 67) {
				hasImage = true;
			}
		}
		if (TextUtils.isEmpty(category)) {
			if (hasAudio) {
				if (hasImage) {
					category = "录音和图片提问";
				} else {
					category = "录音提问";
				}
			} else {
				category = "图片提问";
			}
		}
		// The patient profile is read at build time, so a profile chosen after the commit dialog
		// opened is still used.
		currentPatient = PreferenceStore.getInstance(this).getPatientProfile();
		Request req;
		if (TextUtils.isEmpty(problemId)) {
			problems = problemListAdapter.getProblems();

			req = new CreateProblemRequest(category, clinicId,
				quickPass, currentPatient, 
				askType, problems, requestCallback);

		} else {
			req = new CreateProblemRequest(category, clinicId, quickPass, currentPatient,
					askType, problems, requestCallback);
		}
		return req;
	}

	/**
	 * Request code 13333: an OK result reloads the question from the server.
	 */
	public final void openClinicRemark() {
		String probId = this.problemId;
		Intent intent = new Intent(this, ClinicRemarkActivity.class);
		intent.putExtra("problemId", probId);
		startActivityForResult(intent, 13333);
	}

	/**
	 * Checks run in order. A new question always gets the edit layout. An existing question is
	 * checked first for not editable (all panels hidden), then status 6 (closed panel), then
	 * status 4 (assess panel), then a custom disclaimer (pay view). Any other case falls through
	 * to the edit layout.
	 */
	protected final void updateBottomLayout() {
		if (!isNew) {
			if (!isEditable) {
				bottomBar.setVisibility(View.GONE);
				closedPanel.setVisibility(View.GONE);
				editPanelFake.setVisibility(View.GONE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.GONE);
				assessPanel.setVisibility(View.GONE);
				askPayView.setVisibility(View.GONE);
				return;
			}

			if (problemStatus == 6) {
				bottomBar.setVisibility(View.VISIBLE);
				closedPanel.setVisibility(View.VISIBLE);
				editPanelFake.setVisibility(View.GONE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				assessPanel.setVisibility(View.GONE);
				askPayView.setVisibility(View.GONE);
				return;
			}

			if (problemStatus == 4) {
				bottomBar.setVisibility(View.GONE);
				closedPanel.setVisibility(View.GONE);
				editPanelFake.setVisibility(View.GONE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.GONE);
				assessPanel.setVisibility(View.VISIBLE);
				askPayView.setVisibility(View.GONE);
				return;
			}

			if (useCustomDisclaimer) {
				bottomBar.setVisibility(View.VISIBLE);
				closedPanel.setVisibility(View.GONE);
				editPanelFake.setVisibility(View.GONE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				assessPanel.setVisibility(View.GONE);
				askPayView.setVisibility(View.VISIBLE);
				return;
			}
		}

		bottomBar.setVisibility(View.VISIBLE);
		closedPanel.setVisibility(View.GONE);
		editPanelFake.setVisibility(View.VISIBLE);
		editPanel.setVisibility(View.GONE);
		arrowView.setVisibility(View.VISIBLE);
		assessPanel.setVisibility(View.GONE);
		askPayView.setVisibility(View.GONE);
	}

	/**
	 * 根据showSurvey刷新调查面板
	 */
	protected final void updateSurveyArea() {
		if (showSurvey) {
			surveyArea.setVisibility(View.VISIBLE);

			// The survey's own title is used only for a type 1 survey with a non-zero id; every
			// other case gets the fixed title.
			if (surveyType == 1 && surveyInfo != null
					&& surveyInfo.id != 0) {
				((TextView) surveyArea.findViewById(R.id.title))
						.setText(surveyInfo.title);
			} else {
				((TextView) surveyArea.findViewById(R.id.title))
						.setText("青禾健康用户满意度调查");
			}

			surveyArea.setOnClickListener(new ContactDoctorClickListener(this));
		} else {
			surveyArea.setVisibility(View.GONE);
		}
		// 调查面板始终隐藏
		surveyArea.setVisibility(View.GONE);
	}

	protected final void loadSurvey() {
		SessionManager.getInstance(AskDoctorProblemActivity.this);
		// The SurveyCallback receives the result of the survey request.
		getScheduler().sendRequest(new SurveyRequest(new SurveyCallback(this)));
	}

	/**
	 * -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Codes 43 and 31 carry an image uri. Code
	 * 105 is handled whatever the result code. Code 13333 reloads the question, 56269 marks the
	 * survey done, 8521 reloads the survey, 3 continues to payment after registration, and a
	 * canceled 13331 reopens the commit dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == -1 && requestCode == 43) {
			Uri uri = data.getData();
			if (uri == null || uri.equals(Uri.EMPTY)) {
				Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
			} else {
				addMediaFromUri(uri);
			}
		} else {
			if (resultCode == -1 && requestCode == 31) {
				Uri uri = data.getData();
				if (uri == null || Uri.EMPTY.equals(uri)) {
					Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
				} else {
					addMediaFromUri(uri);
				}
			} else {
				if (requestCode == 105) {
					if (uploadFailCount > 0) {
						uploadFailCount = 0;
						new AlertDialog.Builder(this)
								.setTitle(R.string.upload_failed)
								.setMessage(R.string.upload_partly_failed_message)
								.setPositiveButton(R.string.ok, null).create().show();
					}
					// Once nothing is left unsent, the title bar goes back to its idle state.
					if (isEditable && problemListAdapter.getProblems().size() <= 0) {
						updateTitleBar();
					}
				} else {
					if (resultCode == -1
							&& requestCode == 13333) {
						loadProblem(false);
					} else {
						if (resultCode == -1
								&& requestCode == 56269) {
							// A finished survey is hidden in the adapter, in the local flag and in
							// the panel, and the store records it for the current question so it
							// is not offered again.
							problemListAdapter.setShowSurvey(false);
							showSurvey = false;
							problemListAdapter.notifyDataSetChanged();
							SurveyStore.getInstance(this).updateProb();
							((BaseAdapter) listView.getListView().getAdapter()).notifyDataSetChanged();
							updateSurveyArea();
						} else {
							if (resultCode == -1
									&& requestCode == 8521) {
								loadSurvey();
							} else {
								if (resultCode == -1
										&& requestCode == 3) {
									goPay();
								} else {
									if (resultCode == 0
											&& requestCode == 13331) {
										showCommitDialog();
									}
								}
							}
						}
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Unsent messages require confirmation before leaving. An empty list for a chosen doctor asks
	 * for a separate confirmation. Otherwise the draft files are deleted and the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if (problemListAdapter != null
				&& problemListAdapter.getProblems().size() > 0) {
			new AlertDialog.Builder(this)
					.setMessage(R.string.not_commited)
					.setPositiveButton(R.string.ok, new BackConfirmListener(this))
					.setNegativeButton(R.string.cancel, null).create().show();
		} else {
			if (problemListAdapter != null
					&& problemListAdapter.getCount() == ProblemListAdapter2
							.getFixedItemCount() && isChoosedDoc) {
				new AlertDialog.Builder(this)
						.setMessage(R.string.not_commited_empty)
						.setPositiveButton(R.string.ok, new BackEmptyConfirmListener(this))
						.setNegativeButton(R.string.cancel, null)
						.create().show();
				return;
			}
			deleteDraft();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.ask_doc_main_view);

		titleBar.setTitle("提问详情");

		arrowView = findViewById(R.id.arrow);
		assessPanel = findViewById(R.id.assess_panel);
		editPanel = findViewById(R.id.edit_panel);
		editPanelFake = findViewById(R.id.edit_panel_fake);
		bottomBar = findViewById(R.id.bottom_bar);
		askPayView = findViewById(R.id.ask_pay);
		inputEdit = (CaptureBackKeyEditText) findViewById(R.id.edit_text);
		surveyArea = (LinearLayout) findViewById(R.id.survey_area);

		surveyArea.setVisibility(View.GONE);

		inputEdit.setOnBackKeyListener(new BackKeyListener(this));

		fakeEdit = (EditText) findViewById(R.id.edit_text_fake);
		addImageButton = findViewById(R.id.add_image);
		addAudioButton = findViewById(R.id.add_audio);
		finishEditButton = findViewById(R.id.finish_edit);
		closedPanel = findViewById(R.id.closed_panel);
		noPatientProfileLayout = (RelativeLayout) findViewById(R.id.no_patient_profile_info_layout);
		patientProfileInfoLayout = (RelativeLayout) findViewById(R.id.patient_profile_info_layout);
		patientInfoText = (TextView) findViewById(R.id.patient_profile_info_text);

		listView = new PullToRefreshListView(this,
				new ReloadListener(this), new LoadMoreListener(this));

		// The bundle is used without a null check, so the starting intent must carry extras.
		Bundle bundle = getIntent().getExtras();

		if (bundle.containsKey("problemStatus")) {
			problemStatus = bundle.getInt("problemStatus");
		}

		if (bundle.containsKey("isNew")) {
			isNew = bundle.getBoolean("isNew");
		}

		if (bundle.containsKey("problemId")) {
			problemId = bundle.getString("problemId");
		}

		if (bundle.containsKey("quickPass")) {
			quickPass = bundle.getBoolean("quickPass");
		}

		if (bundle.containsKey("isQuota")) {
			isQuota = bundle.getBoolean("isQuota");
		}

		if (bundle.containsKey("isWelcome")) {
			isWelcome = bundle.getBoolean("isWelcome");
		}

		if (bundle.containsKey("clinicId")) {
			clinicId = bundle.getInt("clinicId");
		} else {
			clinicId = -1;
		}

		if (bundle.containsKey("isClinicOrder")) {
			isClinicOrder = bundle.getBoolean("isClinicOrder");
		}

		if (bundle.containsKey("isChoosedDoc")) {
			isChoosedDoc = bundle.getBoolean("isChoosedDoc");
		}

		if (bundle.containsKey("paidSource")) {
			paidSource = bundle.getString("paidSource");
		}

		if (bundle.containsKey("isAskViaPhone")) {
			isAskViaPhone = bundle.getBoolean("isAskViaPhone");
		}

		if (bundle.containsKey("doctorName")) {
			doctorName = bundle.getString("doctorName");
		}

		if (bundle.containsKey("orderPhone")) {
			orderPhone = bundle.getString("orderPhone");
		}

		// Runs while isEditable still has its default true value, so the right button starts out
		// hidden.
		updateTitleBar();

		guideAdapter = new AskDoctorGuideAdapter(this);
		guideAdapter.setUseWelcomeInfo(isWelcome);
		guideAdapter.setGuideKey(clinicId);

		problemListAdapter = new ProblemListAdapter2(this);
		problemListAdapter.setType(problemStatus);

		problemAdapter = new ProblemAdapter(this);
		// problemAdapter reads its rows from problemListAdapter, so every change to the unsent
		// list shows through either adapter.
		problemAdapter.setDataSource(problemListAdapter);
		problemListAdapter.setListener(chatListener);
		listView.getListView().setAdapter(problemAdapter);
		listView.getListView().setDividerHeight(0);
		listView.getListView().setPullToRefreshEnabled(true);
		listView.getListView().setLoadMoreEnabled(false);

		problemListAdapter.setListener(chatListener);

		addImageButton.setOnClickListener(new AddImageClickListener(this));

		addAudioButton.setOnClickListener(new AddAudioClickListener(this));

		finishEditButton.setOnClickListener(new FinishEditClickListener(this));

		// The fake edit cannot take focus, so a tap reaches its click listener instead of opening
		// the keyboard on it.
		fakeEdit.setFocusable(false);
		fakeEdit.setOnClickListener(new FakeEditClickListener(this));

		findViewById(R.id.assess_button).setOnClickListener(
				new AssessClickListener(this));

		// A new or quick-pass question starts on the guide list without pull-to-refresh, restores
		// any draft and requests the survey. Any other question hides its panels and loads from
		// the server.
		if (quickPass || isNew) {
			listView.getListView().setAdapter(guideAdapter);
			listView.getListView().setPullToRefreshEnabled(false);
			closedPanel.setVisibility(View.GONE);
			editPanelFake.setVisibility(View.VISIBLE);
			editPanel.setVisibility(View.GONE);
			problemListAdapter.setShowDisclaimer(true);

			titleBar.setTitle("提出问题");
			titleBar.setRightButtonVisibility(View.INVISIBLE);

			loadDraft();
			loadSurvey();

		} else {
			if (bundle != null && !isNew) {
				hideAllPanels();
				loadProblem(false);

				if (isWelcome) {
					problemListAdapter.setShowDisclaimer(true);
				}
			}
		}

		String descString = "";

		// The general symptom hint is used for welcome mode or when there is no clinic. Otherwise
		// the hint comes from the clinic whose clinicNo matches. Example: clinicId 3 with clinics
		// [1, 3] matches at index 1 and uses its symptomDescInfo; if nothing matches, the result
		// is "".
		if (isWelcome || clinicId == -1) {
			descString = this.loadSymptomDesc();
		} else {
			ArrayList<ClinicInfo> clinicInfos = this.loadClinicList();

			if (clinicInfos == null || clinicInfos.size() == 0) {
				descString = "";
			} else {
				for (int i = 0; i < clinicInfos.size(); i++) {
					if (clinicInfos.get(i).clinicNo == clinicId) {
						if (clinicInfos.get(i).symptomDescInfo != null
								&& !clinicInfos.get(i).symptomDescInfo.equals("")) {
							descString = clinicInfos.get(i).symptomDescInfo;
						} else {
							descString = "";
						}

						break;
					} else {
						descString = "";
					}
					
					if (
						i == clinicInfos.size() - 1
					){
							descString = "";
					}
				}
			}
		}

		symptomDesc = descString;

		// The hint is replaced only when non-empty, so the layout's default hint stays otherwise.
		if (!TextUtils.isEmpty(symptomDesc)) {
			((CaptureBackKeyEditText) (findViewById(R.id.edit_text)))
					.setHint(symptomDesc);
		}

		noPatientProfileLayout.setOnClickListener(new NoPatientProfileClickListener(this));

		patientProfileInfoLayout.setOnClickListener(new PatientProfileClickListener(this));

		// A question without an id is always being drafted, whatever the extras say.
		if (TextUtils.isEmpty(problemId)) {
			isEditable = true;
		}

		// A missing "freeKey" reads as false, which selects the paid guide text.
		freeKey = bundle.getBoolean("freeKey");

		if (freeKey) {
			guideAdapter.setTextResId(R.string.clinic_free_ask_guide);
		} else {
			guideAdapter.setTextResId(R.string.clinic_paid_ask_guide);
		}

		updateBottomLayout();

		// For an existing question the panels stay hidden after updateBottomLayout, until the
		// loaded details are applied.
		if (!(quickPass || isNew)) {
			hideAllPanels();
		}
	}

	/**
	 * Activity caches each dialog this method returns by its id. Id 2 builds the picker, 3 the
	 * image-title chooser, 6 the upload-failure alert, and 5 and 7 to 11 progress dialogs.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 2:
			return new ImagePickerDialog(AskDoctorProblemActivity.this,
					new ImagePickerCallback(this));
		case 3:
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.add_image_dialog_view, null);

			ImageTitleClickListener listener = new ImageTitleClickListener(this);
			// Each button is tagged with its title string, and the same listener instance is
			// attached to all six.
			view.findViewById(R.id.image_button1).setTag(
					getString(R.string.image_title1));
			view.findViewById(R.id.image_button2).setTag(
					getString(R.string.image_title2));
			view.findViewById(R.id.image_button3).setTag(
					getString(R.string.image_title3));
			view.findViewById(R.id.image_button4).setTag(
					getString(R.string.image_title4));
			view.findViewById(R.id.image_button5).setTag(
					getString(R.string.image_title5));
			view.findViewById(R.id.image_button6).setTag(
					getString(R.string.image_title6));
			view.findViewById(R.id.image_button1).setOnClickListener(listener);
			view.findViewById(R.id.image_button2).setOnClickListener(listener);
			view.findViewById(R.id.image_button3).setOnClickListener(listener);
			view.findViewById(R.id.image_button4).setOnClickListener(listener);
			view.findViewById(R.id.image_button5).setOnClickListener(listener);
			view.findViewById(R.id.image_button6).setOnClickListener(listener);

			AlertDialog dialog = new AlertDialog.Builder(this).create();
			// Zero spacing lets the inflated view fill the alert dialog edge to edge.
			dialog.setView(view, 0, 0, 0, 0);

			return dialog;
		case 5:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.downloading_audio_hint), null);
		case 6:
			// The message is formatted with uploadFailCount at the time the dialog is built.
			return new AlertDialog.Builder(this)
					.setTitle(R.string.upload_failed)
					.setMessage(String.format(getString(R.string.upload_failed_message),
							Integer.valueOf(uploadFailCount)))
					.setNegativeButton(R.string.ok, null).show();
		case 7:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.uploading_hint), null);
		case 8:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.commiting_hint), null);
		case 9:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.collect_problem_info), null);
		case 10:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.delete_problem_into), null);
		case 11:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.loading), null);
		default:
			break;
		}

		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Once the question exists, neither patient-profile layout is shown.
		if (!TextUtils.isEmpty(problemId)) {
			noPatientProfileLayout.setVisibility(View.GONE);
			patientProfileInfoLayout.setVisibility(View.GONE);
		}

	}

}
