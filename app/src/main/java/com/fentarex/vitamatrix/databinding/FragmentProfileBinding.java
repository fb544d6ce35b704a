/*
 * Resolves the profile screen's eight views under its ScrollView root and keeps them in final
 * fields, including the app's own WheelPicker. inflate passes the new root to bind; bind searches
 * avatar first and resetData last and returns a binding only if every one is present, else it
 * throws naming the first absent ID.
 */
package com.fentarex.vitamatrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentarex.vitamatrix.R;
import com.fentarex.vitamatrix.utils.wheelpicker.WheelPicker;

/**
 * Holds the fragment_profile layout's ScrollView root: avatar, name, age, weight, height, the
 * goal wheel picker and the personal-data and reset buttons.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView height;

  /**
   * Typed as the base WheelPicker, so a layout may place any of its subclasses, such as
   * WheelYearPicker, under this ID.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final Button personalData;

  @NonNull
  public final Button resetData;

  /**
   * Private; only bind creates it, and only after every lookup succeeded.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull TextView age, @NonNull TextView weight,
      @NonNull TextView height, @NonNull WheelPicker wheelPicker, @NonNull Button personalData,
      @NonNull Button resetData) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.age = age;
    this.weight = weight;
    this.height = height;
    this.wheelPicker = wheelPicker;
    this.personalData = personalData;
    this.resetData = resetData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root is in no hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the ScrollView root rather than parent; addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup sets id first, so a missing resetData, say, leaves id at R.id.resetData after
      // seven successful searches.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      // The found view is cast to WheelPicker on assignment; a view of another type under that ID
      // throws ClassCastException instead of the missing-view error.
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.personalData;
      Button personalData = ViewBindings.findChildViewById(rootView, id);
      if (personalData == null) {
        break missingId;
      }

      id = R.id.resetData;
      Button resetData = ViewBindings.findChildViewById(rootView, id);
      if (resetData == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ScrollView) rootView, avatar, name, age, weight, height,
          wheelPicker, personalData, resetData);
    }
    // Produces the package:id/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
