/*
 * Handles a tap on a row of the phone orders list. It takes the tapped order from the list's
 * adapter and, the first time only, marks it read and lowers the session's pending notice count by
 * one. It then opens either the payment screen, for unpaid orders, or the phone order screen, for
 * every other status.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.OrderListAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.ClinicOrder;
import me.garsavio.GarsavioYunqi.api.OrderStatus;
import me.garsavio.GarsavioYunqi.support.SessionManager;

final class PhoneOrdersItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    PhoneOrdersItemClickListener(PhoneOrdersListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The order is fetched with the row id l cast to int, not with position i, so this relies
        // on the adapter's getItem accepting the id as an index.
        ClinicOrder clinicorder = (ClinicOrder)((OrderListAdapter)adapterview.getAdapter()).getItem((int)l);
        // The read flag stops a second tap on the same order from lowering the pending count
        // again.
        if(!clinicorder.read)
        {
            clinicorder.read = true;
            SessionManager.getInstance(activity).setPendingNotices(SessionManager.getInstance(activity).getPendingNotices() - 1);
        }
        // Unpaid orders go to payment with price and duration as decimal strings, so 15 becomes
        // "15". A null phone is passed as an empty string.
        if(clinicorder.status == OrderStatus.UNPAIED)
        {
            String phone;
            if(clinicorder.phone == null)
                phone = "";
            else
                phone = clinicorder.phone;
            ActivityNavigator.startPayment(activity, clinicorder.doctorId, clinicorder.doctorName, "", "", clinicorder.time, String.format("%d", new Object[] {
                Integer.valueOf(clinicorder.price)
            }), String.format("%d", new Object[] {
                Integer.valueOf(clinicorder.duration)
            }), clinicorder.orderId, clinicorder.problemId, phone, "DoctorHomeAskedViaPhone");
            return;
        }
        // Every other status opens the phone order screen, with the same rule that a null phone
        // becomes an empty string.
        String phone;
        if(clinicorder.phone == null)
            phone = "";
        else
            phone = clinicorder.phone;
        ActivityNavigator.startAskDoctorPhoneOrder(activity, clinicorder.problemId, phone, clinicorder.doctorName);
    }

    final PhoneOrdersListActivity activity;
}
