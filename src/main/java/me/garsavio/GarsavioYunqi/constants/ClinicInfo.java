package me.garsavio.GarsavioYunqi.constants;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.BuildInfo;
import me.garsavio.YunqiApp.R;

/**
 * 科目信息
 */
public final class ClinicInfo
{
  /**
   * 科目主页图标
   */
  public static int[] clinicIconIds = new int[] {
      R.drawable.clinic_01_icon, 
      R.drawable.clinic_02_icon, 
      R.drawable.clinic_03_icon, 
      R.drawable.clinic_04_icon, 
      R.drawable.clinic_05_icon, 
      R.drawable.clinic_06_icon, 
      R.drawable.clinic_07_icon, 
      R.drawable.clinic_08_icon,
      R.drawable.clinic_09_icon, 
      R.drawable.clinic_10_icon,
      R.drawable.clinic_11_icon,
      R.drawable.clinic_12_icon, 
      R.drawable.clinic_13_icon, 
      R.drawable.clinic_14_icon, 
      R.drawable.clinic_15_icon, 
      R.drawable.clinic_16_icon, 
      R.drawable.clinic_17_icon,
      R.drawable.clinic_18_icon};

  /**
   * 科目名称
   */
  public static String[] departmentNames = new String[] {
      "妇产科", 
      "儿科",
      "内科",
      "皮肤性病科",
      "内分泌科", 
      "营养科", 
      "骨科", 
      "男性泌尿科",
      "外科",
      "心血管科",
      "肿瘤科",
      "中医科",
      "口腔科",
      "耳鼻喉科",
      "眼科",
      "整形美容科", 
      "心理科", 
      "脑神经科" 
      };

  /**
   * 创建科目列表信息
   * 
   * @return 科目列表
   * @see me.garsavio.GarsavioYunqi.api.ClinicInfo
   * @see ArrayList
   */
  public static ArrayList buildDepartmentList()
  {
    // Ids start at 1, so index 0 becomes ClinicInfo(1, "妇产科"). The loop is bounded by clinicIconIds,
    // so departmentNames must have at least as many entries, or departmentNames[i] throws. Both
    // arrays hold 18 entries.
    ArrayList clinicList = new ArrayList();
    for (int i = 0; i < clinicIconIds.length; i++)
    {
      clinicList.add(new me.garsavio.GarsavioYunqi.api.ClinicInfo(i + 1, departmentNames[i]));
    }
    return clinicList;
  }

  public static String getReminderMessage()
  {
    return "感谢订阅，本疾病尚无提醒信息，我们将在其上架后为您发送";
  }

  public static String getPlatformParam()
  {
    return "&platform=android";
  }

  public static String getVersionParam()
  {
    // The version name is URL-encoded because it goes into a query string. Like getPlatformParam,
    // the result starts with "&", so it must be appended after an existing "?" query.
    return String.format("&version=%s", new Object[] { URLEncoder.encode(BuildInfo.getVersionName()) });
  }
}
