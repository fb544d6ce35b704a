/*
 * Binds the wizard_activity layout, whose LinearLayout root holds a progress label, a ProgressBar
 * and a ViewPager2, and exposes each as a final field. Inflation always passes through bind, which
 * finds the three views in order. If one is absent, bind throws a NullPointerException naming the
 * first missing view instead of returning a partial binding.
 */
package com.fentarex.vitamatrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fentarex.vitamatrix.R;

public final class WizardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionProgressText;

  @NonNull
  public final ProgressBar questionProgressbar;

  @NonNull
  public final ViewPager2 viewPager;

  private WizardActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionProgressText, @NonNull ProgressBar questionProgressbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.questionProgressText = questionProgressText;
    this.questionProgressbar = questionProgressbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent supplies only layout params. With attachToParent true
    // the view is then added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wizard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Views are checked in the order text, progress bar, pager. If both the text and the pager
      // are missing, id still holds R.id.questionProgressText when the block is left, so only that
      // id is reported.
      id = R.id.questionProgressText;
      TextView questionProgressText = ViewBindings.findChildViewById(rootView, id);
      if (questionProgressText == null) {
        break missingId;
      }

      id = R.id.questionProgressbar;
      ProgressBar questionProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (questionProgressbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new WizardActivityBinding((LinearLayout) rootView, questionProgressText,
          questionProgressbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
