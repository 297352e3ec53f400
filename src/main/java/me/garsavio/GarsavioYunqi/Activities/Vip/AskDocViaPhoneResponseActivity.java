/*
 * Shows the confirmation after a question is asked through the phone flow. onCreate reads the
 * doctor name, order phone, problem id and channel fields from the intent extras and fills the
 * name and phone views. It then attaches listener objects, each given this activity, to the
 * channel row, the info row and the corner view.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.YunqiApp.R;

/**
 * 由电话问诊流程, 发起的.
 */
public class AskDocViaPhoneResponseActivity extends CYDoctorActivity {

    private String orderPhone;

    String problemId;

    int channelId;

    private String doctorName;

    String channelName;

    String channelType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_via_phone_response_view);

        titleBar.setTitle("提问成功");

        // getExtras is used without a null check, so this screen must be launched with extras.
        Bundle extras = getIntent().getExtras();

        this.doctorName = extras.getString("doctorName");
        this.orderPhone = extras.getString("orderPhone");

        if (extras.containsKey("info_channel_id")) {
            this.channelId = extras.getInt("info_channel_id");
        } else {
            // -1 marks a missing channel, which the subscription check below uses to skip the
            // channel row.
            channelId = -1;
        }
        if (extras.containsKey("info_channel_name")) {
            this.channelName = extras.getString("info_channel_name");
        }

        if (extras.containsKey("info_channel_type")) {
            this.channelType = extras.getString("info_channel_type");
        }

        if (extras.containsKey("problemId")) {
            this.problemId = extras.getString("problemId");
        }

        TextView tv_doc_name = (TextView) this.findViewById(R.id.doc_name);
        TextView tv_order_phone = (TextView) this.findViewById(R.id.order_phone);

        tv_doc_name.setText(doctorName);
        tv_order_phone.setText(this.orderPhone);

        TextView infoChannelTextView = (TextView) this.findViewById(R.id.related_info);
        final TextView relatedChannelButton = (TextView) this.findViewById(R.id.related_channel);
        // The channel name is set and ShowRecommendedFeed is logged only for subscriptionLevel 1,
        // a channel id other than -1 and a non-empty name.
        if(GarsavioDoctor.subscriptionLevel==1&&channelId!=-1){
        	relatedChannelButton.setVisibility(View.VISIBLE);
        	 if(!TextUtils.isEmpty(channelName)){
        		 relatedChannelButton.setText(this.channelName);
        		 HashMap<String,String> params = new HashMap<String,String>();
                 params.put("from", "AskCompletePage");
                 params.put("title", this.channelName);
                 FlurryAgent.logEvent("ShowRecommendedFeed", params);
        	}
        }
        relatedChannelButton.setVisibility(View.GONE);
        relatedChannelButton.setOnClickListener(new DoctorChannelClickListener(this));
        infoChannelTextView.setOnClickListener(new DoctorInfoClickListener(this));

        findViewById(R.id.corner).setOnClickListener(new DoctorCornerClickListener(this));
    }

}
