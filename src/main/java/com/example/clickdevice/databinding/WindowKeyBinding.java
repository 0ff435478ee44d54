/*
 * Binds the window_key layout: a SmallWindowView root with a FrameLayout fl_key and the text views
 * tv_key and tv_stop. inflate creates the tree and may attach it to a parent, and bind resolves
 * the three children before building the instance. A constructed binding therefore always holds
 * all four views.
 */
package com.example.clickdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.clickdevice.R;
import com.example.clickdevice.SmallWindowView;

public final class WindowKeyBinding implements ViewBinding {
  @NonNull
  private final SmallWindowView rootView;

  @NonNull
  public final FrameLayout flKey;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvStop;

  private WindowKeyBinding(@NonNull SmallWindowView rootView, @NonNull FrameLayout flKey,
      @NonNull TextView tvKey, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.flKey = flKey;
    this.tvKey = tvKey;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public SmallWindowView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; with attach set to false it returns the
    // window_key root, not the parent.
    View root = inflater.inflate(R.layout.window_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowKeyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that child. For example, a layout that lacks
    // tv_key stops before tv_stop is searched and reports tv_key.
    missingId: {
      id = R.id.fl_key;
      FrameLayout flKey = ViewBindings.findChildViewById(rootView, id);
      if (flKey == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if window_key's root is some other view type.
      return new WindowKeyBinding((SmallWindowView) rootView, flKey, tvKey, tvStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
