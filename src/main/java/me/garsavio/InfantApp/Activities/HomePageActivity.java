/*
 * Home tab screen. It shows a baby or pregnancy progress card built from the stored birthday, plus
 * a video album header and up to two article cells fetched from the server. onCreate looks up the
 * three content views. loadBabyInfo then puts the empty view into its loading state and sends an
 * IndexNewsRequest, whose BabyInfoCallback fills those views later. showBabyInfo fills the card at
 * once from local stores, and the code treats a negative day offset as days left before the due
 * date. Exiting with back needs two presses within two seconds.
 */
package me.garsavio.InfantApp.Activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.InfantApp.db.WeeklyDigestItem;
import me.garsavio.InfantApp.db.WeeklySelectStore;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.date.DateDifference;
import me.garsavio.InfantApp.date.DateUtils;
import me.garsavio.InfantApp.profile.IndexNewsRequest;
import me.garsavio.InfantApp.profile.WeixinNewsItem;
import me.garsavio.YunqiApp.R;

public class HomePageActivity extends CYDoctorNetworkActivity {

	/**
	 * Shared with BabyInfoCallback, which switches between emptyView and the two content parts.
	 */
	View emptyView;
	View albumHeader;
	View newsPart;
	/**
	 * Time of the last back press that showed the exit hint. Starting at zero means the first
	 * press always shows it.
	 */
	private long lastBackTime = 0;

	/**
	 * The placeholder thumbnail shows until the image loader fetches thumbUrl.
	 */
	final void fillNewsItem(View newsCell, WeixinNewsItem newsItem) {
		// Fills one article cell. OpenNewsClickListener later reads the item back from the cell's
		// tag.
		TextView titleText = (TextView) newsCell
				.findViewById(R.id.article_title);
		titleText.setText(newsItem.remoteId);

		TextView contentText = (TextView) newsCell
				.findViewById(R.id.article_content);
		contentText.setText(newsItem.localPath);

		WebImageView imageView = (WebImageView) newsCell
				.findViewById(R.id.image_view);
		imageView.setImageResource(R.drawable.default_thumb);
		imageView.setImageUrl(newsItem.thumbUrl);
		imageView.reset();
		ImageLoader.getInstance(this).load(imageView);
		newsCell.setTag(newsItem);
		newsCell.setOnClickListener(new OpenNewsClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// Example: a press at 10000 ms with lastBackTime 0 shows the hint and stores 10000. A
		// second press at 11500 is only 1500 ms later, so the activity closes; one at 12500 would
		// show the hint again.
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastBackTime > 2000) {
			Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
			lastBackTime = currentTime;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Puts the screen into a loading state before requesting: the spinner and refreshing label
	 * show, the content parts hide, and the empty view's tap listener is removed.
	 */
	public final void loadBabyInfo() {
		this.emptyView.findViewById(R.id.loading_progress).setVisibility(
				View.VISIBLE);
		this.albumHeader.setVisibility(View.GONE);
		this.newsPart.setVisibility(View.GONE);
		TextView textView = (TextView) this.emptyView
				.findViewById(R.id.loading_tip);
		textView.setText(R.string.pull_to_refresh_refreshing_label);
		this.emptyView.setOnClickListener(null);

		// enqueue task
		Date birthday = BabyInfoStore.getInstance(this).getBirthday();
		// With no stored birthday, no request is sent and the loading state set above stays.
		if (birthday != null) {
			int daysEpoch = DateUtils.daysBetween(birthday, new Date());
			this.getScheduler().sendRequest(
					new IndexNewsRequest(daysEpoch, new BabyInfoCallback(this)));
		}
	}

	public final void showBabyInfo() {
		View v = findViewById(R.id.baby_info_cell);
		Date birthday = BabyInfoStore.getInstance(this).getBirthday();
		// A missing birthday, or one not yet passed, keeps the pregnancy title. Only a birthday in
		// the past switches to the parenting title.
		if (birthday == null || !birthday.before(new Date()))
			titleBar.setTitle("晨露孕期");
		else
			titleBar.setTitle("晨露育儿");

		// Without a birthday, every card text is blanked and no click listener is attached.
		if (birthday == null) {
			TextView babyTextView = (TextView) v.findViewById(R.id.baby_content);
			babyTextView.setText("");
			TextView momTextView = (TextView) v.findViewById(R.id.mom_content);
			momTextView.setText("");
			TextView dadTextView = (TextView) v.findViewById(R.id.dad_content);
			dadTextView.setText("");

			TextView babyAgeTextView = (TextView) v
					.findViewById(R.id.baby_age_text);
			babyAgeTextView.setText("");

			TextView babyDaysTextView = (TextView) v
					.findViewById(R.id.baby_days_text);
			babyDaysTextView.setText("");
		} else {
			int daysEpoch = DateUtils.daysBetween(birthday, new Date());
			// item is looked up before the branch because both branches fall through to the shared
			// content code below, which reads its fields.
			WeeklyDigestItem item = WeeklySelectStore.getInstance(this)
					.getItemForDay(daysEpoch);

			// Pregnancy branch example: daysEpoch -20 gives dayAmount 20, weeks 2 and 6 leftover
			// days, so the text is [孕36周]离宝宝预产期还有2周多6天. With -14 the leftover is 0, so both 多 and
			// the day part are left out. Weeks are capped at 38, so the week number shown never
			// goes below 0.
			if (daysEpoch < 0) {
				int dayAmount = 0 - daysEpoch;
				int weeks = dayAmount / 7;
				if (weeks > 38)
					weeks = 38;

				int daysInWeek = dayAmount % 7;
				String ageText = String.format("[孕%d周]离宝宝预产期还有",
						new Object[] { Integer.valueOf(38 - weeks) });
				if (weeks > 0) {
					ageText = ageText + weeks + "周";
					if (daysInWeek > 0)
						ageText = ageText + "多";
				}

				if (daysInWeek > 0)
					ageText = ageText + daysInWeek + "天";
				TextView babyAgeTextView = (TextView) v
						.findViewById(R.id.baby_age_text);
				babyAgeTextView.setText(ageText);

				TextView babyDaysTextView = (TextView) v
						.findViewById(R.id.baby_days_text);
				babyDaysTextView.setText("");
			} else {
				// After birth, example: 1 year, 0 months and 5 days gives 宝宝今天1岁零5天了, where 零
				// fills the empty month slot. When all three parts are zero, the text is 宝宝今天出生了.
				DateDifference difference = DateUtils.dateDifference(birthday,
						new Date());
				String str2 = "宝宝今天";
				if (difference.years > 0) {
					str2 = str2 + difference.years + "岁";
					if ((difference.months == 0) && (difference.days != 0))
						str2 = str2 + "零";
				}

				if (difference.months > 0)
					str2 = str2 + difference.months + "个月";

				if (difference.days > 0)
					str2 = str2 + difference.days + "天";

				if ((difference.years == 0) && (difference.months == 0)
						&& (difference.days == 0)) {
					str2 = str2 + "出生";
				}

				String ageText = str2 + "了";
				TextView babyAgeTextView = (TextView) v
						.findViewById(R.id.baby_age_text);
				babyAgeTextView.setText(ageText);

				TextView babyDaysTextView = (TextView) v
						.findViewById(R.id.baby_days_text);
				// The day count shown under the age is the raw daysEpoch.
				babyDaysTextView.setText(daysEpoch + "天");
			}

			TextView babyTextView = (TextView) v.findViewById(R.id.baby_content);
			babyTextView.setMaxLines(3);
			Drawable drawable = getResources().getDrawable(
					R.drawable.yuer_font_baby);
			// Icon size is 35 by 20 density-independent pixels scaled by the device density, for
			// example 70 by 40 pixels at density 2.0.
			drawable.setBounds(
					0,
					0,
					(int) (DeviceInfo.getInstance(this).getDensity() * 35f),
					(int) (DeviceInfo.getInstance(this).getDensity() * 20f));
			// The leading 1 is a placeholder character. The ImageSpan over range 0 to 1 draws the
			// label icon in its place, followed by a tab and the trimmed content.
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
					String.format("1\t%s", new Object[] { item.babyContent
							.trim() }));
			ImageSpan imageSpan = new ImageSpan(drawable);
			spannableStringBuilder.setSpan(imageSpan, 0, 1, 17);
			babyTextView.setText(spannableStringBuilder);

			TextView momTextView = (TextView) v.findViewById(R.id.mom_content);
			momTextView.setMaxLines(2);
			drawable = getResources().getDrawable(R.drawable.yuer_font_mom);
			drawable.setBounds(
					0,
					0,
					(int) (DeviceInfo.getInstance(this).getDensity() * 35f),
					(int) (DeviceInfo.getInstance(this).getDensity() * 20f));
			spannableStringBuilder = new SpannableStringBuilder(
					String.format("1\t%s", new Object[] { item.momContent.trim() }));
			imageSpan = new ImageSpan(drawable);
			spannableStringBuilder.setSpan(imageSpan, 0, 1, 17);
			momTextView.setText(spannableStringBuilder);

			TextView dadTextView = (TextView) v.findViewById(R.id.dad_content);
			dadTextView.setMaxLines(2);
			drawable = getResources().getDrawable(R.drawable.yuer_font_dad);
			drawable.setBounds(
					0,
					0,
					(int) (DeviceInfo.getInstance(this).getDensity() * 35f),
					(int) (DeviceInfo.getInstance(this).getDensity() * 20f));
			SpannableStringBuilder builder = new SpannableStringBuilder(String
					.format("1\t%s", new Object[] { item.dadContent.trim() }));
			ImageSpan span = new ImageSpan(drawable);
			builder.setSpan(span, 0, 1, 17);
			dadTextView.setText(builder);

			// Only a card that has a birthday becomes tappable.
			v.setOnClickListener(new WeeklyClickListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuer_view_home_page);
		this.emptyView = findViewById(R.id.empty_view);
		this.albumHeader = findViewById(R.id.album_header);
		this.newsPart = findViewById(R.id.news_part);
		this.albumHeader.setVisibility(View.GONE);
		this.newsPart.setVisibility(View.GONE);
		View viewAll = findViewById(R.id.album_header).findViewById(
				R.id.view_all_video);
		viewAll.setVisibility(View.VISIBLE);

		viewAll.setOnClickListener(new VideoIndexClickListener(this));
		// This title is replaced by showBabyInfo once the birthday has been checked.
		titleBar.setTitle("晨露孕期");
		titleBar.setStyle(0);
		titleBar.setRightButton("问医生", new PayClickListener(this));
		// loadBabyInfo runs first, so the request is already sent while the card is built from
		// local data.
		loadBabyInfo();
		showBabyInfo();
	}
}
