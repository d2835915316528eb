/*
 * Shows the view when its animation starts. At the end it sets the view VISIBLE or GONE from the
 * flag, then runs the callback if one was given. The fades, slides and scaleOut in AnimationHelper
 * attach it, so hidden views end GONE and give up their layout space.
 */
package com.torreto.lexue.parent.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener that toggles visibility upon animation event completion.
 */
class VisibilityAnimationListener implements Animation.AnimationListener {
  private final View view;
  private final boolean visible;
  private final AnimationHelper.AnimationCallback callback;

  VisibilityAnimationListener(View view, boolean visible,
      AnimationHelper.AnimationCallback callback) {
    this.view = view;
    this.visible = visible;
    this.callback = callback;
  }

  @Override
  public void onAnimationStart(Animation arg0) {
    view.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation arg0) {
  }

  @Override
  public void onAnimationEnd(Animation arg0) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    if (callback != null) {
      callback.onAnimationEnd();
    }
  }
}
