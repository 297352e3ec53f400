/*
 * Edits a patient's nickname, sex and birthday, either for a new patient or prefilled from intent
 * extras for an existing one. onCreate reads the extras into the view and date fields.
 * showDatePicker seeds the picker with today's date for a new patient, or with the stored original
 * date otherwise. saveProfile checks the nickname and birth year, then hands the profile to
 * PatientCache while a progress dialog is shown.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.app.Dialog;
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
import me.garsavio.Common.cache.PatientCache;
import me.garsavio.YunqiApp.R;

/**
 * 输入个性信息的,包括新建和且修改两个pgae
 */
public class PatientProfileEditActivity extends CYDoctorNetworkActivity {

    LinearLayout maleArea;
    LinearLayout femaleArea;
    TextView maleText;
    TextView femaleText;

    EditText nicknameEdit;
    DatePicker datePicker;

    private LinearLayout birthdayArea;
    TextView birthdayText;

    boolean isMale;

    /**
     * These hold the chosen birthday with a 1-based month. A birthYear of 0 means no date has been
     * set yet, and saveProfile refuses to save in that case.
     */
    int birthYear;
    int birthMonth;
    int birthDay;

    /**
     * The patient type sent when saving; it stays 1 unless the z4 extra supplies a value.
     */
    int patientType = 1;
    /**
     * -1 marks a new patient. An existing patient takes its id from the z0 extra, which also makes
     * showDatePicker use the original date.
     */
    int patientId = -1;

    /**
     * The birthday parsed from the z2 extra, used to seed the picker for an existing patient;
     * showDatePicker clamps it before use.
     */
    int originalYear;
    int originalMonth;
    int originalDay;

    // 校验输入后保存个人资料
    void saveProfile() {
        // Trimming makes a nickname of only spaces count as empty.
        String nickname = this.nicknameEdit.getText().toString().trim();
        if (nickname.length() == 0) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (this.birthYear == 0) {
            Toast.makeText(this, "请选择出生日期", Toast.LENGTH_SHORT).show();
        } else {
            // The parts are joined with hyphens and no zero padding, so month 3 is written as 3,
            // not 03.
            String birthday = this.birthYear + "-" + this.birthMonth + "-" + this.birthDay;
            String sex = this.isMale ? "男" : "女";
            // Dialog id 1 is the loading progress dialog built in onCreateDialog;
            // SaveProfileCallback handles the cache's reply.
            showDialog(1);
            PatientCache.getInstance().addPatient(this, this.patientId, nickname, sex, birthday, this.patientType,
                    new SaveProfileCallback(this));
        }
    }

    // 显示日期选择器并收起软键盘
    void showDatePicker() {
        // The keyboard is hidden so it does not cover the picker.
        this.datePicker.setVisibility(View.VISIBLE);
        ((InputMethodManager) getSystemService("input_method"))
                .hideSoftInputFromWindow(this.nicknameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // For a new patient, the birth fields and the label are set to today as soon as the picker
        // opens. Opening the picker alone therefore passes the birth-year check in saveProfile.
        if (this.patientId == -1) {
            Calendar calendar = Calendar.getInstance();
            this.birthYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added here and subtracted again for the picker.
            this.birthMonth = calendar.get(Calendar.MONTH) + 1;
            this.birthDay = calendar.get(Calendar.DAY_OF_MONTH);
            this.birthdayText.setText(String.format("%d年%d月%d日", this.birthYear, this.birthMonth, this.birthDay));
            this.datePicker.init(this.birthYear, this.birthMonth - 1, this.birthDay,
                    new BirthDateChangedListener(this));
        } else {
            // The month is clamped into 1..12 and the day is raised to at least 1 before the
            // picker receives them. For example, a parsed month of 0 becomes 1 and a month of 13
            // becomes 12.
            if (this.originalMonth <= 0) {
                this.originalMonth = 1;
            } else if (this.originalMonth > 12) {
                this.originalMonth = 12;
            }
            if (this.originalDay <= 0) {
                this.originalDay = 1;
            }
            this.datePicker.init(this.originalYear, this.originalMonth - 1, this.originalDay,
                    new DatePickerChangeListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_patient_profile_info_view);
        titleBar.setTitle("输入信息");
        titleBar.setRightButtonVisibility(View.VISIBLE);
        titleBar.setRightButton("保存", new ProfileSaveClickListener(this));
        titleBar.hideBackButton();
        titleBar.setLeftButton("取消", new FinishClickListener(this));
        this.nicknameEdit = ((EditText) findViewById(R.id.nickname));
        this.maleArea = ((LinearLayout) findViewById(R.id.male_area));
        this.femaleArea = ((LinearLayout) findViewById(R.id.female_area));
        this.maleText = ((TextView) findViewById(R.id.male_text));
        this.femaleText = ((TextView) findViewById(R.id.female_text));
        // Male is the default selection: it is highlighted with white text and isMale is set,
        // until the extras say otherwise.
        this.maleArea.setSelected(true);
        this.isMale = true;
        this.maleText.setTextColor(getResources().getColor(R.color.text_white));
        this.maleArea.setOnClickListener(new SelectFirstOptionListener(this));
        this.femaleArea.setOnClickListener(new SelectSecondOptionListener(this));
        this.datePicker =  (DatePicker) findViewById(R.id.datePicker);
        this.birthdayArea = ((LinearLayout) findViewById(R.id.birthday_area));
        this.birthdayText = ((TextView) findViewById(R.id.birthday));
        this.birthdayArea.setOnClickListener(new ClearFocusClickListener(this));
        // Without extras, the defaults of type 1 and id -1 stand, and the screen adds a new
        // patient.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("z4")) {
                // The z4 value arrives as a string; Integer.parseInt throws NumberFormatException
                // if it is not numeric.
                this.patientType = Integer.parseInt(extras.getString("z4"));
            } else {
                this.patientType = 1;
            }
            if (extras.containsKey("z0")) {
                // The presence of z0 means editing an existing patient. The id, nickname (z1),
                // birthday (z2) and sex (z3) are all read from the extras.
                this.patientId = Integer.parseInt(extras.getString("z0"));
                this.nicknameEdit.setText(extras.getString("z1"));
                // z2 is expected as three hyphen-separated numbers, with the year first.
                String[] birthdayParts = extras.getString("z2").split("-");

                // A missing part or a non-numeric value is caught and ignored. If the year fails
                // to parse, the label is already set but birthYear stays 0. If the month part is
                // missing, none of these fields are set.
                try {
                    String year = birthdayParts[0];
                    String month = birthdayParts[1];
                    String day = birthdayParts[2];

                    this.birthdayText.setText(year + "年" + month + "月" + day + "日");
                    this.originalYear = Integer.parseInt(year);
                    this.birthYear = this.originalYear;
                    this.originalMonth = Integer.parseInt(month);
                    this.birthMonth = this.originalMonth;
                    this.originalDay = Integer.parseInt(day);
                    this.birthDay = this.originalDay;
                } catch (Exception ex) {
                }

                // Any z3 value other than 男 selects female.
                if (extras.getString("z3").equals("男")) {
                    this.maleArea.setSelected(true);
                    this.femaleArea.setSelected(false);
                    this.isMale = true;
                    this.maleText.setTextColor(getResources().getColor(R.color.text_white));
                    this.femaleText.setTextColor(getResources().getColor(R.color.text_black));
                } else {
                    this.maleArea.setSelected(false);
                    this.femaleArea.setSelected(true);
                    this.isMale = false;
                    this.maleText.setTextColor(getResources().getColor(R.color.text_black));
                    this.femaleText.setTextColor(getResources().getColor(R.color.text_white));
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the dialog that saveProfile shows while saving.
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
        }  else {
            return super.onCreateDialog(id);
        }
    }
}
