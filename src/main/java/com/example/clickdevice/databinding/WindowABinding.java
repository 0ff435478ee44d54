/*
 * Wraps the inflated window_a layout, whose root is a SmallWindowView, and exposes it through
 * getRoot. Both inflate overloads pass the new tree to bind, which only checks for null and casts,
 * because this layout binds no child views.
 */
package com.example.clickdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.clickdevice.R;
import com.example.clickdevice.SmallWindowView;

public final class WindowABinding implements ViewBinding {
  @NonNull
  private final SmallWindowView rootView;

  private WindowABinding(@NonNull SmallWindowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SmallWindowView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the call return the inflated view rather than the parent, so bind
    // receives the layout root; attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.window_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowABinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WindowABinding((SmallWindowView) rootView);
  }
}
