/*
 * Shows a plain list of bank names from a string array. A tap forwards the order extras this
 * screen was started with to the web payment, together with a type code of 2 plus the row index.
 * The first bank therefore gives 2 and the third gives 4, so the array's order fixes the codes.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.YunqiApp.R;

/**
 * Lists the banks whose credit cards the web payment takes. The chosen bank's card pays the
 * order ("orderTitle", "price", "orderId") through the web payment, with type 2 plus the bank's
 * index; this screen closes, so Back from the payment leads to the pay screen.
 */
public class ChooseCreditCardPaidViaWapActivity extends CYDoctorActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_credit_card_view);
        this.titleBar.setTitle(getString(R.string.choose_credit_card));
        ListView list = (ListView) findViewById(R.id.credit_card_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.credit_card_banks)));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extras are read from the starting intent at tap time; any one that is missing is
        // passed on as null.
        ActivityNavigator.startPayViaWap(this, getIntent().getStringExtra("orderTitle"),
                getIntent().getStringExtra("price"), getIntent().getStringExtra("orderId"), 2 + position);
        finish();
    }
}
