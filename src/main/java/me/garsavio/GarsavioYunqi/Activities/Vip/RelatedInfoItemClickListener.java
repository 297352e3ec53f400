/*
 * Turns taps on fixed rows of the related-info list into navigation, reading the activity's loaded
 * content and problem id. Taps on expert advice and on the recommended feed are also logged as
 * analytics events through FlurryAgent before navigation.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.DoctorRecommend;
import me.garsavio.GarsavioYunqi.api.SimilarProblem;

import java.util.HashMap;

/**
 * Rows are fixed slots: 0 is the related disease, 2 and 3 are the first two doctor recommendations, 5 and 6
 * are the first two similar problems, 7 is the full similar list and 9 is the feed. Other
 * positions do nothing.
 */
final class RelatedInfoItemClickListener implements AdapterView.OnItemClickListener {
	final RelatedInfoActivity activity;

	RelatedInfoItemClickListener(final RelatedInfoActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos,
			long id) {
		// Opens the disease detail using the id and name of the content's disease.
		if (pos == 0) {
			ActivityNavigator
					.startDiseaseDetail(activity, activity.content.disease.diseaseId, activity.content.disease.diseaseName);
		} else if (pos == 2) {
			// Each expert-advice tap logs "ClickExpertInfo" with the source page before opening
			// the news item.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("from", "RelatedInfoPage");
			FlurryAgent.logEvent("ClickExpertInfo", map);
			// Row 2 reads recommendation 0 and row 3 reads recommendation 1, so a list with fewer
			// entries throws IndexOutOfBoundsException for that row.
			DoctorRecommend recommend = (DoctorRecommend) activity.content.doctorRecommends.get(0);
			ActivityNavigator.startMediaCenterNews(activity, recommend.newsId, recommend.title, "专家建议",
					recommend.portraitUrl, recommend.doctorId);
		} else if (pos == 3) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("from", "RelatedInfoPage");
			FlurryAgent.logEvent("ClickExpertInfo", map);
			DoctorRecommend recommend = (DoctorRecommend) activity.content.doctorRecommends.get(1);
			ActivityNavigator.startMediaCenterNews(activity, recommend.newsId, recommend.title, "专家建议",
					recommend.portraitUrl, recommend.doctorId);
		} else if (pos == 5) {
			// Rows 5 and 6 read similar problems 0 and 1, each with the same fixed trailing
			// arguments.
			ActivityNavigator
					.startAskDoctorPaidProblemNew(activity, ((SimilarProblem) activity.content.similarProblems.get(0)).problemId, -1, 0,
							false);
		} else if (pos == 6) {
			ActivityNavigator
					.startAskDoctorPaidProblemNew(activity, ((SimilarProblem) activity.content.similarProblems.get(1)).problemId, -1, 0,
							false);
		} else if (pos == 7) {
			// Opens the full list for the activity's own problem id, not for a single similar
			// problem.
			ActivityNavigator.startSimilarProblems(activity, activity.problemId);
		} else if (pos == 9) {
			// The feed event also records the channel name as its title.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("from", "RelatedInfoPage");
			map.put("title", activity.content.infoChannel.name);
			FlurryAgent.logEvent("ClickRecommendedFeed", map);
			if (activity.content.infoChannel.type.equals("d")) {
				// The channel id is stored as a string and parsed, so a non-numeric id throws
				// NumberFormatException.
				ActivityNavigator.startChannelInfoList(activity,
						Integer.parseInt(activity.content.infoChannel.channelId),
						activity.content.infoChannel.name, true);
			} else if (activity.content.infoChannel.type.equals("c")) {
				ActivityNavigator.startShortNewsList(activity,
						Integer.parseInt(activity.content.infoChannel.channelId),
						activity.content.infoChannel.name, true);
			} else {
				// A type other than "d" or "c" shows a toast saying this subscription cannot be
				// viewed yet and asking the user to update.
				Toast.makeText(activity, "暂不支持查看该订阅,请更新最新版", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
