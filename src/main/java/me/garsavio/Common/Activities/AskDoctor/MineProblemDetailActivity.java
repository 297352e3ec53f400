/*
 * Screen for writing and following up the user's own question. Text, image and audio entries go
 * into pendingItems and are redrawn as a trailing "未提交的提问" section by onCollectStateChanged.
 * Submitting runs checkAndSubmit, which uploads media still lacking a label through BatchLoader;
 * submitProblem then picks one of three requests from isNewProblem, appendText and problemId. The
 * "status" extra read in handleIntent sets categoryId, and 0 means composing a new question: no
 * server load, the bottom input bar is shown and pull-to-refresh is off. A patient strip shows a
 * patient taken from PatientCache, and dialogs and activity results reach the handlers here
 * through numeric ids.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.Activities.AskDoctor.AskDocResponseActivity;
import me.garsavio.GarsavioYunqi.adapter.AskDoctorGuideAdapter;
import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;
import me.garsavio.GarsavioYunqi.api.ProblemDetailResponse;
import me.garsavio.GarsavioYunqi.dialog.ImagePickerDialog;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.Common.batch.BatchLoader;
import me.garsavio.Common.batch.BatchItem;
import me.garsavio.Common.problem.creation.ContentCreationRequest;
import me.garsavio.Common.problem.creation.DocTypeCreationRequest;
import me.garsavio.Common.problem.creation.ProblemCreationRequest;
import me.garsavio.Common.cache.Patient;
import me.garsavio.Common.cache.PatientCache;
import me.garsavio.Common.clinic.PostActionListener;
import me.garsavio.Common.clinic.PostListAdapter;
import me.garsavio.Common.dialog.CommitDialog;
import me.garsavio.Common.dialog.ImageDialog;
import me.garsavio.Common.dialog.PatientListDialog;
import me.garsavio.Common.inputbar.AskBarCallback;
import me.garsavio.Common.inputbar.AskBottomBar;
import me.garsavio.YunqiApp.R;

/**
 * 我的提问详情Activity
 */
public class MineProblemDetailActivity extends ProblemDetailActivity
{
  /**
   * Set only by refreshPatientProfile, to the first patient or to the first one flagged selected;
   * showSelectedPatient reads it and needs it non-null.
   */
  Patient selectedPatient = null;
  
  /**
   * Unsubmitted OutgoingMessage entries in attach order, drawn as the section tagged 1; while it
   * is non-empty the submit button shows and back asks for confirmation.
   */
  protected ArrayList pendingItems = new ArrayList();
  /**
   * Drawn as the section tagged 2 ("刚刚"), ahead of the pending section; emptied whenever
   * applyProblemDetail runs.
   */
  protected ArrayList recentItems = new ArrayList();
  /**
   * Set in onCreate, true only in new-problem mode (categoryId 0); it selects the creation branch
   * in submitProblem.
   */
  boolean isNewProblem;
  /**
   * Running counter handed to each new OutgoingMessage and then incremented, so entries get 0, 1,
   * 2 and so on in attach order across text, image and audio.
   */
  int attachmentCount;
  String problemText;
  BatchLoader uploadTask = null;
  /**
   * Checked by submitProblem in new-problem mode: when empty, a CommitDialog opens instead of a
   * request being sent.
   */
  String appendText = ""; // 补充诉求用的

  private View patientProfileLayout = null;
  private PostActionListener itemListener = new DeleteConfirmListener(this);
  private AskBarCallback loaderListener = new MineProblemViewCallback(this);
  private AskBottomBar detailLoader;
  
  private void attachImageUri(Uri uri)
  {
    String image = uri.getPath();
    Cursor cursor;
    if (uri.toString().startsWith("content://") && (cursor = managedQuery(uri, new String[] { "_data" }, null, null, null)) != null)
    {
      // A provider without a _data column makes getColumnIndexOrThrow throw
      // IllegalArgumentException; it is swallowed and uri.getPath() is kept.
      try
      {
        int column_index = cursor.getColumnIndexOrThrow("_data");
        if (cursor.moveToFirst())
        {
          image = cursor.getString(column_index);
        }
      }
      catch (IllegalArgumentException e)
      {
      }
    }

    // 添加到pendingList
    OutgoingMessage message = OutgoingMessage.newImage(problemText, image, attachmentCount);
    attachmentCount = attachmentCount + 1;

    pendingItems.add(message);
    // Each attach method ends with this call so the pending section and the submit button reflect
    // the new entry.
    onCollectStateChanged();
  }
  
  final void attachAudio(String path, int seconds)
  {
    // 添加到pendingList
    OutgoingMessage message = OutgoingMessage.newAudio(String.format("时长%d秒", Integer.valueOf(seconds)), path, attachmentCount);
    // The audio tag is the duration text, e.g. 15 seconds gives "时长15秒".
    attachmentCount = attachmentCount + 1;

    pendingItems.add(message);
    onCollectStateChanged();
  }
  
  final void clearNewProblemFlag()
  {
    isNewProblem = false;
  }

  /**
   * Shows the server's answer to a submission; an exceed-limit notice takes the place of the text.
   */
  final void showResponse(String text, String alert)
  {
    Intent intent = new Intent(this, AskDocResponseActivity.class);
    intent.putExtra("response", TextUtils.isEmpty(alert) ? text : alert);
    // isFree is always true from this screen.
    intent.putExtra("isFree", true);
    startActivity(intent);
  }
  
  /**
   * 检查提问内容，先上传未上传的附件，再提交
   */
  final void checkAndSubmit()
  {
    // Tag lengths of non-media entries are summed; kinds 119 and 67 only set hasMedia.
    int textLength = 0;
    boolean hasMedia = false;
    for (int i = 0; i < pendingItems.size(); i++)
    {
      OutgoingMessage message = (OutgoingMessage)pendingItems.get(i);
      if (message.getKind() != 119 && message.getKind() != 67)
      {
        textLength += message.getTag().length();
      }
      else
      {
        hasMedia = true;
      }
    }
    
    // Passes with more than 10 summed characters or any media: texts of 4 and 6 characters give 10
    // and get the too-brief dialog, while one more character gives 11 and proceeds.
    if (textLength > 10 || hasMedia)
    {
      // 非文字消息需先上传
      ArrayList uploadItems = new ArrayList();
      for (int i = 0; i < pendingItems.size(); i++)
      {
        OutgoingMessage message = (OutgoingMessage)pendingItems.get(i);
        // Only media whose label is still empty are uploaded, so entries that already carry a
        // label are not sent again.
        if ((message.getKind() == 119 || message.getKind() == 67) && TextUtils.isEmpty(message.getLabel()))
        {
          uploadItems.add(new BatchItem(message.getFile(), message.getKind()));
        }
      }
      if (uploadItems.size() > 0)
      {
        // The upload path shows progress dialog 821 and returns without calling submitProblem
        // here; BatchLoader gets MineProblemUploadCallback as its listener.
        showDialog(821);
        uploadTask = new BatchLoader(this);
        uploadTask.setMaxRetries(1);
        uploadTask.setItems(uploadItems);
        uploadTask.setListener(new MineProblemUploadCallback(this));
        uploadTask.start();
        return;
      }
      // With nothing left to upload, text and already-labelled media go straight to submitProblem.
      submitProblem();
      return;
    }
    
    new AlertDialog.Builder(this)
        .setMessage("您的提问过于简略，医生可能无法给出有意义的帮助，请继续详述您的问题。")
        .setPositiveButton("确定", null).show();
  }
  
  /**
   * 创建/追问/补充
   */
  final void submitProblem()
  {
    // 判断问题需要新建、追问、消息追加
    // - 无problemId：新问题
    // - 有problemId：新追问
    if (isNewProblem)
    {
      // In new-problem mode appendText, not pendingItems, decides whether anything is sent; each
      // sending branch shows progress dialog 822 before queuing on getScheduler().
      if (TextUtils.isEmpty(appendText)) // 判断补充诉求是否存在
      {
        // 没有打字的错误提示
        new CommitDialog(this, new MineProblemTextCallback(this)).show();
      }
      else // 补充诉求存在
      {
        if (TextUtils.isEmpty(problemId)) // 不存在原问题
        {
          // 新建问题
          showDialog(822);
          
          // The creation request takes the patient profile stored in PreferenceStore, together
          // with appendText and the whole pendingItems list.
          Patient patient = PreferenceStore.getInstance(this).getPatientProfile();

          // 入队任务
          MineProblemRefreshCallback refreshCallback = new MineProblemRefreshCallback(this);
          getScheduler().sendRequest(new ProblemCreationRequest("提问", problemStatus, patient, appendText, pendingItems, refreshCallback));
        }
        else // 存在原问题
        {
          // 补充诉求
          showDialog(822);
          MineProblemUpdateCallback updateCallback = new MineProblemUpdateCallback(this);
          // Only problemId and appendText go into this request; pendingItems are not part of it.
          getScheduler().sendRequest(new DocTypeCreationRequest(problemId, appendText, updateCallback));
        }
      }
    }
    else // 追加问题
    {
      // Follow-up on an existing question: pendingItems are sent under problemId, and
      // ClickSubmitProblem is logged with from=append.
      showDialog(822);
      
      HashMap eventParams = new HashMap();
      eventParams.put("from", "append");
      FlurryAgent.logEvent("ClickSubmitProblem", eventParams);
      
      MineProblemCreateCallback createCallback = new MineProblemCreateCallback(this);
      getScheduler().sendRequest(new ContentCreationRequest(problemId, pendingItems, createCallback));
    }
  }
  
  final void refreshPatientProfile()
  {
    // The layout lookup and click listener are set up once and reused on later refreshes, such as
    // after request code 77.
    if (this.patientProfileLayout == null)
    {
      // 1. 初始化图层
      this.patientProfileLayout = this.findViewById(R.id.patient_profile_info_layout);
      this.patientProfileLayout.setOnClickListener(new MineProblemShowDialogListener(this));
    }
    
    //      2. 加载病人信息成功后设置默认值
    ArrayList patientList = (ArrayList)PatientCache.getInstance().load();
    // A null load means the cache holds nothing yet, so the strip is hidden and a fetch starts
    // with MineProblemListCallback.
    if (patientList == null)
    {
      this.patientProfileLayout.setVisibility(View.GONE);
      // 请求PatientBook数据
      PatientCache.getInstance().fetchPatients(this, new MineProblemListCallback(this));
    }
    else
    {
      // 加载成功，刷新View
      this.patientProfileLayout.setVisibility(View.VISIBLE);
      // 设置默认病人
      // 1. 取出病人列表第一项，设置为默认选中
      if (patientList.size() == 0)
      {
        ((TextView)this.patientProfileLayout.findViewById(R.id.patient_profile_info_text)).setText(R.string.add_patient);
        ((TextView)this.patientProfileLayout.findViewById(R.id.patient_profile_hint_text)).setText(R.string.add_new);
      }
      else 
      {
        // 2. 检查病人列表
        selectedPatient = (Patient)patientList.get(0);
        // The first entry is the default; the loop replaces it with the first patient whose
        // selected flag is set, e.g. [A, B*, C*] gives B.
        for (Iterator iter = patientList.iterator(); iter.hasNext(); )
        {
          Patient p = (Patient)iter.next();
          if (p.selected) 
          {
            selectedPatient = p;
            break;
          }
        }
        
        this.showSelectedPatient();
      }
    }
  }
  
  /**
   * Needs refreshPatientProfile to have set patientProfileLayout and selectedPatient; writes text
   * like "name,  sex,  age" and switches the hint to reselect.
   */
  final void showSelectedPatient()
  {
    ((TextView)this.patientProfileLayout.findViewById(R.id.patient_profile_info_text))
        .setText(new StringBuilder(String.valueOf(selectedPatient.name)).append(",  ")
            .append(selectedPatient.sex).append(",  ").append(selectedPatient.age).toString());
    ((TextView)this.patientProfileLayout.findViewById(R.id.patient_profile_hint_text)).setText(R.string.reselect);
  }
  
  @Override
  protected final void handleIntent(Intent intent)
  {
    super.handleIntent(intent);
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      if (extras.containsKey("status"))
      {
        // Integer.valueOf throws NumberFormatException on a non-numeric status; a missing status
        // gives 0, and with no extras at all categoryId keeps its previous value.
        this.categoryId = Integer.valueOf(extras.getString("status"));
      }
      else
      {
        this.categoryId = Integer.valueOf(0);
      }
    }
  }
  
  public final void attachText(String content)
  {
    // 添加到pending
    OutgoingMessage message = OutgoingMessage.newText(content, attachmentCount);
    attachmentCount = attachmentCount + 1;
    pendingItems.add(message);
    onCollectStateChanged();
  }
  
  @Override
  protected final void applyProblemDetail(ProblemDetailResponse response)
  {
    super.applyProblemDetail(response);
    // With recentItems cleared, the next onCollectStateChanged adds no 刚刚 section.
    this.recentItems.clear();
  }
  
  @Override
  protected final void loadData(boolean auto, boolean showDialog)
  {
    // In new-problem mode (categoryId 0) there is no existing question, so no load is started.
    if (categoryId != 0)
    {
      super.loadData(auto, showDialog);
    }
  }
  
  @Override
  protected final int getLayoutId()
  {
    // Subscription levels 3 and 4 get the yuer layout; every other level gets
    // view_my_problem_detail.
    return ((GarsavioDoctor.subscriptionLevel != 3) && (GarsavioDoctor.subscriptionLevel != 4)) ? R.layout.view_my_problem_detail : R.layout.yuer_view_my_problem_detail;
  }
  
  @Override
  protected final boolean isMine()
  {
    return true;
  }

  @Override
  protected final void showBottomView()
  {
    // Only new-problem mode drives the bottom bar, so the value passed to setPanelState is always
    // 0.
    if (this.categoryId == 0)
    {
      this.detailLoader.setPanelState(categoryId);
    }
  }
  
  @Override
  protected final void onCollectStateChanged()
  {
    PostListAdapter postList = (PostListAdapter)adapter;
    
    // 把上一次的pending和recent删掉
    for (int j = 0; j < 2; j++)
    {
      // Each of the two passes removes the last section only if it is tagged 1 or 2. Both old
      // groups therefore go, as long as they are the final sections, which holds because they are
      // always re-added at the end below.
      int m = postList.getSectionCount();
      if (m > 0)
      {
        Object postItem = postList.getSectionTag(m - 1);
        if ((postItem != null) && ((postItem instanceof Integer)) && ((((Integer)postItem).intValue() == 2) || (((Integer)postItem).intValue() == 1)))
        {
          postList.removeSection(m - 1);
        }
      }
    }
    
    // Recent is added first and pending last, keeping the order the removal loop relies on.
    if (recentItems.size() > 0)
    {
      postList.addGroup("刚刚", this.recentItems, Integer.valueOf(2));
    }
    if (this.pendingItems.size() > 0)
    {
      postList.addGroup("未提交的提问", this.pendingItems, Integer.valueOf(1));
    }
    
    // An empty list falls back to AskDoctorGuideAdapter; otherwise the post adapter is set again
    // so the list redraws.
    if (postList.getCount() > 0)
    {
      this.pullToRefreshList.getListView().setAdapter(adapter);
    }
    else
    {
      this.pullToRefreshList.getListView().setAdapter(new AskDoctorGuideAdapter(this));
    }
    
    if (this.pendingItems.size() > 0)
    {
      // The submit button shows only while pending items exist.
      titleBar.setRightButtonVisibility(View.VISIBLE);
      return;
    }
    titleBar.setRightButtonVisibility(View.INVISIBLE);
  }
  
  public final void showAttachmentDialog()
  {
    showDialog(826);
  }
  
  public final void showImagePickDialog()
  {
    // "mounted" is the value of Environment.MEDIA_MOUNTED; without it a toast shows and picker
    // dialog 829 is not opened.
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      Toast.makeText(this, R.string.no_storage_hint, Toast.LENGTH_LONG).show();
    }
    else
    {
      showDialog(829);
    }
  }
  
  protected final void openCamera()
  {
    ActivityNavigator.startTakePhoto(this);
  }
  
  protected final void openGallery()
  {
    // Request code 43 is matched in onActivityResult.
    CameraNavigator.pickImage(this, 43);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // 43 matches openGallery. Non-OK results and other codes go to super.
    if ((resultCode == RESULT_OK) && (requestCode == 43))
    {
      // A missing or empty URI shows save_image_fail; otherwise the image joins pendingItems.
      Uri uri = data.getData();
      if ((uri == null) || (uri.equals(Uri.EMPTY)))
      {
        Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
      }
      else
      {
        attachImageUri(uri);
      }
    }
    else if ((resultCode == -1) && (requestCode == 31)) 
    {
      // Request code 31 is handled the same way as 43; -1 is RESULT_OK.
      Uri uri = data.getData();
      if ((uri == null) || (Uri.EMPTY.equals(uri)))
      {
        Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
      }
      else
      {
        attachImageUri(uri);
      }
    }
    else if ((resultCode == -1) && (requestCode == 77))
    {
      // Code 77 reloads the patient strip from PatientCache.
      this.refreshPatientProfile();
    }
    else
    {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // Leaving with unsubmitted entries asks first: OK runs MineProblemFinishListener, and cancel
    // only closes the dialog.
    if (this.pendingItems.size() > 0)
    {
      new AlertDialog.Builder(this)
          .setMessage(R.string.not_commited)
          .setPositiveButton(R.string.ok, 
              new MineProblemFinishListener(this))
          .setNegativeButton(R.string.cancel, null).create()
          .show();
    }
    else
    {
      super.onBackPressed();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // 初始化视图
    detailLoader = new AskBottomBar(this);
    
    // categoryId is read after super.onCreate; in mode 0 showBottomView needs the bottom bar
    // created just above, and onCollectStateChanged draws either the guide or the pending list.
    if (categoryId == 0)
    {
      pullToRefreshList.getListView().setPullToRefreshEnabled(false);
      showBottomView();
      onCollectStateChanged();
      isNewProblem = true;
    }
    else
    {
      isNewProblem = false;
    }
    
    this.pullToRefreshList.getListView().setSelector(R.drawable.listview_transparent_bkg);
    // Input bar events go to MineProblemViewCallback, and list item actions go to
    // DeleteConfirmListener.
    this.detailLoader.setCallback(this.loaderListener);
    ((PostListAdapter)adapter).setListener(this.itemListener);
    
    titleBar.setRightButton("提交", new MineProblemRefreshClickListener(this));
    
    this.refreshPatientProfile();
  }
  
  @Override
  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    
    switch (id)
    {
      case 822: // 提交中
        dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.commiting_hint), null);
        break;
      case 826:
        dialog = new ImageDialog(this, new MineProblemSubmitCallback(this));
        break;
      case 829:
        dialog = new ImagePickerDialog(this, new MineProblemRecordCallback(this));
        break;
      case 821: // 上传中
        dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.uploading_hint), null);
        break;
      case 823: // 选择病人
        PatientListDialog patientListDialog = new PatientListDialog(this);
        patientListDialog.setPatients((Collection)PatientCache.getInstance().load());
        patientListDialog.setCancelable(true);
        patientListDialog.setListener(new MineProblemPatientCallback(this));
        dialog = patientListDialog;
        break;
      default:
        dialog = super.onCreateDialog(id);
    }

    return dialog;
  }
  
  @Override
  public void onPrepareDialog(int id, Dialog dialog)
  {
    // Android calls onCreateDialog only once per id and reuses the dialog, so the patient list for
    // 823 is reloaded here each time it is shown.
    if (id == 823)
    {
      ((PatientListDialog)dialog).setPatients((Collection)PatientCache.getInstance().load());
    }
    else
    {
      super.onPrepareDialog(id, dialog);
    }
  }
}
