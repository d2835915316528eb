/*
 * Static helpers that start view animations: fades, slides, a shake, an endless pulse, a spin and
 * scale effects. Each helper builds an Animation with a private factory method, adds an
 * interpolator or repeat count where needed, and calls startAnimation on the view. Fades, slides
 * and scaleOut attach a VisibilityAnimationListener, which leaves the view VISIBLE or GONE and
 * then runs an optional AnimationCallback.
 */
package com.torreto.lexue.parent.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
  private static final int SLIDE_DURATION = 250;
  private static final int FADE_DURATION = 200;
  private static final int SCALE_DURATION = 150;
  private static final int ROTATE_DURATION = 1200;
  private static final int SHAKE_DURATION = 500;
  private static final float SHAKE_AMPLITUDE = 4f;
  private static final int SHAKE_CYCLES = 4;
  private static final int PULSE_DURATION = 2500;
  private static final float PULSE_AMPLITUDE = 0.12f;

  /**
   * Callback for animation events.
   */
  public interface AnimationCallback {
    public void onAnimationEnd();
  }

  public static void fadeIn(View view) {
    fadeIn(view, null);
  }

  public static void fadeIn(View view, AnimationCallback callback) {
    AlphaAnimation animation = createAlphaAnimation(0, 1, FADE_DURATION, false);
    // Made visible before the fade starts so the fade is drawn; the listener leaves it VISIBLE at
    // the end.
    view.setVisibility(View.VISIBLE);
    animation.setAnimationListener(new VisibilityAnimationListener(view, true, callback));
    view.startAnimation(animation);
  }

  public static void fadeOut(View view) {
    fadeOut(view, null);
  }

  public static void fadeOut(View view, AnimationCallback callback) {
    AlphaAnimation animation = createAlphaAnimation(1, 0, FADE_DURATION, false);
    // Shown first so the fade-out can be seen, then set GONE by the listener. Because fillAfter is
    // false, alpha goes back to 1, and visibility alone hides the view.
    view.setVisibility(View.VISIBLE);
    animation.setAnimationListener(new VisibilityAnimationListener(view, false, callback));
    view.startAnimation(animation);
  }

  /**
   * No listener is attached, so visibility is not changed. reverseAtEnd is passed as fillAfter, so
   * true keeps the final alpha after the animation ends.
   */
  public static void animateAlpha(View view, float fromAlpha, float toAlpha,
      int duration, boolean reverseAtEnd) {
    AlphaAnimation animation = createAlphaAnimation(fromAlpha, toAlpha,
        duration, reverseAtEnd);
    view.startAnimation(animation);
  }

  /**
   * fromY is a fraction of the view's own height. The view slides to its place (0) when shown, or
   * down one full height (1) when hidden.
   */
  public static void slideInOut(View view, boolean visible, float fromY,
      AnimationCallback callback) {
    slideTranslate(view, fromY, visible ? 0f : 1f, visible,
        callback);
  }

  /**
   * Showing slides up from one height below to 0; hiding slides from 0 down one height.
   */
  public static void slideInOut(View view, boolean visible,
      AnimationCallback callback) {
    float fromHeight = visible ? 1f : 0f;
    float toHeight = !visible ? 1f : 0f;
    slideTranslate(view, fromHeight, toHeight, visible, callback);
  }

  private static void slideTranslate(View view, float fromHeight,
      float toHeight, boolean visible, AnimationCallback callback) {
    TranslateAnimation animation = createCyclicTranslateAnimation(0f, 0f,
        fromHeight, toHeight, SLIDE_DURATION);
    animation.setInterpolator(new AccelerateDecelerateInterpolator());
    animation.setAnimationListener(new VisibilityAnimationListener(view,
        visible, callback));
    view.startAnimation(animation);
  }

  /**
   * CycleInterpolator(4) turns the 0-to-4-pixel move into four sine swings over 500 ms, moving the
   * view between -4 and +4 pixels sideways.
   */
  public static void shake(View view) {
    TranslateAnimation animation = createTranslateAnimation(0f, SHAKE_AMPLITUDE,
        0f, 0f, SHAKE_DURATION);
    animation.setInterpolator(new CycleInterpolator(SHAKE_CYCLES));
    view.startAnimation(animation);
  }

  /**
   * Swings up and down by 12% of the view's own height, one cycle every 2.5 seconds. It repeats
   * until the animation is cleared.
   */
  public static void pulse(View view) {
    TranslateAnimation animation = createCyclicTranslateAnimation(0f, 0f, 0f,
        PULSE_AMPLITUDE, PULSE_DURATION);
    animation.setInterpolator(new CycleInterpolator(1f));
    animation.setRepeatCount(Animation.INFINITE);
    view.startAnimation(animation);
  }

  /**
   * One full turn every 1200 ms around the center, repeating forever; clockwise chooses 0 to 360
   * or 360 to 0.
   */
  public static void rotate(View view, boolean clockwise) {
    float start = clockwise ? 0 : 360;
    float stop = clockwise ? 360 : 0;
    view.startAnimation(createRotateAnimation(start, stop, ROTATE_DURATION,
        Animation.INFINITE));
  }

  public static void scale(View view, float fromScale, float toScale,
      int durationMillis) {
    view.startAnimation(createScaleAnimation(fromScale, toScale,
        durationMillis, false));
  }

  /**
   * Only the width scales, from 0 to 1, with the pivot at the right edge and vertical center, so
   * the view grows leftward. ScaleInListener shows the view at the start.
   */
  public static void scaleIn(View view) {
    ScaleAnimation animation = createScaleAnimation(0f, 1f, 1f, 1f, 1f, 0.5f,
        SCALE_DURATION);
    animation.setAnimationListener(new ScaleInListener(view));
    view.startAnimation(animation);
  }

  public static void scaleOut(View view) {
    // Shrinks the width toward the right edge, then the listener sets the view GONE.
    ScaleAnimation animation = createScaleAnimation(1f, 0f, 1f, 1f, 1f, 0.5f,
        SCALE_DURATION);
    animation.setAnimationListener(new VisibilityAnimationListener(view, false, null));
    view.startAnimation(animation);
  }

  private static ScaleAnimation createScaleAnimation(float fromX, float toX,
      float fromY, float toY, float pivotX, float pivotY, int durationMillis) {
    ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
        Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
    scaleAnimation.setDuration(durationMillis);
    return scaleAnimation;
  }

  private static ScaleAnimation createScaleAnimation(float fromValue,
      float toValue, int durationMillis, boolean fillAfter) {
    ScaleAnimation scaleAnimation = new ScaleAnimation(fromValue, toValue,
        fromValue, toValue, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(durationMillis);
    scaleAnimation.setFillAfter(fillAfter);
    return scaleAnimation;
  }

  private static AlphaAnimation createAlphaAnimation(float fromAlpha,
      float toAlpha, int durationMillis, boolean fillAfter) {
    AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
    animation.setDuration(durationMillis);
    animation.setFillAfter(fillAfter);
    return animation;
  }

  /**
   * Deltas are absolute pixels, unlike createCyclicTranslateAnimation, whose deltas are fractions
   * of the view's own size.
   */
  private static TranslateAnimation createTranslateAnimation(float fromX,
      float toX, float fromY, float toY, int durationMillis) {
    TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX,
        fromY, toY);
    translateAnimation.setDuration(durationMillis);
    return translateAnimation;
  }

  private static TranslateAnimation createCyclicTranslateAnimation(
      float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
      int durationMillis) {
    TranslateAnimation translateAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF,
        toXDelta, Animation.RELATIVE_TO_SELF, fromYDelta,
        Animation.RELATIVE_TO_SELF, toYDelta);
    translateAnimation.setDuration(durationMillis);
    return translateAnimation;
  }

  /**
   * The pivot is the center, and the linear interpolator keeps the speed steady across repeats.
   */
  private static RotateAnimation createRotateAnimation(float fromDegrees,
      float toDegrees, int durationMillis, int repeatCount) {
    RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees,
        toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(durationMillis);
    rotateAnimation.setRepeatCount(repeatCount);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    return rotateAnimation;
  }
}
