/*
 * Persists collected problems, hospitals, diseases and doctors, a patient profile, knowledge
 * search history, crash records and a few counters, flags and image URLs in one private
 * SharedPreferences file. One lazily created instance wraps that file. Each list is kept as a
 * single string value that the methods read, split, rebuild and write back with a synchronous
 * commit. Add methods prepend an entry unless its exact encoded text already appears in the stored
 * value, remove methods drop the first matching entry, save methods overwrite the whole list, and
 * get and is methods parse it back.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.api.DiseaseItem;
import me.garsavio.GarsavioYunqi.model.CollectedDoctor;
import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.Common.cache.Patient;

import org.json.JSONArray;

// Lists are stored as entries separated by ";; ", with the fields of an entry separated by "; ".
public final class PreferenceStore {
    /**
     * Set on the first getInstance call; every later call returns this same object and ignores the
     * Context it is given.
     */
    private static PreferenceStore instance;
    private SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // MODE_PRIVATE limits the file to this app; every key used below lives in this one file.
        prefs = context.getSharedPreferences("GarsaVio", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * Prepending makes the newest problem come first in getCollectedProblems; the duplicate test
     * is a substring search for the encoded entry "problem;; ".
     */
    public final void addCollectedProblem(String problem) {
        String str = prefs.getString("collectProblem", "");
        String str2 = new StringBuffer().append(problem).append(";; ").toString();
        if (!str.contains(str2)) {
            prefs.edit().putString("collectProblem", new StringBuilder(String.valueOf(str2)).append(str).toString()).commit();
        }
    }

    public final void removeCollectedProblem(String problem) {
        int i = 0;
        String str = prefs.getString("collectProblem", "");
        if (str.length() != 0) {
            // String.split drops trailing empty strings, so a stored "a;; b;; " yields just [a,
            // b].
            String[] split = str.split(";; ");
            int length = split.length;
            int i2 = 0;
            while (true) {
                if (i2 > length - 1) {
                    i2 = -1;
                    break;
                } else if (split[i2].equals(problem)) {
                    break;
                } else {
                    i2++;
                }
            }
            // A problem that isn't stored leaves the preference untouched; otherwise every other
            // entry is written back in its old order with its ";; " suffix.
            if (i2 != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                while (i <= length - 1) {
                    if (i != i2) {
                        stringBuffer.append(split[i]);
                        stringBuffer.append(";; ");
                    }
                    i++;
                }
                // Removing the last remaining entry stores an empty string, which the other
                // readers treat as "nothing collected".
                prefs.edit().putString("collectProblem", stringBuffer.toString()).commit();
            }
        }
    }

    /**
     * Returns the raw stored entries, newest first because of how addCollectedProblem prepends.
     */
    public final ArrayList getCollectedProblems() {
        ArrayList arrayList = new ArrayList();
        String str = prefs.getString("collectProblem", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            for (int i = 0; i <= length - 1; i++) {
                arrayList.add(split[i]);
            }
        } else {
            // An empty store gives a one-element list holding "-1" rather than an empty list, so
            // callers must test for that marker.
            arrayList.add("-1");
        }
        return arrayList;
    }

    /**
     * Every element must be a ProblemItem; only its problemId is kept, and the whole list is
     * replaced in the given order, so an empty list clears it.
     */
    public final void saveCollectedProblems(ArrayList arrayList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i <= arrayList.size() - 1; i++) {
            stringBuffer.append(((ProblemItem) arrayList.get(i)).problemId);
            stringBuffer.append(";; ");
        }
        prefs.edit().putString("collectProblem", stringBuffer.toString()).commit();
    }

    public final boolean isProblemCollected(String problem) {
        String str = prefs.getString("collectProblem", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            // Needs an exact match on a whole entry; a scan from the end finds the same entries as
            // one from the start.
            for (int length = split.length - 1; length >= 0; length--) {
                if (split[length].equals(problem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each entry is "id; name; flag"; an entry without a "; " separator makes split2[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public final ArrayList getCollectedHospitals() {
        ArrayList arrayList = new ArrayList();
        String str = prefs.getString("collectHospital", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            for (int i = 0; i <= length - 1; i++) {
                String[] split2 = split[i].split("; ");
                CollectItem collectItem = new CollectItem();
                collectItem.setName(split2[1]);
                collectItem.setId(split2[0]);
                // Only a third field equal to "1" marks the item selected; a missing or other
                // third field leaves setSelected uncalled.
                if (split2.length > 2 && split2[2].equals("1")) {
                    collectItem.setSelected(true);
                }
                arrayList.add(collectItem);
            }
        }
        return arrayList;
    }

    /**
     * Writes entries in the "id; name; 1|0" layout that getCollectedHospitals parses, replacing
     * the stored list.
     */
    public final void saveCollectedHospitals(ArrayList arrayList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i <= arrayList.size() - 1; i++) {
            stringBuffer.append(((CollectItem) arrayList.get(i)).getId());
            stringBuffer.append("; ");
            stringBuffer.append(((CollectItem) arrayList.get(i)).getName());
            stringBuffer.append("; ");
            if (((CollectItem) arrayList.get(i)).isSelected()) {
                stringBuffer.append("1");
            } else {
                stringBuffer.append("0");
            }
            stringBuffer.append(";; ");
        }
        prefs.edit().putString("collectHospital", stringBuffer.toString()).commit();
    }

    /**
     * The encoded entry includes the selection flag, so adding an id that is already stored with
     * the other flag creates a second entry for the same id; removeCollectedHospital then drops
     * only the first of them.
     */
    public final void addCollectedHospital(String id, String name, boolean isSelected) {
        String str = prefs.getString("collectHospital", "");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(id);
        stringBuffer.append("; ");
        stringBuffer.append(name);
        stringBuffer.append("; ");
        if (isSelected) {
            stringBuffer.append("1");
        } else {
            stringBuffer.append("0");
        }
        String str2 = stringBuffer.append(";; ").toString();
        if (!str.contains(str2)) {
            prefs.edit().putString("collectHospital", new StringBuilder(String.valueOf(str2)).append(str).toString()).commit();
        }
    }

    /**
     * Matches on the id field only, so the name and flag don't need to be known to remove an
     * entry.
     */
    public final void removeCollectedHospital(String hospitalId) {
        int i = 0;
        String str = prefs.getString("collectHospital", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            int i2 = 0;
            while (true) {
                if (i2 > length - 1) {
                    i2 = -1;
                    break;
                } else if (split[i2].split("; ")[0].equals(hospitalId)) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                while (i <= length - 1) {
                    if (i != i2) {
                        stringBuffer.append(split[i]);
                        stringBuffer.append(";; ");
                    }
                    i++;
                }
                prefs.edit().putString("collectHospital", stringBuffer.toString()).commit();
            }
        }
    }

    public final boolean isHospitalCollected(String hospitalId) {
        String str = prefs.getString("collectHospital", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            for (int length = split.length - 1; length >= 0; length--) {
                // Matches on the first field of each entry, the id, the same as removeCollectedHospital.
                if (split[length].split("; ")[0].equals(hospitalId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns only the id field of each entry and drops the names, newest first.
     */
    public final ArrayList getCollectedDiseases() {
        ArrayList arrayList = new ArrayList();
        String str = prefs.getString("collectDisease", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            for (int i = 0; i <= length - 1; i++) {
                arrayList.add(split[i].split("; ")[0]);
            }
        }
        return arrayList;
    }

    /**
     * The stored id depends on the item's type: "diseaseLocal" writes the numeric id,
     * "diseaseSymptom" prefixes it with "-" (id 12 becomes "-12; name;; ") so it can't collide
     * with a local id, and "disaese39" writes the code; any other type leaves the id field empty
     * but still writes the name.
     */
    public final void saveCollectedDiseases(ArrayList arrayList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i <= arrayList.size() - 1; i++) {
            if (((DiseaseItem) arrayList.get(i)).type.equals("diseaseLocal")) {
                stringBuffer.append(String.valueOf(((DiseaseItem) arrayList.get(i)).id));
            } else if (((DiseaseItem) arrayList.get(i)).type.equals("diseaseSymptom")) {
                stringBuffer.append("-" + String.valueOf(((DiseaseItem) arrayList.get(i)).id));
            } else if (((DiseaseItem) arrayList.get(i)).type.equals("disaese39")) {
                stringBuffer.append(((DiseaseItem) arrayList.get(i)).code);
            }
            stringBuffer.append("; ");
            stringBuffer.append(((DiseaseItem) arrayList.get(i)).name);
            stringBuffer.append(";; ");
        }
        prefs.edit().putString("collectDisease", stringBuffer.toString()).commit();
    }

    /**
     * The id must be passed in the same form saveCollectedDiseases writes (for example "-12" for a
     * symptom), since the is and remove methods compare the first field as text.
     */
    public final void addCollectedDisease(String id, String name) {
        String str = prefs.getString("collectDisease", "");
        String str2 = new StringBuffer().append(id).append("; ").append(name).append(";; ").toString();
        if (!str.contains(str2)) {
            prefs.edit().putString("collectDisease", new StringBuilder(String.valueOf(str2)).append(str).toString()).commit();
        }
    }

    /**
     * Removes the first entry whose first field equals diseaseId; an absent id writes nothing.
     */
    public final void removeCollectedDisease(String diseaseId) {
        int i = 0;
        String str = prefs.getString("collectDisease", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            int i2 = 0;
            while (true) {
                if (i2 > length - 1) {
                    i2 = -1;
                    break;
                } else if (split[i2].split("; ")[0].equals(diseaseId)) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                while (i <= length - 1) {
                    if (i != i2) {
                        stringBuffer.append(split[i]);
                        stringBuffer.append(";; ");
                    }
                    i++;
                }
                prefs.edit().putString("collectDisease", stringBuffer.toString()).commit();
            }
        }
    }

    public final boolean isDiseaseCollected(String id) {
        String str = prefs.getString("collectDisease", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            for (int length = split.length - 1; length >= 0; length--) {
                if (split[length].split("; ")[0].equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Doctor entries store the name first and the id second, so this returns the ids; an entry
     * without "; " makes index 1 throw.
     */
    public final ArrayList getCollectedDoctors() {
        ArrayList arrayList = new ArrayList();
        String str = prefs.getString("collectDoctor", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            for (int i = 0; i <= length - 1; i++) {
                arrayList.add(split[i].split("; ")[1]);
            }
        }
        return arrayList;
    }

    /**
     * Uses the "name; id" order, the reverse of the hospital layout, which is why the doctor
     * readers look at field 1.
     */
    public final void saveCollectedDoctors(ArrayList arrayList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i <= arrayList.size() - 1; i++) {
            stringBuffer.append(((CollectedDoctor) arrayList.get(i)).doctorName);
            stringBuffer.append("; ");
            stringBuffer.append(((CollectedDoctor) arrayList.get(i)).doctorId);
            stringBuffer.append(";; ");
        }
        prefs.edit().putString("collectDoctor", stringBuffer.toString()).commit();
    }

    /**
     * The duplicate check needs both name and id to match, so the same id under another name is
     * stored again.
     */
    public final void addCollectedDoctor(String name, String doctorId) {
        String str = prefs.getString("collectDoctor", "");
        String str2 = new StringBuffer().append(name).append("; ").append(doctorId).append(";; ").toString();
        if (!str.contains(str2)) {
            prefs.edit().putString("collectDoctor", new StringBuilder(String.valueOf(str2)).append(str).toString()).commit();
        }
    }

    /**
     * Matches on field 1, the doctor id, in line with the "name; id" layout.
     */
    public final void removeCollectedDoctor(String doctorId) {
        int i = 0;
        String str = prefs.getString("collectDoctor", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            int i2 = 0;
            while (true) {
                if (i2 > length - 1) {
                    i2 = -1;
                    break;
                } else if (split[i2].split("; ")[1].equals(doctorId)) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                while (i <= length - 1) {
                    if (i != i2) {
                        stringBuffer.append(split[i]);
                        stringBuffer.append(";; ");
                    }
                    i++;
                }
                prefs.edit().putString("collectDoctor", stringBuffer.toString()).commit();
            }
        }
    }

    public final boolean isDoctorCollected(String id) {
        String str = prefs.getString("collectDoctor", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length - 1;
            while (length >= 0) {
                // Field 1 is the doctor id; an entry without "; " throws here.
                if (split[length].split("; ")[1].equals(id)) {
                    return true;
                }
                length--;
            }
        }
        return false;
    }

    /**
     * The four fields are joined with the list separator in the fixed order id, name, age, sex,
     * which getPatientProfile reads back by position.
     */
    public final void savePatientProfile(Patient patient) {
        String str = new StringBuffer().append(patient.id).append(";; ").append(patient.name).append(";; ").append(patient.age).append(";; ").append(patient.sex).toString();
        prefs.edit().putString("patientProfileInfo", str).commit();
    }

    /**
     * Returns null when no profile has been saved; a stored id that isn't a decimal integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public final Patient getPatientProfile() {
        String str = prefs.getString("patientProfileInfo", "");
        if (str.length() != 0) {
            Patient patient = new Patient();
            String[] split = str.split(";; ");
            patient.id = Integer.parseInt(split[0]);
            patient.name = split[1];
            patient.age = split[2];
            patient.sex = split[3];
            return patient;
        }
        return null;
    }

    /**
     * Entries come back newest first, since addSearchKnowledge prepends.
     */
    public final ArrayList getSearchKnowledge() {
        ArrayList arrayList = new ArrayList();
        String str = prefs.getString("searchKnowledge", "");
        if (str.length() != 0) {
            String[] split = str.split(";; ");
            int length = split.length;
            for (int i = 0; i <= length - 1; i++) {
                arrayList.add(split[i]);
            }
        }
        return arrayList;
    }

    /**
     * A term whose "term;; " text already occurs in the history is not added again.
     */
    public final void addSearchKnowledge(String disease) {
        String str = prefs.getString("searchKnowledge", "");
        String str2 = new StringBuffer().append(disease).append(";; ").toString();
        if (!str.contains(str2)) {
            prefs.edit().putString("searchKnowledge", new StringBuilder(String.valueOf(str2)).append(str).toString()).commit();
        }
    }

    public final void clearSearchKnowledge() {
        prefs.edit().putString("searchKnowledge", "").commit();
    }

    public final String getCrashInfo() {
        return prefs.getString("crashInfo", "");
    }

    /**
     * Crash records are kept as a JSON array of strings and each call appends one element at the
     * end.
     */
    public final void addCrashInfo(String info) {
        JSONArray jSONArray;
        String crashInfo = getCrashInfo();
        JSONArray jSONArray2 = null;
        if (!TextUtils.isEmpty(info)) {
            try {
                jSONArray2 = new JSONArray(crashInfo);
            } catch (Exception e) {
            }
        }
        // The initial empty string, or any stored value that isn't a JSON array, makes the
        // JSONArray constructor throw, so a new array is started and the old value is overwritten.
        if (jSONArray2 == null) {
            jSONArray = new JSONArray();
        } else {
            jSONArray = jSONArray2;
        }
        jSONArray.put(info);
        prefs.edit().putString("crashInfo", jSONArray.toString()).commit();
    }

    /**
     * Defaults to 0 when the count has never been stored.
     */
    public final int getRequestDailyDataCount() {
        return prefs.getInt("request_daily_data_count", 0);
    }

    public final void setRequestDailyDataCount(int i) {
        prefs.edit().putInt("request_daily_data_count", i).commit();
    }

    /**
     * Both image flags default to false until their setters have been called.
     */
    public final boolean isImageDownloaded() {
        return prefs.getBoolean("is_image_downloaded", false);
    }

    public final void setImageDownloaded(boolean isDownloaded) {
        prefs.edit().putBoolean("is_image_downloaded", isDownloaded).commit();
    }

    public final boolean isIndexImageDownloaded() {
        return prefs.getBoolean("is_index_image_downloaded", false);
    }

    public final void setIndexImageDownloaded(boolean isDownloaded) {
        prefs.edit().putBoolean("is_index_image_downloaded", isDownloaded).commit();
    }

    /**
     * Both image URLs default to an empty string when unset.
     */
    public final String getLoadingImageUrl() {
        return prefs.getString("loading_image_url", "");
    }

    public final void setLoadingImageUrl(String image_url) {
        prefs.edit().putString("loading_image_url", image_url).commit();
    }

    public final String getIndexImageUrl() {
        return prefs.getString("index_image_url", "");
    }

    public final void setIndexImageUrl(String image_url) {
        prefs.edit().putString("index_image_url", image_url).commit();
    }
}
