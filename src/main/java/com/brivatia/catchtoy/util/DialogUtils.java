/*
 * Holds one lazily built, full-screen progress dialog that callers show and dismiss by passing an
 * Activity context. showProgressDialog creates the dialog on first use and reuses it on later
 * calls. dismissProgressDialog closes it and drops the reference, so the next show builds a fresh
 * one.
 */
package com.brivatia.catchtoy.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brivatia.newcatchtoy.R;

public class DialogUtils {

    private Dialog progressDialog;

    /**
     * 展示Progress Dialog
     */
    public void showProgressDialog(Context context) {
        // The context must be an Activity, since it is cast before isFinishing is checked; nothing
        // is shown on an activity that is finishing.
        if (context != null && (!((Activity) context).isFinishing())) {
            //初始化Progress Dialog
            if (progressDialog == null) {
                progressDialog = new Dialog(context, R.style.MyProgressDialogStyle);
                progressDialog.setContentView(R.layout.dialog_progress);
                Window dialogWindow = progressDialog.getWindow();
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                // Both dimensions are set to MATCH_PARENT so the centered dialog window covers the
                // whole screen.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(layoutParams);
                progressDialog.setCanceledOnTouchOutside(false);
                // Back can cancel the dialog, but touches outside it cannot.
                progressDialog.setCancelable(true);
            }
            progressDialog.show();
        }
    }

    /**
     * 关闭Progress Dialog
     */
    public void dismissProgressDialog(Context context) {
        // Only a dialog that is showing is dismissed and nulled; a built but hidden dialog is kept
        // for reuse.
        if (context != null && progressDialog != null && progressDialog.isShowing()) {
            //关闭Progress Dialog
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
