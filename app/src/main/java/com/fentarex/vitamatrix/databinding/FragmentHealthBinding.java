/*
 * Resolves thirteen views of the health screen in one pass and stores each in a final field, so
 * screen code can set texts and visibility without lookups. The only way in is bind, reached
 * directly or from inflate; it checks the IDs in declaration order and returns a binding only once
 * all thirteen are found, otherwise it throws naming the first absent one.
 */
package com.fentarex.vitamatrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentarex.vitamatrix.R;

/**
 * Holds the fragment_health layout's ScrollView root: reload button, progress bar, goal text
 * and the health panel with nutrient values, foods and the supplement and medication lists.
 */
public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button reload;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView goal;

  /**
   * A LinearLayout held alongside the value views, so the panel can be shown or hidden as a whole.
   */
  @NonNull
  public final LinearLayout healthPanel;

  @NonNull
  public final TextView protein;

  @NonNull
  public final TextView carbs;

  @NonNull
  public final TextView fats;

  @NonNull
  public final TextView fiber;

  /**
   * Three separate food views rather than a list: a layout with fewer than three food slots fails
   * in bind.
   */
  @NonNull
  public final TextView food1;

  @NonNull
  public final TextView food2;

  @NonNull
  public final TextView food3;

  /**
   * supplement and medications are LinearLayouts, not TextViews, so they can take any number of
   * child rows.
   */
  @NonNull
  public final LinearLayout supplement;

  @NonNull
  public final LinearLayout medications;

  /**
   * Private; the argument order matches the lookup order in bind.
   */
  private FragmentHealthBinding(@NonNull ScrollView rootView, @NonNull Button reload,
      @NonNull ProgressBar progress, @NonNull TextView goal, @NonNull LinearLayout healthPanel,
      @NonNull TextView protein, @NonNull TextView carbs, @NonNull TextView fats,
      @NonNull TextView fiber, @NonNull TextView food1, @NonNull TextView food2,
      @NonNull TextView food3, @NonNull LinearLayout supplement,
      @NonNull LinearLayout medications) {
    this.rootView = rootView;
    this.reload = reload;
    this.progress = progress;
    this.goal = goal;
    this.healthPanel = healthPanel;
    this.protein = protein;
    this.carbs = carbs;
    this.fats = fats;
    this.fiber = fiber;
    this.food1 = food1;
    this.food2 = food2;
    this.food3 = food3;
    this.supplement = supplement;
    this.medications = medications;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ScrollView's own layout_ attributes have no container to build
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its LayoutParams apply while the returned view
    // stays the ScrollView itself, which the cast in bind needs.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is assigned before each search so that, on leaving the block, it names the view that
      // failed.
      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.healthPanel;
      LinearLayout healthPanel = ViewBindings.findChildViewById(rootView, id);
      if (healthPanel == null) {
        break missingId;
      }

      id = R.id.protein;
      TextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      id = R.id.carbs;
      TextView carbs = ViewBindings.findChildViewById(rootView, id);
      if (carbs == null) {
        break missingId;
      }

      // If fats were absent, reload through carbs would be found, the block would end here, and
      // the exception would name fats even if fiber or later views were also absent.
      id = R.id.fats;
      TextView fats = ViewBindings.findChildViewById(rootView, id);
      if (fats == null) {
        break missingId;
      }

      id = R.id.fiber;
      TextView fiber = ViewBindings.findChildViewById(rootView, id);
      if (fiber == null) {
        break missingId;
      }

      id = R.id.food1;
      TextView food1 = ViewBindings.findChildViewById(rootView, id);
      if (food1 == null) {
        break missingId;
      }

      id = R.id.food2;
      TextView food2 = ViewBindings.findChildViewById(rootView, id);
      if (food2 == null) {
        break missingId;
      }

      id = R.id.food3;
      TextView food3 = ViewBindings.findChildViewById(rootView, id);
      if (food3 == null) {
        break missingId;
      }

      id = R.id.supplement;
      LinearLayout supplement = ViewBindings.findChildViewById(rootView, id);
      if (supplement == null) {
        break missingId;
      }

      id = R.id.medications;
      LinearLayout medications = ViewBindings.findChildViewById(rootView, id);
      if (medications == null) {
        break missingId;
      }

      // The cast needs the layout's root to be the ScrollView; getRoot returns it with that type.
      return new FragmentHealthBinding((ScrollView) rootView, reload, progress, goal, healthPanel,
          protein, carbs, fats, fiber, food1, food2, food3, supplement, medications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
