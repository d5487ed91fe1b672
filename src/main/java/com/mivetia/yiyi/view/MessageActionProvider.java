/*
 * Supplies a toolbar message button with the regular message icon: it shows or hides the unread
 * indicator from a count and on click opens the session screen for a logged-in user or the login
 * screen otherwise. onCreateActionView must run before setBadgeVisible, because the indicator view
 * is only looked up there.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.activity.home.message.SessionActivity;
import com.mivetia.yiyi.activity.mine.login.LoginActivity;

public class MessageActionProvider extends ActionProvider implements View.OnClickListener {

  private Context context;
  private JApplication app;
  /** 未读消息数字控件 */
  private View numberView;
  private ImageView messageIcon;

  public MessageActionProvider(Context context) {
    super(context);
    this.context = context;
    // The cast to JApplication lets onClick read the login state; it throws if the app's
    // Application class is another type.
    app = (JApplication) this.context.getApplicationContext();
  }

  @Override public View onCreateActionView() {
    View view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
    numberView = view.findViewById(R.id.tvMessageNumber);
    messageIcon = (ImageView) view.findViewById(R.id.ivMessage);
    messageIcon.setImageResource(R.drawable.ic_message);
    view.setOnClickListener(this);
    return view;
  }

  /** 消息未读数设置*/
  public final void setBadgeVisible(int number) {
    // Any positive count shows the indicator; zero or less hides it with GONE so it takes no
    // space.
    if (number > 0) {
      numberView.setVisibility(View.VISIBLE);
    } else {
      numberView.setVisibility(View.GONE);
    }
  }
  @Override public void onClick(View v) {
    if (app.isLogin()) {
      context.startActivity(new Intent(context, SessionActivity.class));
    } else {
      context.startActivity(new Intent(context, LoginActivity.class));
    }
  }
}
