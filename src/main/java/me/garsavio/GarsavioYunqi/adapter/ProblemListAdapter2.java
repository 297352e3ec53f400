/*
 * Lays out a consultation chat as a list: message rows grouped into sections by the base adapter,
 * then two fixed rows, a survey or blank row and a disclaimer row. Pending outgoing questions live
 * in problems, and their group is kept as the last section. Each add or remove drops that section,
 * changes the list, re-adds the group with addGroup and calls notifyDataSetChanged.
 * splitAnsweredProblems moves finished questions into a separate group placed just before the
 * pending one. getItemView picks a user, doctor or blank layout for each sender, caches child
 * views in a ViewHolder, and wires listeners that call back into this adapter's listener, doctor
 * fields and activity.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.cache.ImageResizer;
import me.garsavio.GarsavioYunqi.cache.SpanHelper;
import me.garsavio.GarsavioYunqi.chat.ChatListener;
import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.YunqiApp.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemListAdapter2 extends ClinicBaseAdapter {
    /**
     * Inflated on the first survey-row bind and reused after that; its title and click listener
     * are set again on every bind.
     */
    private View satisfactionView;
    private boolean isLoaded = false;
    private boolean showHeader = false;
    private boolean showSurvey = false;
    private String doctorPortraitUrl = null;
    String doctorName = null;
    private String doctorTitle = null;
    String doctorLink = null;
    private boolean hasTopIcon = false;
    private boolean hasBottomIcon = false;
    /**
     * Pending questions, bound under one group as the last section. The add, remove and split
     * methods rely on that position when they remove sections.getSize() - 1.
     */
    private ArrayList problems = new ArrayList();
    /**
     * Filled only by splitAnsweredProblems and emptied only by clear(), so it keeps growing across
     * splits.
     */
    private ArrayList answeredProblems = new ArrayList();
    private boolean showDisclaimer = false;

    CYDoctorNetworkActivity activity;

    /**
     * Same value that getDefaultViewTypeCount returns.
     */
    private final int viewTypeCount = 2;
    /**
     * 1 shows surveyInfo's title and opens its url. 2 opens the suggestion screen. Any other value
     * keeps the default title and does nothing when tapped.
     */
    int surveyType;
    SurveyInfo surveyInfo;
    ChatListener listener;
    /**
     * Blank row shown in the survey slot when showSurvey is false; inflated once and reused.
     */
    private View emptyView;
    /**
     * The disclaimer row is only filled when this is 3 or 5.
     */
    private int type;
    private boolean useCustomDisclaimer = false;
    private String customDisclaimer;

    @Override
    public final void clear() {
        // Both lists are emptied too, because the add, remove and split methods decide from their
        // sizes whether to remove the last section.
        super.clear();
        problems.clear();
        answeredProblems.clear();
    }

	/**
	 * Removes the pending section first and then the answered one, in that order, because the
	 * pending section is last. It then sorts problems: a message of kind 49 or with a non-empty
	 * label is marked done and appended to answeredProblems, and the rest stay pending. The
	 * answered group is re-added before the pending group so that pending stays last. Example:
	 * pending [text, image with no label] gives answered [text] and pending [image].
	 */
	public void splitAnsweredProblems() {
		if (problems.size() > 0) {
			removeSection(sections.getSize() - 1);
		}

		if (answeredProblems.size() > 0) {
			removeSection(sections.getSize() - 1);
		}

		//--- find answered problems
		ArrayList left = new ArrayList();
		for (int i = 0; i < problems.size(); i++) {
			OutgoingMessage message = (OutgoingMessage) problems.get(i);
			// kind 49: text message
			if (message.getKind() == 49 || !TextUtils.isEmpty(message.getLabel())) {
				message.markDone();
				answeredProblems.add(message);
			} else {
				left.add(message);
			}
		}

		if (answeredProblems.size() > 0) {
			addGroup("刚刚", answeredProblems);
		}

		// Replaces the list object instead of clearing it, so a list returned earlier by
		// getProblems no longer tracks the adapter.
		problems = left;
		if (problems.size() > 0) {
			addGroup("未提交的提问", problems);
		}
	}

    public ProblemListAdapter2(CYDoctorNetworkActivity activity) {
        super(activity);
        this.activity = activity;

        setHasHeader(false);
    }

    public final void setUseCustomDisclaimer(boolean useCustomDisclaimer) {
        this.useCustomDisclaimer = useCustomDisclaimer;
    }

    public final void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public final void setShowDisclaimer(boolean showDisclaimer) {
        this.showDisclaimer = showDisclaimer;
    }

    /**
     * Reads clinic_disclaimer_info from the cached daily JSON and URL-decodes it. A missing key
     * raises JSONException and leaves the empty string, which hides the disclaimer row.
     */
    private String getClinicDisclaimer() {
        String result = "";
        try {
            DailyRequestManager.getInstance(context);
            JSONObject dailyObject = DailyRequestManager.loadCachedDaily();
            result = URLDecoder.decode(dailyObject.getString("clinic_disclaimer_info"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void setCustomDisclaimer(String customDisclaimer) {
        this.customDisclaimer = customDisclaimer;
    }

    public final void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
    }

    public final void setSurveyInfo(SurveyInfo surveyInfo) {
        this.surveyInfo = surveyInfo;
    }


    public final void setDoctorPortraitUrl(String doctorPortraitUrl) {
        this.doctorPortraitUrl = doctorPortraitUrl;
    }

    public final void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public final void setDoctorLink(String source) {
        this.doctorLink = source;
    }

    public final void setHasTopIcon(boolean ret) {
        hasTopIcon = ret;
    }

    public final void setHasBottomIcon(boolean ret) {
        hasBottomIcon = ret;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void addProblems(ArrayList problems) {
        //--- cleanup existing section
        if (this.problems.size() > 0) {
            // Skipped when the list is empty, so that an answered group sitting last is not
            // removed.
            removeSection(sections.getSize() - 1);
        }

        this.problems.addAll(problems);
        addGroup("未提交的提问", this.problems);

        notifyDataSetChanged();
    }

    public final void addProblem(OutgoingMessage problem) {
        //--- cleanup existing section
        if (this.problems.size() > 0) {
            removeSection(sections.getSize() - 1);
        }

        // The same list is re-added as one group with the new item at its end, keeping it the last
        // section.
        this.problems.add(problem);
        addGroup("未提交的提问", this.problems);

        notifyDataSetChanged();
    }

    /**
     * 删除提问
     */
    public final void removeProblem(OutgoingMessage problem) {
        //--- cleanup existing section
        if (this.problems.size() > 0) {
            removeSection(sections.getSize() - 1);
        }

        // Questions are matched by equal getDuration values, not by identity. Only the first match
        // is removed, and if none matches the list stays the same but its group is still rebuilt.
        int index = -1;
        for (int i = 0; i < this.problems.size(); i++) {
            OutgoingMessage item = (OutgoingMessage) this.problems.get(i);
            if (item.getDuration() == problem.getDuration()) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            this.problems.remove(index);
        }

        // Unlike addProblem and addProblems, an emptied list leaves no group behind.
        if (this.problems.size() > 0) {
            addGroup("未提交的提问", this.problems);
        }

        notifyDataSetChanged();
    }

    @Override
    public final boolean isEnabled(int position) {
        // Only the survey row, second from the end, is enabled; message rows, section headers and
        // the disclaimer row are not.
        return position == getCount() - 2;
    }

    @Override
    public final int getCount() {
        // Two fixed rows follow the section items: count - 2 is the survey or blank row and count
        // - 1 is the disclaimer. With 5 items getCount is 7, position 5 is the survey row and
        // position 6 the disclaimer.
        int ret = sections.getItemCount() + 2;
        return ret;
    }

    @Override
    public final Object getItem(int position) {
        Object ret = sections.getItem(position);
        return ret;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View ret = null;

        if (position == getCount() - 1) {  //---免责声明
        	// Inflated afresh on every bind without using convertView, and set to GONE unless a
        	// disclaimer should show.
        	ret = inflater.inflate(R.layout.clinic_disclaimer_info_view, null);
        	// Needs type 3 or 5, at least one section item and showDisclaimer. The daily
        	// disclaimer must also be non-empty, even when a custom text replaces it.
        	if ((type == 5 || type == 3)
                    && sections.getItemCount() != 0 && showDisclaimer) {
                // 如果免责申明为空，那么整个就不显示
                String disclaimer = getClinicDisclaimer();
                if (disclaimer == null || disclaimer.equals("")) {
                    ret.setVisibility(View.GONE);
                } else {
                    TextView disclaimerInfoTextView = (TextView) ret.findViewById(R.id.clinic_disclaimer_info_textView);
                    if (useCustomDisclaimer) {
                        disclaimerInfoTextView.setText(customDisclaimer);
                    } else {
                        disclaimerInfoTextView.setText(disclaimer);
                    }
                }
                // The assess click target is wired whenever the conditions above hold, including
                // when the row was hidden for an empty disclaimer.
                ret.findViewById(R.id.assess_view).setOnClickListener(new AskDoctorClickListener(this));
            } else {
                ret.setVisibility(View.GONE);
            }
        } else if (position == getCount() - 2) {  //---留言区/满意度调查
            if (showSurvey) {
                if (satisfactionView == null) {
                    satisfactionView = inflater.inflate(R.layout.satisfaction_survey_simple_view, null);
                }

                // The server title is used only for a type 1 survey with a non-empty url, the same
                // test SurveyClickListener applies before opening it.
                if (surveyType == 1 && surveyInfo != null && !TextUtils.isEmpty(surveyInfo.url)) {
                    ((TextView) satisfactionView.findViewById(R.id.title)).setText(surveyInfo.title);
                } else {
                    ((TextView) satisfactionView.findViewById(R.id.title)).setText("用户满意度调查");
                }

                // A new listener is set on each bind. It reads surveyType and surveyInfo when
                // tapped, so later setter calls take effect without another bind.
                satisfactionView.setOnClickListener(new SurveyClickListener(this));

                ret = satisfactionView;
            } else {
                if (emptyView == null) {
                    emptyView = inflater.inflate(R.layout.empty_view, null);
                }
                ret = emptyView;
            }
        } else if (sections.isSection(position) && position > 1) {   //---邀请医生协助评价
            boolean isInviteAssess = false;
            Object item = getItem(position - 1);
            if (item instanceof Message2) {
                Message2 message = (Message2) item;
                // sender 119: assess item
                if (message.getSender() == 119) {
                    isInviteAssess = true;
                }
            }

            if (isInviteAssess) {
                View assessPostView = null;
                // A recycled view is reused only if it already has the assess_post id; otherwise a
                // new one is inflated.
                if (convertView != null && convertView.getId() == R.id.assess_post) {
                    assessPostView = convertView;
                }

                // Section header items are cast to String here, and the header text goes into the
                // time view.
                String text = (String) getItem(position);
                if (assessPostView == null) {
                    assessPostView = inflater.inflate(R.layout.problem_assess_post_list_view, parent, false);
                }
                TextView timeView = (TextView) assessPostView.findViewById(R.id.time);
                timeView.setText(text);
                ret = assessPostView;
            } else {  //---普通section
                ret = super.getView(position, convertView, parent);
            }
        } else {  //---普通item
            ret = super.getView(position, convertView, parent);
        }

        return ret;
    }

    @Override
    public final View getItemView(Object object, View convertView, ViewGroup parent) {
        Message2 message = (Message2) object;

        View view = null;

        // sender: 49 user, 67 doctor, 119 assess
        if (convertView != null) {
            // convertView is reused only when its layout id matches the sender: user_post for 49,
            // doc_post for 67 and empty_view for 119. Any other pairing inflates a new view, and
            // senders other than 67 and 119 get the user layout.
            if (convertView.getId() == R.id.user_post && message.getSender() == 49) {
                view = convertView;
            } else if (convertView.getId() == R.id.doc_post && message.getSender() == 67) {
                view = convertView;
            } else if (convertView.getId() == R.id.empty_view && message.getSender() == 119) {
                view = convertView;
                return view;
            }
        }

        if (view == null) {
            if (message.getSender() == 119) {
                // A fresh blank view is returned at once with no ViewHolder, since nothing is
                // bound for sender 119.
                return inflater.inflate(R.layout.empty_view, parent, false);
            } else if (message.getSender() == 67) {
                view = inflater.inflate(R.layout.problem_doc_post_list_view, parent, false);
            } else {
                view = inflater.inflate(R.layout.problem_user_post_list_view, parent, false);
            }

            // Child views are looked up once per inflated layout, and the holder is stored as the
            // view's tag for reuse. Fields stay null where a layout lacks that child, which is why
            // the code below checks them, though not content, for null.
            ViewHolder holder = new ViewHolder(this);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.imageView = (WebImageView) view.findViewById(R.id.image_view);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.delete);
            holder.tag = (TextView) view.findViewById(R.id.tag);
            holder.bubble = view.findViewById(R.id.bubble);

            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        // kind: 49 text, 67 image, 119 audio
        if (message.getKind() == 49) {
            if (holder.imageView != null) {
                holder.imageView.setVisibility(View.GONE);
            }

            holder.content.setVisibility(View.VISIBLE);
            // fromHtml turns the tag markup into spans first, and replaceUrlSpans then rewrites
            // the URL spans of that result, so this order is needed. LinkMovementMethod makes the
            // links tappable.
            holder.content.setText(Html.fromHtml(message.getTag()));
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setText(SpanHelper.replaceUrlSpans(activity, holder.content.getText()));

            if (holder.tag != null) {
                holder.tag.setVisibility(View.GONE);
            }

            // The long press gets the raw markup, which PostLongClickListener strips of anchor
            // tags before offering it for copying.
            final String text = message.getTag();
            holder.content.setOnLongClickListener(new PostLongClickListener(this, text));
        } else if (message.getKind() == 67) {
            if (holder.imageView != null) {
                holder.imageView.setVisibility(View.VISIBLE);

                // Inline images load from the thumbnail path through ImageLoader, with
                // default_thumb shown meanwhile. Otherwise getFile is read as a local file and
                // resized with 140 right here before display.
                if (message.isInline()) {
                    holder.imageView.setImageResource(R.drawable.default_thumb);
                    holder.imageView.setImageUrl(ApiConfig.toThumbnailPath(message.getFile()));
                    ImageLoader.getInstance(context).load(holder.imageView);
                } else {
                    Bitmap bmp = ImageResizer.resize(message.getFile(), 140);
                    holder.imageView.setImageBitmap(bmp);
                }
            }

            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(message.getTag());

            if (holder.tag != null) {
                holder.tag.setVisibility(View.GONE);
            }
        } else if (message.getKind() == 119) {
            if (holder.imageView != null) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.voice_mic);
            }

            holder.content.setVisibility(View.VISIBLE);
            // Audio rows show a reply string for doctor messages and a post string for all others,
            // and the tag view shows the message tag.
            if (message.getSender() == 67) {
                holder.content.setText(R.string.audio_reply);
            } else {
                holder.content.setText(R.string.audio_post);
            }
            if (holder.tag != null) {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText(message.getTag());
            }
        }

        ImageView deleteView = holder.deleteIcon;
        if (deleteView != null) {
            // Tapping the delete icon goes through ReplyClickListener to listener.onMessageAdded,
            // and the icon shows only while the message is pending.
            deleteView.setOnClickListener(new ReplyClickListener(this, message));

            if (!message.isPending()) {
                deleteView.setVisibility(View.GONE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.bubble != null) {
            // Tapping the bubble goes through DeleteClickListener to listener.onMessageUpdated, so
            // setListener must come before rows are tapped.
            holder.bubble.setOnClickListener(new DeleteClickListener(this, message));
        }

        // For doctor rows, the name, title, portrait and icons come from the adapter's fields, not
        // the message, and the portrait area shows only when doctorName is non-empty.
        if (message.getSender() == 67) {
            WebImageView portraitView = (WebImageView) view.findViewById(R.id.portrait);
            View portraitArea = view.findViewById(R.id.portrait_area);
            TextView nameView = (TextView) view.findViewById(R.id.doctor_name);
            TextView titleView = (TextView) view.findViewById(R.id.doctor_title);
            ImageView ogicon = (ImageView) view.findViewById(R.id.doc_icon_top);
            ImageView icon = (ImageView) view.findViewById(R.id.doc_icon_bottom);

            if (portraitView != null) {
                View retView = portraitArea;
                if (!TextUtils.isEmpty(doctorName)) {
                    titleView.setText(doctorTitle);
                    nameView.setText(doctorName);

                    // With both flags, both icons show. With only the bottom flag, only the bottom
                    // icon shows. With only the top flag, the bottom icon shows the is_good image
                    // instead. With neither flag, the icons are left untouched.
                    if (hasTopIcon && hasBottomIcon) {
                        ogicon.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.VISIBLE);
                    } else if (hasBottomIcon && !hasTopIcon) {
                        icon.setVisibility(View.VISIBLE);
                    } else if (hasTopIcon && !hasBottomIcon) {
                        icon.setImageResource(R.drawable.is_good);
                        icon.setVisibility(View.VISIBLE);
                    }

                    retView.setVisibility(View.VISIBLE);
                    // reset is called before the placeholder and the new URL are set on a portrait
                    // view that may be recycled.
                    portraitView.reset();
                    portraitView.setImageResource(R.drawable.default_doc_portrait);
                    portraitView.setImageUrl(doctorPortraitUrl);
                    ImageLoader.getInstance(context).load(portraitView);
                    // The listener reads doctorLink and doctorName when tapped, not at bind time.
                    retView.setOnClickListener(new DoctorCardClickListener(this));
                } else {
                    retView.setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    public static int getDefaultViewTypeCount() {
        return 2;
    }

    /**
     * The rows getCount adds to the messages: the survey or empty row and the disclaimer row.
     */
    public static int getFixedItemCount() {
        return 2;
    }

    public final void setShowSurvey(boolean showSurvey) {
        this.showSurvey = showSurvey;
    }

    public final void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy. Changing it directly neither rebuilds its section nor
     * notifies the list view, and splitAnsweredProblems swaps in a new list object.
     */
    public final ArrayList getProblems() {
        return this.problems;
    }

}
