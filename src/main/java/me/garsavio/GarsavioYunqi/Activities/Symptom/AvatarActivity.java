/*
 * Body-map picker: it shows a male or female figure seen from the front or back, scales a touch on
 * that figure to a point on a 406 by 740 reference image, and looks the point up in one of four
 * byte maps read lazily from raw resources. A recognised region code highlights that region on the
 * selection layer and opens either BodyPartsActivity or the symptom list, with gender code 1 for
 * male or 2 for female. Gender and side live in isMale and isFront, are saved to the symptom_pref
 * preferences and are restored in onResume.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.YunqiApp.R;

public class AvatarActivity extends CYDoctorActivity
{
  final int mapWidth = 370;
  final int mapHeight = 203;
  final int genderFemaleCode = 2;
  /**
   * Region maps, one per gender and side; each stays null until its first hit test loads 75110
   * bytes from a raw resource, then is kept for the life of the activity.
   */
  private byte[] maleFrontMap = null;
  private byte[] maleBackMap = null;
  private byte[] femaleFrontMap = null;
  private byte[] femaleBackMap = null;
  /**
   * Cached size of the body view, measured on the first touch lookup while imageHeight is still 0.
   */
  int imageWidth = 0;
  int imageHeight = 0;
  int scratchOne = 0;
  int scratchTwo = 0;
  /**
   * Upper view holding the highlight of the last hit region; updateBodyImage clears it.
   */
  ImageView selectionLayer;
  /**
   * Lower view showing the figure; its width and height are the basis for scaling touch points.
   */
  ImageView bodyLayer;
  SharedPreferences prefs;
  /**
   * Current side and gender; onResume reads them from preferences and access$1300 writes them
   * back, so they last beyond this screen's lifetime.
   */
  boolean isFront;
  boolean isMale;

  /**
   * A comma in the string means a group of part ids, passed whole to BodyPartsActivity along with
   * the gender; otherwise the string is one id parsed with Integer.parseInt and sent to the
   * symptom list. Every caller in this class passes a numeric literal, so each parse gets a plain
   * number. For example, "2,6" opens BodyPartsActivity while "7" opens the symptom list for id 7.
   */
  private void openBodyPart(String paramString, int paramInt)
  {
    if (paramString.indexOf(",") >= 0)
    {
      Intent intent = new Intent(this, BodyPartsActivity.class);
      intent.putExtra("bodyPart", paramString);
      intent.putExtra("gender", paramInt);
      startActivity(intent);
      return;
    }
    ActivityNavigator.startSymptomList((Context)this, Integer.parseInt(paramString), paramInt);
  }

  /**
   * Opens the symptom list with part id -1 and the current gender code, 1 when isMale and 2
   * otherwise.
   */
  static void access$600(AvatarActivity avatarActivity)
  {
    ActivityNavigator.startSymptomList((Context)avatarActivity, -1, avatarActivity.isMale ? 1 : 2);
  }

  /**
   * Returns true only when the point lands on a recognised region of the male front map, after
   * highlighting it and navigating; a read error while loading the map returns false.
   */
  private boolean hitTestMaleFront(int paramInt1, int paramInt2)
  {
    // Loaded on first use; the map holds 203 rows of 370 bytes, 75110 in all, which is half of the
    // 406 by 740 reference size in each direction.
    if (this.maleFrontMap == null)
    {
      InputStream inputStream = getResources().openRawResource(R.raw.avt_male_map);
      this.maleFrontMap = new byte[75110];
      try
      {
        inputStream.read(this.maleFrontMap, 0, 75110);
      }
      catch (IOException ioException)
      {
        ioException.printStackTrace();
        return false;
      }
    }
    boolean bool = true;
    // each map byte covers a 2x2 block of the scaled image
    int i = 370 * (paramInt1 / 2) + paramInt2 / 2;
    // Points off the reference image index outside the map and count as a miss; for example x =
    // 406 at the right edge yields at least 370 * 203 = 75110.
    if ((i < 0) || (i >= this.maleFrontMap.length))
      return false;
    switch (this.maleFrontMap[i])
    {
    // Any byte with no region case is a miss: no highlight, no navigation, and false is returned.
    default:
      bool = false;
      break;
    // Region codes in this map run from -1 to -11; each sets the matching male front highlight and
    // opens its part ids with gender 1.
    case -2:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_neck));
      openBodyPart("2,6", 1);
      break;
    case -1:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_head));
      openBodyPart("0,1,3,4,5,22,19", 1);
      break;
    case -3:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_chest));
      openBodyPart("7", 1);
      break;
    case -5:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_arms));
      openBodyPart("11", 1);
      break;
    case -7:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_abdomen));
      openBodyPart("13", 1);
      break;
    case -6:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_hands));
      openBodyPart("12", 1);
      break;
    case -4:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_shoulders));
      openBodyPart("10", 1);
      break;
    case -8:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_hips));
      openBodyPart("15", 1);
      break;
    case -9:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_pelvis));
      openBodyPart("14", 1);
      break;
    case -10:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_legs));
      openBodyPart("17", 1);
      break;
    case -11:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_front_sel_feet));
      openBodyPart("18", 1);
    }
    return bool;
  }

  /**
   * Maps a touch in view pixels to the 406 by 740 reference image and runs the hit test for the
   * current gender and side. The view size is read once, while imageHeight is still 0, and reused
   * afterwards. Example: in a 203 by 370 view, a touch at (100, 200) becomes (200, 400).
   */
  static boolean access$900(AvatarActivity avatarActivity, int paramInt1, int paramInt2)
  {
    if (avatarActivity.imageHeight == 0)
    {
      avatarActivity.bodyLayer.measure(0, 0);
      avatarActivity.imageHeight = avatarActivity.bodyLayer.getHeight();
      avatarActivity.imageWidth = avatarActivity.bodyLayer.getWidth();
    }
    // scale the touch point to the 406x740 reference image
    int i = (int)((double)paramInt2 / avatarActivity.imageHeight * 740.0);
    int j = (int)((double)paramInt1 / avatarActivity.imageWidth * 406.0);
    // The hit tests take x first and y second, so j is passed before i.
    if (avatarActivity.isMale)
    {
      if (avatarActivity.isFront)
        return avatarActivity.hitTestMaleFront(j, i);
      return avatarActivity.hitTestMaleBack(j, i);
    }
    if (avatarActivity.isFront)
      return avatarActivity.hitTestFemaleFront(j, i);
    return avatarActivity.hitTestFemaleBack(j, i);
  }

  /**
   * Clears any highlight first so a region picked on one figure is not left over the next, then
   * shows the figure for the current gender and side.
   */
  final void updateBodyImage()
  {
    this.selectionLayer.setImageDrawable(null);
    if (this.isMale)
    {
      if (this.isFront)
      {
        this.bodyLayer.setImageResource(R.drawable.avt_male);
        return;
      }
      this.bodyLayer.setImageResource(R.drawable.avt_male_back);
      return;
    }
    if (this.isFront)
    {
      this.bodyLayer.setImageResource(R.drawable.avt_female);
      return;
    }
    this.bodyLayer.setImageResource(R.drawable.avt_female_back);
  }

  /**
   * Same scheme as hitTestMaleFront on the male back map; its codes run from -21 to -31, and it
   * sends part ids 8, 9 and 16, which the front maps never use, in place of 7, 13 and 14.
   */
  final boolean hitTestMaleBack(int paramInt1, int paramInt2)
  {
    if (this.maleBackMap == null)
    {
      InputStream inputStream = getResources().openRawResource(R.raw.avt_male_back_map);
      this.maleBackMap = new byte[75110];
      try
      {
        inputStream.read(this.maleBackMap, 0, 75110);
      }
      catch (IOException ioException)
      {
        ioException.printStackTrace();
        return false;
      }
    }
    boolean bool = true;
    int i = 370 * (paramInt1 / 2) + paramInt2 / 2;
    if ((i < 0) || (i >= this.maleBackMap.length))
      return false;
    switch (this.maleBackMap[i])
    {
    default:
      bool = false;
      break;
    case -21:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_head));
      openBodyPart("0,1,3,4,5,22,19", 1);
      break;
    case -22:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_neck));
      openBodyPart("2,6", 1);
      break;
    case -23:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_back));
      openBodyPart("8", 1);
      break;
    case -24:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_shoulders));
      openBodyPart("10", 1);
      break;
    case -25:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_arms));
      openBodyPart("11", 1);
      break;
    case -26:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_hands));
      openBodyPart("12", 1);
      break;
    case -27:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_lower_back));
      openBodyPart("9", 1);
      break;
    case -28:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_hips));
      openBodyPart("15", 1);
      break;
    case -29:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_buttocks));
      openBodyPart("16", 1);
      break;
    case -30:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_legs));
      openBodyPart("17", 1);
      break;
    case -31:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_m_back_sel_feet));
      openBodyPart("18", 1);
    }
    return bool;
  }

  /**
   * Saves the current gender code (1 male, 2 female) and the front flag into symptom_pref for
   * onResume to restore; each value goes through its own edit and commit, so two synchronous
   * writes happen.
   */
  static void access$1300(AvatarActivity avatarActivity)
  {
    avatarActivity.prefs.edit().putInt("gender", avatarActivity.isMale ? 1 : 2).commit();
    avatarActivity.prefs.edit().putBoolean("front", avatarActivity.isFront).commit();
  }

  /**
   * Female front counterpart of hitTestMaleFront: codes -39 to -49 and gender 2 in every
   * navigation, with the same part ids per region as the male front.
   */
  final boolean hitTestFemaleFront(int paramInt1, int paramInt2)
  {
    if (this.femaleFrontMap == null)
    {
      InputStream inputStream = getResources().openRawResource(R.raw.avt_f_map);
      this.femaleFrontMap = new byte[75110];
      try
      {
        inputStream.read(this.femaleFrontMap, 0, 75110);
      }
      catch (IOException ioException)
      {
        ioException.printStackTrace();
        return false;
      }
    }
    boolean bool = true;
    int i = 370 * (paramInt1 / 2) + paramInt2 / 2;
    if ((i < 0) || (i >= this.femaleFrontMap.length))
      return false;
    switch (this.femaleFrontMap[i])
    {
    default:
      bool = false;
      break;
    case -40:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_neck));
      openBodyPart("2,6", 2);
      break;
    case -39:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_head));
      openBodyPart("0,1,3,4,5,22,19", 2);
      break;
    case -41:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_chest));
      openBodyPart("7", 2);
      break;
    case -43:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_arms));
      openBodyPart("11", 2);
      break;
    case -45:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_abdomen));
      openBodyPart("13", 2);
      break;
    case -44:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_hands));
      openBodyPart("12", 2);
      break;
    case -42:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_shoulders));
      openBodyPart("10", 2);
      break;
    case -46:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_hips));
      openBodyPart("15", 2);
      break;
    case -47:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_pelvis));
      openBodyPart("14", 2);
      break;
    case -48:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_legs));
      openBodyPart("17", 2);
      break;
    case -49:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_front_sel_feet));
      openBodyPart("18", 2);
    }
    return bool;
  }

  /**
   * Female back counterpart of hitTestMaleBack: codes -59 to -69 and gender 2, with the same part
   * ids per region as the male back.
   */
  final boolean hitTestFemaleBack(int paramInt1, int paramInt2)
  {
    if (this.femaleBackMap == null)
    {
      InputStream inputStream = getResources().openRawResource(R.raw.avt_f_back_map);
      this.femaleBackMap = new byte[75110];
      try
      {
        inputStream.read(this.femaleBackMap, 0, 75110);
      }
      catch (IOException ioException)
      {
        ioException.printStackTrace();
        return false;
      }
    }
    boolean bool = true;
    int i = 370 * (paramInt1 / 2) + paramInt2 / 2;
    if ((i < 0) || (i >= this.femaleBackMap.length))
      return false;
    // A code from another map's range falls to the default here and counts as a miss.
    switch (this.femaleBackMap[i])
    {
    default:
      bool = false;
      break;
    case -59:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_head));
      openBodyPart("0,1,3,4,5,22,19", 2);
      break;
    case -60:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_neck));
      openBodyPart("2,6", 2);
      break;
    case -61:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_back));
      openBodyPart("8", 2);
      break;
    case -62:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_shoulders));
      openBodyPart("10", 2);
      break;
    case -63:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_arms));
      openBodyPart("11", 2);
      break;
    case -64:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_hands));
      openBodyPart("12", 2);
      break;
    case -65:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_lower_back));
      openBodyPart("9", 2);
      break;
    case -66:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_hips));
      openBodyPart("15", 2);
      break;
    case -67:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_buttocks));
      openBodyPart("16", 2);
      break;
    case -68:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_legs));
      openBodyPart("17", 2);
      break;
    case -69:
      this.selectionLayer.setImageDrawable(getResources().getDrawable(R.drawable.avt_f_back_sel_feet));
      openBodyPart("18", 2);
    }
    return bool;
  }

  /**
   * Builds the screen and wires the search bar and button, the btn_all_symptoms, back_front and
   * gender views, and touch and click listeners on the body view. prefs must be set here because
   * onResume reads it right after.
   */
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.avatar_view);
    this.titleBar.setTitle("\u81ea\u67e5");
    ((TextView)findViewById(R.id.search_edit)).setHint("\u641c\u7d22\u75c7\u72b6");
    this.titleBar.showSearchBar();
    findViewById(R.id.search_layout).setOnClickListener(new SearchClickListener(this));
    // Mode 0 is private mode; this same file serves access$1300's writes and onResume's reads.
    this.prefs = getSharedPreferences("symptom_pref", 0);
    this.titleBar.setLeftButtonVisibility(View.INVISIBLE);
    this.titleBar.setRightButton(R.drawable.navigation_search_btn, new SearchButtonListener(this));
    this.selectionLayer = ((ImageView)findViewById(R.id.layer1));
    this.bodyLayer = ((ImageView)findViewById(R.id.layer2));
    findViewById(R.id.btn_all_symptoms).setOnClickListener(new AvatarCommitListener(this));
    findViewById(R.id.back_front).setOnClickListener(new FrontBackToggleListener(this));
    findViewById(R.id.gender).setOnClickListener(new ExpandToggleListener(this));
    this.bodyLayer.setOnTouchListener(new TouchPositionListener(this));
    this.bodyLayer.setOnClickListener(new PositionClickListener(this));
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Runs on every resume, so a gender or side saved before leaving is shown again; a missing
    // gender defaults to 1 and a missing side to front, and any stored gender other than 1 counts
    // as female.
    if (this.prefs.getInt("gender", 1) != 1)
      this.isMale = false;
    else
      this.isMale = true;
    this.isFront = this.prefs.getBoolean("front", true);
    updateBodyImage();
  }

  /**
   * Returning false without starting a search keeps the platform search UI from opening on a
   * search key press.
   */
  @Override
  public boolean onSearchRequested()
  {
    return false;
  }
}
