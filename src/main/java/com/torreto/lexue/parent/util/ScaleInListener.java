/*
 * Makes the view visible when a scale animation starts and does nothing on repeat or end, so the
 * view stays visible afterwards; scaleIn attaches it.
 */
package com.torreto.lexue.parent.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listening for scale effect.
 *
 */
class ScaleInListener implements Animation.AnimationListener {
  private final View view;

  ScaleInListener(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    view.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }
}
