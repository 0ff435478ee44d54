/*
 * Binds the window_canves layout: a ConstraintLayout root holding a LinearLayout, a
 * RecordTouchView and the text views tv_close, tv_hide and tv_start. Callers get the tree either
 * from inflate, which creates it and may attach it to a parent, or from bind on an existing view.
 * In both cases all five children must be found before an instance is built, so the public fields
 * of a constructed binding are never null.
 */
package com.example.clickdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.clickdevice.R;
import com.example.clickdevice.view.RecordTouchView;

public final class WindowCanvesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RecordTouchView recordTouchView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvStart;

  private WindowCanvesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout1,
      @NonNull RecordTouchView recordTouchView, @NonNull TextView tvClose, @NonNull TextView tvHide,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.recordTouchView = recordTouchView;
    this.tvClose = tvClose;
    this.tvHide = tvHide;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowCanvesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowCanvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself, which bind needs for its lookups and its
    // cast; a request to attach is carried out separately just below.
    View root = inflater.inflate(R.layout.window_canves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowCanvesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view. If tv_close is missing, id
    // is left as R.id.tv_close, tv_hide and tv_start are never searched, and the thrown message
    // carries the resource name of tv_close.
    missingId: {
      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.recordTouchView;
      RecordTouchView recordTouchView = ViewBindings.findChildViewById(rootView, id);
      if (recordTouchView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new WindowCanvesBinding((ConstraintLayout) rootView, layout1, recordTouchView,
          tvClose, tvHide, tvStart);
    }
    // This point is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
