/*
 * Lets the user enter or edit a patient profile (nickname, sex, birthday) and saves it with the
 * scheduler. onCreate sets up the views; when the intent carries a name it fills the form and
 * switches to edit mode. showDatePicker seeds the picker from today in create mode or from the
 * parsed birthday in edit mode. saveProfile checks the input, shows progress dialog 1 and sends
 * the profile with patientId, which stays -1 for a new patient.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.PatientProfileRequest;
import me.garsavio.YunqiApp.R;

public class InputPatientProfileInfoActivity extends CYDoctorNetworkActivity {
    EditText nicknameEdit;
    LinearLayout maleArea;
    LinearLayout femaleArea;
    TextView maleText;
    TextView femaleText;
    DatePicker datePicker;
    /**
     * Birthday parsed from the intent in edit mode; showDatePicker starts the picker from these
     * values.
     */
    int editYear;
    int editMonth;
    int editDay;
    /**
     * Birthday that gets saved. A year of 0 means no date was chosen yet.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    boolean isMale;
    TextView birthdayText;
    /**
     * Sent with the profile; taken from the intent's type extra, default 1.
     */
    int type = 1;
    boolean isEditing = false;
    boolean dateChanged = false;
    /**
     * Stays -1 unless the intent carries an id in edit mode; sent with every save.
     */
    int patientId = -1;
    private LinearLayout birthdayArea;

    static void saveProfile(InputPatientProfileInfoActivity activity) {
        String nickname = activity.nicknameEdit.getText().toString().trim();
        // The nickname is trimmed, so spaces alone count as missing.
        if (nickname.length() == 0) {
            Toast.makeText(activity, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (activity.birthYear == 0) {
            Toast.makeText(activity, "请选择出生日期", Toast.LENGTH_SHORT).show();
        } else {
            // Parts are not zero-padded, e.g. 1990, 3, 7 becomes "1990-3-7".
            String birthday = activity.birthYear + "-" + activity.birthMonth + "-" + activity.birthDay;
            String sex = !activity.isMale ? "女" : "男";
            // Dialog id 1 matches the case handled in onCreateDialog.
            activity.showDialog(1);
            activity.getScheduler().sendRequest(new PatientProfileRequest(activity.patientId, nickname,
                    birthday, sex, activity.type, new ProfileSaveCallback(activity)));
        }
    }

    static void showDatePicker(InputPatientProfileInfoActivity activity) {
        // The keyboard is hidden so it does not cover the picker.
        activity.datePicker.setVisibility(View.VISIBLE);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.nicknameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // In create mode, opening the picker already sets the birthday to today, which lets
        // saveProfile pass its date check.
        if (!activity.isEditing) {
            Calendar today = Calendar.getInstance();
            activity.birthYear = today.get(Calendar.YEAR);
            // Calendar months start at 0, so 1 is added for display and saving; it is taken off
            // again when calling DatePicker.init.
            activity.birthMonth = today.get(Calendar.MONTH) + 1;
            activity.birthDay = today.get(Calendar.DAY_OF_MONTH);
            activity.birthdayText.setText(String.format("%d年%d月%d日", activity.birthYear,
                    activity.birthMonth, activity.birthDay));
            activity.datePicker.init(activity.birthYear, activity.birthMonth - 1, activity.birthDay,
                    new BirthdayChangeListener(activity));
        } else {
            // Parsed values are brought into range for the picker, e.g. month 0 becomes 1 and
            // month 13 becomes 12; only the lower bound is applied to the day.
            if (activity.editMonth <= 0) {
                activity.editMonth = 1;
            } else if (activity.editMonth > 12) {
                activity.editMonth = 12;
            }
            if (activity.editDay <= 0) {
                activity.editDay = 1;
            }
            activity.datePicker.init(activity.editYear, activity.editMonth - 1, activity.editDay,
                    new BirthdayChangeAltListener(activity));
        }
    }

    static void markDateChanged(InputPatientProfileInfoActivity activity) {
        activity.dateChanged = true;
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        this.setContentView(R.layout.input_patient_profile_info_view);
        this.titleBar.setTitle("输入信息");
        this.titleBar.setRightButtonVisibility(View.VISIBLE);

        this.titleBar.setRightButton("保存", new ProfileClearFocusListener(this));

        this.titleBar.setLeftButtonVisibility(View.VISIBLE);

        this.titleBar.setLeftButton("取消", new ProfileCloseClickListener(this));
        this.nicknameEdit = (EditText) this.findViewById(R.id.nickname);
        this.maleArea = (LinearLayout) this.findViewById(R.id.male_area);
        this.femaleArea = (LinearLayout) this.findViewById(R.id.female_area);
        this.maleText = (TextView) this.findViewById(R.id.male_text);
        this.femaleText = (TextView) this.findViewById(R.id.female_text);

        // New profiles start with male selected; selection is shown by white text on the chosen
        // option and black on the other.
        this.maleArea.setSelected(true);
        this.isMale = true;
        this.maleText.setTextColor(this.getResources().getColor(R.color.text_white));
        this.maleArea.setOnClickListener(new GenderMaleClickListener(this));
        this.femaleArea.setOnClickListener(new GenderFemaleClickListener(this));
        this.datePicker = (DatePicker) this.findViewById(R.id.datePicker);
        this.birthdayArea = (LinearLayout) this.findViewById(R.id.birthday_area);
        this.birthdayText = (TextView) this.findViewById(R.id.birthday);
        this.birthdayArea.setOnClickListener(new ProfileSubmitClickListener(this));

        // The type is read from any extras; only a "name" extra turns on edit mode.
        if (this.getIntent().getExtras() != null) {
            Bundle bundle = this.getIntent().getExtras();
            this.type = bundle.getInt("type", 1);
            if (bundle.containsKey("name")) {
                this.isEditing = true;
                this.patientId = bundle.getInt("id");
                this.nicknameEdit.setText(bundle.getString("name"));
                String birthday = bundle.getString("birthday");
                // Expects year-month-day. Any failure is swallowed, so fields parsed before it
                // stay set: for "1990-03-xx" the text and year and month are set but the day stays
                // 0. A string with fewer than three parts sets nothing, so birthYear stays 0 and
                // saving asks for a date.
                String[] split = birthday.split("-");
                try {
                    String year = split[0];
                    String month = split[1];
                    String day = split[2];
                    this.birthdayText.setText(year + "年" + month + "月" + day + "日");
                    this.editYear = Integer.parseInt(year);
                    this.birthYear = this.editYear;
                    this.editMonth = Integer.parseInt(month);
                    this.birthMonth = this.editMonth;
                    this.editDay = Integer.parseInt(day);
                    this.birthDay = this.editDay;
                } catch (Exception e) {
                }
                // Any value other than "男" selects female.
                if (bundle.getString("sex").equals("男")) {
                    this.maleArea.setSelected(true);
                    this.femaleArea.setSelected(false);
                    this.isMale = true;
                    this.maleText.setTextColor(this.getResources().getColor(R.color.text_white));
                    this.femaleText.setTextColor(this.getResources().getColor(R.color.text_black));
                } else {
                    this.maleArea.setSelected(false);
                    this.femaleArea.setSelected(true);
                    this.isMale = false;
                    this.maleText.setTextColor(this.getResources().getColor(R.color.text_black));
                    this.femaleText.setTextColor(this.getResources().getColor(R.color.text_white));
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return DialogFactory.createProgressDialog(this, this.getString(R.string.loading),
                        new ProfileDialogCancelListener(this));
            default:
                return super.onCreateDialog(id);
        }
    }
}
