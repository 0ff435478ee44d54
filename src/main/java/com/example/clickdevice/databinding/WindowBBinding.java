/*
 * Holds the window_b layout's SmallWindowView root and its tv_win_b text view. inflate builds the
 * view tree, may add it to a parent, and hands it to bind, which looks up the child and throws at
 * once if it is absent.
 */
package com.example.clickdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.clickdevice.R;
import com.example.clickdevice.SmallWindowView;

public final class WindowBBinding implements ViewBinding {
  @NonNull
  private final SmallWindowView rootView;

  @NonNull
  public final TextView tvWinB;

  private WindowBBinding(@NonNull SmallWindowView rootView, @NonNull TextView tvWinB) {
    this.rootView = rootView;
    this.tvWinB = tvWinB;
  }

  @Override
  @NonNull
  public SmallWindowView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowBBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump straight to the error path below. id still holds
    // the ID that was being searched, so the exception names it, for example a name ending in
    // tv_win_b.
    missingId: {
      id = R.id.tv_win_b;
      TextView tvWinB = ViewBindings.findChildViewById(rootView, id);
      if (tvWinB == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a SmallWindowView.
      return new WindowBBinding((SmallWindowView) rootView, tvWinB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
