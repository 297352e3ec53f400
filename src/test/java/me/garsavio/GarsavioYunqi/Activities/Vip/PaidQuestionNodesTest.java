/*
 * Opens the checkup, drug and disease detail screens through ActivityNavigator and checks their
 * text, including an unknown checkup id that closes its screen with a toast. The disease screen is
 * reached the way an answer leads to it: clicking a span on an answered question shows a popup,
 * and the popup's arrow row starts the disease screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.explain.ExplanationSpan;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The detail nodes of a question's answer: a checkup, a drug, a disease. */
public class PaidQuestionNodesTest extends AppHarness {
    @Test
    public void detailNodesShowTheCheckupDrugAndDiseaseTheyAreOpenedFor() throws Exception {
        Activity host = open(new Intent(app, LoginActivity.class));
        ActivityNavigator.startAskDocNodeCheckup(host, "99");
        Activity missing = follow(host);
        // No checkup has id 99, so the screen finishes itself at once and toasts.
        assertTrue(missing.isFinishing());
        assertEquals("没有找到该化验检查信息", ShadowToast.getTextOfLatestToast());
        ActivityNavigator.startAskDocNodeCheckup(host, "4");
        Activity checkup = follow(host);
        assertTrue(shown(checkup), shown(checkup).contains("糖耐量试验") && shown(checkup).contains("孕24至28周筛查妊娠期糖尿病"));
        ActivityNavigator.startAskDocNodeDrug(host, "3");
        Activity drug = follow(host);
        assertTrue(shown(drug), shown(drug).contains("对乙酰氨基酚混悬液") && shown(drug).contains("用于儿童退热"));

        // a disease link in a reply of an answered question
        ActivityNavigator.startAskDoctorPaidProblem(host, "1004", 6);
        AskDoctorPaidProblemActivity answered = (AskDoctorPaidProblemActivity) follow(host);
        // The span is clicked directly with a null view. Its url carries the URL-encoded disease
        // name, and the numbers in it are passed as they stand.
        new ExplanationSpan(answered, "garsavio://7/5/" + URLEncoder.encode("小儿感冒", "UTF-8")).onClick(null);
        settle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(texts(popup.getWindow().getDecorView()).contains("多由病毒引起"));
        popup.findViewById(R.id.ask_doc_problem_content_pup_top_arrow_layout).performClick();
        // The popup belongs to the question screen, so the disease screen is followed from
        // answered, not from host.
        Activity disease = follow(answered);
        assertTrue(disease instanceof AskDocNodeDiseaseDetailActivity);
        assertTrue(shown(disease), shown(disease).contains("小儿感冒"));
    }
}
