/*
 * Handles the result of the home page's news request. On failure or a null result, it turns the
 * activity's empty view into a failure message with a tap listener. On success, it fills the video
 * album header and up to two article cells. It writes directly into HomePageActivity's emptyView,
 * albumHeader and newsPart, which onCreate assigns before loadBabyInfo sends the request. The
 * article cells are filled through fillNewsItem.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.InfantApp.profile.IndexNewsResult;
import me.garsavio.YunqiApp.R;

final class BabyInfoCallback implements RequestCallback {
	final HomePageActivity activity;

	BabyInfoCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Request request, Exception ex) {
		this.activity.emptyView.setVisibility(View.VISIBLE);
		this.activity.albumHeader.setVisibility(View.GONE);
		this.activity.newsPart.setVisibility(View.GONE);
		this.activity.emptyView
				.setOnClickListener(new HomeActionClickListener(this.activity));
		this.activity.emptyView.findViewById(R.id.loading_progress)
				.setVisibility(View.GONE);
		TextView loadingText = (TextView) activity.emptyView
				.findViewById(R.id.loading_tip);
		loadingText.setText(R.string.list_history_failed);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		IndexNewsResult newsResult = (IndexNewsResult) response.getData();
		// A null payload gets exactly the same failure display as onFailure.
		if (newsResult == null) {
			this.activity.emptyView.setVisibility(View.VISIBLE);
			this.activity.albumHeader.setVisibility(View.GONE);
			this.activity.newsPart.setVisibility(View.GONE);
			this.activity.emptyView
					.setOnClickListener(new HomeActionClickListener(
							this.activity));
			this.activity.emptyView.findViewById(R.id.loading_progress)
					.setVisibility(View.GONE);
			TextView textView = (TextView) this.activity.emptyView
					.findViewById(R.id.loading_tip);
			textView.setText(R.string.list_history_failed);
			return;
		}

		this.activity.emptyView.setVisibility(View.GONE);
		this.activity.albumHeader.setVisibility(View.VISIBLE);
		this.activity.newsPart.setVisibility(View.VISIBLE);
		TextView videoText = (TextView) this.activity.albumHeader
				.findViewById(R.id.title_text);
		videoText.setText(newsResult.videoNews.remoteId);
		WebImageView imageView = (WebImageView) this.activity.albumHeader
				.findViewById(R.id.web_image_view);
		// The placeholder is set and the view reset before the new URL is given, so the
		// placeholder shows until ImageLoader delivers thumbUrl.
		imageView.setImageResource(R.drawable.default_thumb);
		imageView.reset();
		imageView.setImageUrl(newsResult.videoNews.thumbUrl);
		ImageLoader.getInstance(this.activity).load(imageView);
		// The header keeps the video item as its tag, and HomeAlbumClickListener reads it back as
		// an ImageItem on tap.
		this.activity.albumHeader.setTag(newsResult.videoNews);
		this.activity.albumHeader
				.setOnClickListener(new HomeAlbumClickListener(this.activity));

		View newsCell1 = this.activity.newsPart.findViewById(R.id.news_1);
		// weixinNews needs at least two slots. A null slot hides its cell instead of leaving old
		// content in it.
		if (newsResult.weixinNews[0] != null) {
			this.activity.fillNewsItem(newsCell1, newsResult.weixinNews[0]);
			newsCell1.setVisibility(View.VISIBLE);
		} else {
			newsCell1.setVisibility(View.GONE);
		}

		View newsCell2 = this.activity.newsPart.findViewById(R.id.news_2);
		if (newsResult.weixinNews[1] != null) {
			this.activity.fillNewsItem(newsCell2, newsResult.weixinNews[1]);
			newsCell2.setVisibility(View.VISIBLE);
		} else {
			newsCell2.setVisibility(View.GONE);
		}
	}
}
