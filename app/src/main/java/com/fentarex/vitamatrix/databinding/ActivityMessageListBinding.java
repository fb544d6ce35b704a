/*
 * Looks up the message list layout's RecyclerView, input EditText and send Button once and keeps
 * them in final fields, so screen code reaches them without further searches. Both inflate
 * overloads end in bind, which either returns a binding with every view present or throws, so no
 * partly filled instance exists.
 */
package com.fentarex.vitamatrix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentarex.vitamatrix.R;

/**
 * Holds the activity_message_list layout's LinearLayout root, the message list, the input field
 * and the send Button.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final Button send;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull EditText messageInput, @NonNull Button send) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.messageInput = messageInput;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a
    // non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.recycler;
      // Searches the views under rootView, in the order recycler, messageInput, send.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      return new ActivityMessageListBinding((LinearLayout) rootView, recycler, messageInput, send);
    }
    // Yields the full package:id/entry name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
