/*
 * Runs each time the BaseDialog's window appears. It clears dismissed and calls the subclass
 * onShown. It then sizes the window to widthRatio of the screen width (1080 px at 0.75 gives 810),
 * makes the background transparent and installs the inflated content view.
 */
package com.torreto.lexue.parent.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.torreto.lexue.parent.util.DeviceUtils;

class ShowListener implements DialogInterface.OnShowListener {
  final BaseDialog dialog;

  ShowListener(BaseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    dialog.dismissed = false;
    dialog.onShown();

    WindowManager.LayoutParams lp = this.dialog.dialog.getWindow().getAttributes();
    lp.width = (int) (DeviceUtils.getScreenMetrics(dialog.activity).widthPixels * dialog.widthRatio);
    this.dialog.dialog.getWindow().setAttributes(lp);
    this.dialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
    this.dialog.dialog.getWindow().setContentView(dialog.contentView);
  }
}
