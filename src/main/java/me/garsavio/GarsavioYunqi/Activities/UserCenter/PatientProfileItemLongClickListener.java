package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.Common.cache.Patient;

final class PatientProfileItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final PatientProfileInfoActivity activity;
    
    PatientProfileItemLongClickListener(final PatientProfileInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // The add row at position size offers no delete dialog.
        if (n != this.activity.patients.size()) {
            final int id = ((Patient)this.activity.patients.get(n)).id;
            new AlertDialog.Builder(this.activity).setTitle("删除该项个人资料?").setPositiveButton("确定", new PatientProfileDeleteConfirmListener(this, id, n)).setNegativeButton("取消", new PatientProfileDeleteCancelListener(this)).show();
            return true;
        }
        // On the add row the long press is not reported as consumed, so the list may also deliver
        // an ordinary item click.
        return false;
    }
}
