/*
 * Holds the query state in three fields: symptoms (the starting symptom always first), gender and
 * age. loadDiseases sends all three in one PossibleDiseaseRequest. The further-symptom options
 * come from the answer through access$800. Ticks are read into selection by updateSelection,
 * compared with the last query by access$2400 and taken over by access$2500. applyAge compares age
 * with loadedAge so that only a real change reloads. The listeners built in onCreate drive these
 * steps.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.GarsavioYunqi.adapter.SymptomChooseAdapter;
import me.garsavio.GarsavioYunqi.api.PossibleDiseaseRequest;
import me.garsavio.GarsavioYunqi.data.SymptomChoice;
import me.garsavio.YunqiApp.R;

/**
 * The diseases that the symptom of the extra "symptomName" may point to, for a gender (extra
 * "gender", else the one last chosen) and an age. The user can add the further symptoms the
 * server offers, switch the gender and set the age with a slider; each change loads the list again.
 */
public class PossibleDiseaseListActivity extends CYDoctorNetworkActivity {
    View agePanel;
    Button ageButton;
    TextView ageValueView;
    /**
     * Pixel sizes of the age bar and its thumb, read from dimension resources for the slider.
     */
    int ageBarHeight;
    int ageThumbHeight;
    /**
     * Either 1 or 2 after onCreate; 2 shows "女" and 1 shows "男".
     */
    int gender;
    Button genderButton;
    NameListAdapter diseaseAdapter;
    PullToRefreshListView diseaseList;
    ListView optionListView;
    SymptomChooseAdapter optionAdapter;
    private View optionPanel;
    private SharedPreferences prefs;
    private ArrayList<String> symptoms = new ArrayList<String>();
    /**
     * Titles ticked in the option panel; updateSelection rebuilds it from scratch on each call.
     */
    private ArrayList<String> selection = new ArrayList<String>();
    /** Age in years from the slider, 0 for any age; loadedAge is the one of the last load. */
    private int age;
    private int loadedAge;

    /**
     * The slider was let go: keep the age it shows ("全部" is any age).
     */
    static void access$1100(PossibleDiseaseListActivity activity) {
        String text = activity.ageValueView.getText().toString();
        // A label such as "35岁" yields 35. Any label without the "岁" suffix yields 0, meaning any
        // age.
        activity.age = text.endsWith("岁") ? Integer.parseInt(text.substring(0, text.length() - 1)) : 0;
    }

    /**
     * Offers the further symptoms of the last answer; those already chosen come ticked.
     */
    static void access$800(PossibleDiseaseListActivity activity, ArrayList options) {
        for (Object option : options) {
            SymptomChoice choice = (SymptomChoice) option;
            // Ticks follow symptoms, the query of the last load, not the pending selection.
            choice.setSelected(activity.symptoms.contains(choice.getTitle()));
        }
        activity.optionAdapter.setItems("", options);
    }

    /**
     * Opens or closes the panel of further symptoms.
     */
    static void access$2000(PossibleDiseaseListActivity activity) {
        activity.optionPanel.setVisibility(activity.optionPanel.getVisibility() == View.VISIBLE ? View.GONE
                : View.VISIBLE);
    }

    /**
     * Whether the ticked symptoms differ from those of the last load.
     */
    static boolean access$2400(PossibleDiseaseListActivity activity) {
        // Compares as sets, so order and duplicates are ignored. [a, b] against [b, a] gives
        // false.
        return !new HashSet<String>(activity.chosenSymptoms()).equals(new HashSet<String>(activity.symptoms));
    }

    /**
     * Takes the ticked symptoms and closes their panel.
     */
    static void access$2500(PossibleDiseaseListActivity activity) {
        // Only replaces the query; the caller decides whether loadDiseases runs.
        activity.symptoms = activity.chosenSymptoms();
        activity.optionPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.possible_disease_list);
        this.titleBar.setTitle(getString(R.string.possible_disease_title));
        this.prefs = getSharedPreferences("symptom_pref", 0);
        // chosenSymptoms relies on this entry staying at index 0.
        this.symptoms.add(getIntent().getStringExtra("symptomName"));
        this.gender = getIntent().getIntExtra("gender", 0);
        // Any value other than 1 or 2, including the default 0, falls back to the saved preference
        // "gender", and to 1 if none is saved.
        if (this.gender != 1 && this.gender != 2) {
            this.gender = this.prefs.getInt("gender", 1);
        }
        this.genderButton = (Button) findViewById(R.id.gender_button);
        this.genderButton.setText(this.gender == 2 ? "女" : "男");
        this.genderButton.setOnClickListener(new GenderToggleClickListener(this));
        this.ageButton = (Button) findViewById(R.id.set_age_button);
        this.ageButton.setOnClickListener(new AgePanelToggleListener(this));
        this.agePanel = findViewById(R.id.age_panel);
        this.agePanel.setOnClickListener(new AreaClickListener(this));
        findViewById(R.id.age_slider).setOnClickListener(new EmptyClickListener(this));
        this.ageValueView = (TextView) findViewById(R.id.age_value);
        findViewById(R.id.age_thumb).setOnTouchListener(new AgeSliderTouchListener(this));
        this.ageBarHeight = getResources().getDimensionPixelSize(R.dimen.age_bar_height);
        this.ageThumbHeight = getResources().getDimensionPixelSize(R.dimen.age_thumb_height);
        findViewById(R.id.add_area).setOnClickListener(new HistoryClickListener(this));
        findViewById(R.id.symptom_bar).setOnClickListener(new EmptyClickListenerB(this));
        this.optionPanel = findViewById(R.id.option_panel);
        this.optionPanel.setOnClickListener(new EmptyClickListenerA(this));
        this.optionListView = (ListView) findViewById(R.id.option_list);
        this.optionAdapter = new SymptomChooseAdapter(this);
        this.optionListView.setAdapter(this.optionAdapter);
        this.optionListView.setOnItemClickListener(new ItemToggleClickListener(this));
        findViewById(R.id.option_submit).setOnClickListener(new SubmitClickListener(this));
        this.diseaseList = new PullToRefreshListView(this, new DiseaseRefreshCallback(this));
        // Pull-down is off, so the list is loaded only through loadDiseases.
        this.diseaseList.getListView().setPullToRefreshEnabled(false);
        this.diseaseAdapter = new NameListAdapter(this);
        this.diseaseList.getListView().setAdapter(this.diseaseAdapter);
        this.diseaseList.getListView().setOnItemClickListener(new DiseaseItemClickListener(this));
        loadDiseases();
    }

    final void loadDiseases() {
        // The three controls that start a new load are disabled before the request is sent.
        findViewById(R.id.gender_button).setEnabled(false);
        findViewById(R.id.set_age_button).setEnabled(false);
        findViewById(R.id.add_area).setEnabled(false);
        ((TextView) findViewById(R.id.symptom_text)).setText(TextUtils.join("、", this.symptoms));
        // Recorded when the request is sent, so applyAge can tell whether the slider produced a
        // new age.
        this.loadedAge = this.age;
        this.diseaseList.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new PossibleDiseaseRequest(this.symptoms, this.gender, this.age,
                new DiseaseLoadCallback(this)));
    }

    /**
     * The chosen gender is kept for the body figure and the next lists.
     */
    final void onGenderChanged() {
        // commit writes the preference synchronously. The value is read back in onCreate when the
        // intent carries no valid gender.
        this.prefs.edit().putInt("gender", this.gender).commit();
    }

    /**
     * The age panel closed: the age button shows the age again, and a new age loads the list.
     */
    final void applyAge() {
        // An age of 0 shows the plain age label; 35 shows "35岁".
        this.ageButton.setText(this.age == 0 ? getString(R.string.age) : this.age + "岁");
        // An unchanged age sends no request.
        if (this.age != this.loadedAge) {
            loadDiseases();
        }
    }

    /**
     * Reads which further symptoms are ticked.
     */
    final void updateSelection() {
        this.selection.clear();
        for (int i = 0; i < this.optionAdapter.getCount(); i++) {
            SymptomChoice choice = (SymptomChoice) this.optionAdapter.getItem(i);
            if (choice.isSelected()) {
                this.selection.add(choice.getTitle());
            }
        }
    }

    /**
     * The first symptom stays; the ticked ones follow it.
     */
    private ArrayList<String> chosenSymptoms() {
        ArrayList<String> chosen = new ArrayList<String>();
        // symptoms is never empty, because onCreate adds the starting symptom and access$2500
        // stores only lists built here.
        chosen.add(this.symptoms.get(0));
        for (String title : this.selection) {
            // Skips duplicates. With symptoms [a] and selection [a, c], the result is [a, c].
            if (!chosen.contains(title)) {
                chosen.add(title);
            }
        }
        return chosen;
    }
}
