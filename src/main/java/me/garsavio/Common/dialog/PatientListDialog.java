/*
 * Shows a top-aligned list of patients through PatientAdapter and PatientItemClickListener.
 * setPatients can run before or after onCreate: before, the copy is kept until onCreate fills the
 * adapter; after, the adapter is cleared and refilled at once.
 */
package me.garsavio.Common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.YunqiApp.R;

public final class PatientListDialog extends Dialog
{
	PatientDialogListener listener;
	private PatientAdapter adapter;
	private ArrayList patients;

	public PatientListDialog(Context context)
	{
		super(context, R.style.cyDialogTheme);
		Window window = getWindow();
		WindowManager.LayoutParams layoutparams = window.getAttributes();
		window.setGravity(Gravity.TOP);
		// A 60 dp offset turned into pixels: density 2.0 gives y = 120, and density 1.5 gives 90.
		layoutparams.y = (int)(60F * DeviceInfo.getInstance(context).getDensity());
		window.setAttributes(layoutparams);
	}

	public final void setPatients(Collection collection)
	{
		// Copies the collection, so later changes to the caller's collection do not show until
		// setPatients runs again.
		patients = new ArrayList();
		patients.addAll(collection);
		if (adapter != null)
		{
			adapter.clear();
			adapter.addGroup("", patients);
			adapter.notifyDataSetChanged();
		}
	}

	public final void setListener(PatientDialogListener patientdialoglistener)
	{
		listener = patientdialoglistener;
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.patient_profile_dialog_view);
		ListView listview = (ListView)findViewById(R.id.list_view);
		adapter = new PatientAdapter(getContext());
		if (patients != null)
		{
			adapter.addGroup("", patients);
		}
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new PatientItemClickListener(this));
	}
}
