/*
 * Finds the update-answers layout's RecyclerView and update Button once and holds them in final
 * fields for screen code to use directly. Each inflate call hands the new view to bind, which
 * checks recycler before update and builds a binding only when both exist.
 */
package com.fentarex.vitamatrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentarex.vitamatrix.R;

/**
 * Holds the activity_update_answers layout's LinearLayout root, its RecyclerView and update Button.
 */
public final class ActivityUpdateAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button update;

  /**
   * Reached only through bind, so both view fields are always set.
   */
  private ActivityUpdateAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull Button update) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root, which bind expects; attaching is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.activity_update_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAnswersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root for this cast.
      return new ActivityUpdateAnswersBinding((LinearLayout) rootView, recycler, update);
    }
    // With update missing, id still holds R.id.update here, so the message names that view after
    // recycler was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
