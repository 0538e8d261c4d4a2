/*
 * Binds the robot_name2, request_title and content text views of a RobotDetailAdapter.ViewHolder
 * from a row view and sets them to null on unbind; each lookup fails if its id is missing or the
 * view is not a TextView.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class RobotDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RobotDetailAdapter.ViewHolder target;

  public RobotDetailAdapter$ViewHolder_ViewBinding(RobotDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.robot_name2 = Utils.findRequiredViewAsType(source, R.id.robot_name2, "field 'robot_name2'", TextView.class);
    target.request_title = Utils.findRequiredViewAsType(source, R.id.request_title, "field 'request_title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    RobotDetailAdapter.ViewHolder target = this.target;
    // Throws on a second call, because target was cleared by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.robot_name2 = null;
    target.request_title = null;
    target.content = null;
  }
}
