/*
 * Hosts the app's four main screens as tabs tagged A to D, with a custom bar of four buttons and
 * numbered badges. onCreate reads the intent extras, adds the tabs, wires each button to a
 * listener that highlights it and switches by tag, and applies an optional starting tab. A static
 * reference to the live activity lets other code call refreshBadges, which reads counts from
 * SessionManager. The reference is set in onCreate and cleared in onDestroy, and onResume
 * refreshes the badges each time the activity returns.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Knowledge.SearchKnowledgeActivity;
import me.garsavio.GarsavioYunqi.Activities.Subscription.NewSubscriptionActivity;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.InfantApp.Activities.UserCenter.UserCenterActivity;
import me.garsavio.YunqiApp.R;

public class TabHostActivity extends TabActivity {
    
    RelativeLayout askDocLayout;           // 问医生tab
    RelativeLayout searchKnowledgeLayout;  // 搜育儿tab
    RelativeLayout subscribeLayout;        // 订阅到tab
    RelativeLayout userCenterLayout;       // 用户中心tab
    /**
     * Holds the four tabs tagged A to D; the tab button listeners switch it by tag.
     */
    TabHost tabHost;

    /**
     * Tab index taken from the "position" extra; it is only read in onCreate.
     */
    private int position;
    /**
     * Value of the "tab_position" extra, 0 when absent; onCreate passes it on to the subscription
     * tab.
     */
    private int tabPosition;
    
    /**
     * Lets the static badge methods reach the live activity. While it is null they do nothing.
     */
    private static TabHostActivity instance;
    /**
     * Shows badge 2 from the session counter and badge 3 from pending replies plus pending
     * notices. For example, 1 reply and 2 notices show badge 3, and a counter of 0 hides badge 2.
     * Any exception is printed and dropped.
     */
    public static void refreshBadges() {
        Log.e("refreshBadge", "1");
        try{
            if(instance != null) {
                SessionManager sm = SessionManager.getInstance(instance);
                updateBadge(2, sm.getCounter());
                updateBadge(3, sm.getPendingReplies() + sm.getPendingNotices());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A count of zero or less hides the badge. Only badge 2 also writes the number into
     * badgeNumText, so badge 3 appears without a count.
     */
    private static void updateBadge(int position, int count) {
        if(instance == null) {
            return;
        }
        if(position >= 0 && position <= instance.badgeViews.length) {
            instance.badgeViews[position].setVisibility(count<=0? View.GONE: View.VISIBLE);
            if (position == 2 && count > 0) {
                instance.badgeNumText.setText(String.valueOf(count));
            }
        }
    }
    /**
     * Badge views indexed in the order of badgeIds; null until onCreate fills them.
     */
    private View[] badgeViews = null;
    private TextView badgeNumText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.tab_host_view);
        
        // Extras are null when the tab host is started without any, hence the null checks below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("tab_position")) {
            tabPosition = bundle.getInt("tab_position");
        } else {
            tabPosition = 0;
        }
        
        // A launch with the health-alert action logs two analytics events; the network value is
        // the fixed string 2G and is not measured.
        if ("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT"
                .equals(getIntent().getAction())) {
            FlurryAgent.logEvent("MediaCenterNewsFromPull");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("network", "2G");
            map.put("type", "shortnews_push");
            FlurryAgent.logEvent("LaunchApp", map);
        }
        instance = this;
        tabHost = (TabHost) findViewById(android.R.id.tabhost);  // 使用TabActivity时，要用android.R.id.tabhost
        
        // These tags must match the ones the tab click listeners pass to setCurrentTabByTag, so
        // renaming one means changing its listener too.
        tabHost.addTab(tabHost.newTabSpec("A").setIndicator("One", null).setContent(
                new Intent(this, IndexActivity2.class)));
        tabHost.addTab(tabHost.newTabSpec("B").setIndicator("Two", null).setContent(
                new Intent(this, SearchKnowledgeActivity.class)));
        
        Intent subscriptionIntent = new Intent(this, NewSubscriptionActivity.class);
        // The subscription tab receives the same tab_position the host was started with.
        subscriptionIntent.putExtra("tab_position", tabPosition);
        tabHost.addTab(tabHost.newTabSpec("C").setIndicator("Thress", null).setContent(
                subscriptionIntent));
        tabHost.addTab(tabHost.newTabSpec("D").setIndicator("Four", null).setContent(
                new Intent(this, UserCenterActivity.class)));
        
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        
        askDocLayout = (RelativeLayout) findViewById(R.id.navigation_ask_doc_layout);
        searchKnowledgeLayout = (RelativeLayout) findViewById(R.id.navigation_search_knowledge_layout);
        subscribeLayout = (RelativeLayout) findViewById(R.id.navigation_subscribe_layout);
        userCenterLayout = (RelativeLayout) findViewById(R.id.navigation_user_center_layout);
        
        // Each listener sets the selection of all four buttons itself, keeping the highlight in
        // step with the current tab.
        askDocLayout.setOnClickListener(new AskDocTabClickListener(this));
        searchKnowledgeLayout.setOnClickListener(new SearchTabClickListener(this));
        subscribeLayout.setOnClickListener(new SubscribeTabClickListener(this));
        userCenterLayout.setOnClickListener(new UserCenterTabClickListener(this));
        
        // 默认是问医生Tab选中
        askDocLayout.setSelected(true);
        
        // The ids are in tab order, so badgeViews[2] belongs to the subscription tab and
        // badgeViews[3] to the user center tab.
        int[] badgeIds = new int[]{R.id.first_badge,R.id.second_badge,R.id.third_badge,R.id.fouth_badge};
        badgeNumText = (TextView) findViewById(R.id.badge_num);
        badgeViews= new View[badgeIds.length];
        
        for(int i=0;i<badgeIds.length ;i++) {
            badgeViews[i] = findViewById(badgeIds[i]);
        }
        
        // A "position" extra picks the starting tab: all four buttons are cleared, then the
        // matching one is selected. For example, position 3 opens tab D and highlights the user
        // center button. A value outside 0 to 3 leaves every button unselected.
        if (bundle != null && bundle.containsKey("position")) {
            position = bundle.getInt("position");
            tabHost.setCurrentTab(position);
            askDocLayout.setSelected(false);
            searchKnowledgeLayout.setSelected(false);
            subscribeLayout.setSelected(false);
            userCenterLayout.setSelected(false);
            switch (position) {
                case 0:
                    askDocLayout.setSelected(true);
                    break;
                case 1:
                    searchKnowledgeLayout.setSelected(true);
                    break;
                case 2:
                    subscribeLayout.setSelected(true);
                    break;
                case 3:
                    userCenterLayout.setSelected(true);
                    break;
                default:
                    break;
            }
        }

    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that later static badge refreshes skip this destroyed activity.
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Badges are recomputed on every resume, so counts that changed while another screen
            // was shown appear on return.
            refreshBadges();
        } catch (Exception e) {
        }
    }
    
}
