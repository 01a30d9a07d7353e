/*
 * Centered progress dialog with a fixed message line set once in the constructor and a second line
 * updated through setProgress. It closes itself whenever its window loses focus.
 */
package com.lornetec.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lornetec.R;

public class CustomProgressDialog extends Dialog {
	private TextView tv1;

	public CustomProgressDialog(Context context, String loadMsg) {
		this(context, R.style.CustomProgressDialog,loadMsg);
	}

	public CustomProgressDialog(Context context, int theme,String loadMeg) {
		super(context, theme);
		setContentView(R.layout.progressdialog_iks);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		
		TextView tv=findViewById(R.id.progressLoading);
		tv1=findViewById(R.id.progressLoading1);
		
		if (tv != null) {
			tv.setText(loadMeg);
		}
	}
	
	public void setProgress(String str) {
		tv1.setText(str);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Dismissing here closes the dialog instead of leaving it behind whatever window took the
		// focus.
		if (!hasFocus) {
			dismiss();
		}
	}
	
	
	
}
