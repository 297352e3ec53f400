/*
 * The constructor inflates the given layout into the container and then finds state_list,
 * state_panel, state_progress and state_message inside it, so any layout passed by a subclass must
 * carry those ids. Every state change ends in setState(state, String), which subclasses override.
 * The one-argument form feeds it an empty message, and the int form feeds it a resource string.
 * The state stored there also decides whether a tap on the panel retries.
 */
package me.garsavio.GarsavioYunqi.View;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

/**
 * A list with a status panel over it. The screen's layout (or the view given) holds an empty
 * ViewGroup with id state_list_layout; the list and the panel are inflated into it. Tapping the panel in the ERROR
 * state calls the retry listener.
 */
public class CheckupListView implements View.OnClickListener {
	/**
	 * Protected so a subclass can cast it to the ListView type its own layout inflates.
	 */
	protected final ListView listView;
	private final View statePanel;
	private final View stateProgress;
	private final TextView stateText;
	private final OnRetryListener retryListener;
	private ViewState state = ViewState.IDLE;

	public CheckupListView(Activity activity, OnRetryListener retryListener) {
		// The activity must already have its content set, with state_list_layout being a
		// ViewGroup. A null or non-group view fails at the cast or the inflate below.
		this(activity.findViewById(R.id.state_list_layout), R.layout.checkup_list_view, retryListener);
	}

	public CheckupListView(View container, OnRetryListener retryListener) {
		this(container, R.layout.checkup_list_view, retryListener);
	}

	protected CheckupListView(View container, int layoutId, OnRetryListener retryListener) {
		this.retryListener = retryListener;
		ViewGroup group = (ViewGroup) container;
		// attachToRoot true adds the inflated views straight into the container, which is why the
		// lookups below search group itself.
		LayoutInflater.from(group.getContext()).inflate(layoutId, group, true);
		this.listView = (ListView) group.findViewById(R.id.state_list);
		this.statePanel = group.findViewById(R.id.state_panel);
		this.stateProgress = group.findViewById(R.id.state_progress);
		this.stateText = (TextView) group.findViewById(R.id.state_message);
		// The panel takes taps in every state, but onClick acts only in ERROR and only with a
		// retry listener.
		this.statePanel.setOnClickListener(this);
		// Starts with the list showing, the panel hidden and an empty message.
		setState(ViewState.IDLE);
	}

	public ListView getListView() {
		return this.listView;
	}

	public final ViewState getState() {
		return this.state;
	}

	public final void setState(ViewState state) {
		setState(state, "");
	}

	public final void setState(ViewState state, int messageId) {
		// messageId must be a string resource; it is resolved through the list's context.
		setState(state, this.listView.getContext().getString(messageId));
	}

	/**
	 * LOADING shows the message with a spinner in place of the list, ERROR and EMPTY show the
	 * message alone; IDLE and REFRESH show the list.
	 */
	public void setState(ViewState state, String message) {
		this.state = state;
		// The message is replaced on every call, IDLE included, so an earlier error text never
		// lingers into a later panel state.
		this.stateText.setText(message);
		if (state == ViewState.IDLE || state == ViewState.REFRESH) {
			this.statePanel.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
		} else {
			this.listView.setVisibility(View.GONE);
			this.statePanel.setVisibility(View.VISIBLE);
			// ERROR and EMPTY differ only in their message; both hide the spinner.
			this.stateProgress.setVisibility(state == ViewState.LOADING ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Scrolls the list back to its first row before a new load.
	 */
	public final void reset() {
		this.listView.setSelection(0);
	}

	@Override
	public final void onClick(View v) {
		if (this.state == ViewState.ERROR && this.retryListener != null) {
			this.retryListener.onRetry();
		}
	}
}
