/*
 * Shows the user's groups in two tabs, groups they own and groups they joined, each backed by its
 * own GroupFragment placed in the same container. onCreate sets the layout, then bindViews fills
 * the view fields, and only then setupListeners wires clicks and adds the fragments, since both
 * the listeners and the setup read those fields. Switching tabs recolors the two indicator bars
 * and labels and hides one fragment while showing the other, so both fragments stay alive with
 * their state. The search bar opens a group search screen through ContentActivity.
 */
package messager.app.im.ui.fragment.new_chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import chat.core.R;

import common.app.base.activity.ContentActivity;
import common.app.base.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import messager.app.im.event.Search;
import messager.app.im.ui.fragment.contact.item.group.GroupFragment;
import messager.app.im.ui.fragment.search.SearchFragment;

public class MyGroupChat extends BaseActivity {
    public GroupFragment ownerFragment;//我的群主
    public GroupFragment joinFragment;//我加入的群主

    public LinearLayout ownerLayout; // 模块 1
    public LinearLayout joinLayout; // 模块2
    public View ownerIndicator;
    public View joinIndicator;
    public TextView ownerText, joinText;
    public TitleBarView titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mygroupchat);
        bindViews();
        setupListeners();
    }


    public final void setupListeners() {
        super.initData();

        // Builds a group-type Search parameter, parcels it under PARAM_DATA, names SearchFragment
        // under CLASS, then starts ContentActivity with both extras in one bundle.
        findViewById(R.id.search)
                .setOnClickListener(view -> {
                    Search search = new Search(0);
                    search.type = "PARAM_SEARCH_GROUP";
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PARAM_DATA", search);
                    getActivity();
                    Intent intent = new Intent(MyGroupChat.this, ContentActivity.class);
                    bundle.putString("CLASS", SearchFragment.class.getName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // The left title-bar button closes this screen; the right button does nothing.
                finish();
            }
        });
        //群主
        ownerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab gets the accent-colored indicator and the theme text color, and
                // the other tab is reset to a white bar and the tertiary text color, so after any
                // tap exactly one tab looks selected.
                ownerIndicator.setBackgroundColor(Color.parseColor("#A48F6A"));
                ownerText.setTextColor(getResources().getColor(R.color.default_theme_color));
                joinIndicator.setBackgroundColor(Color.WHITE);
                joinText.setTextColor(getResources().getColor(R.color.default_text_three_color));
                // Hides and shows the existing instances instead of replacing them, so neither
                // list is rebuilt and each keeps its views and data.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(joinFragment);
                transaction.show(ownerFragment);

                //不要忘记这个东西
                transaction.commit();
            }
        });
        //入群
        joinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinIndicator.setBackgroundColor(Color.parseColor("#A48F6A"));
                joinText.setTextColor(getResources().getColor(R.color.default_theme_color));
                ownerIndicator.setBackgroundColor(Color.WHITE);
                ownerText.setTextColor(getResources().getColor(R.color.default_text_three_color));
                // Mirror of the owner handler: the joined fragment becomes visible and the owned
                // one is hidden, reusing the same instances.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(ownerFragment);
                transaction.show(joinFragment);
                //不要忘记这个东西
                transaction.commit();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Each fragment is created once here (or taken back from the fragment manager after
        // recreation), and both tab handlers reuse these same instances.
        ownerFragment = (GroupFragment) getSupportFragmentManager().findFragmentByTag("owner");
        if (ownerFragment == null) {
            ownerFragment = new GroupFragment();
            transaction.add(R.id.mallview, ownerFragment, "owner");
        }
        // The source tag is set on both new and restored instances, so the two otherwise identical
        // fragments are told apart as "1" for owned and "2" for joined each time the screen is
        // created.
        ownerFragment.setSourceTag("1");

        joinFragment = (GroupFragment) getSupportFragmentManager().findFragmentByTag("join");
        if (joinFragment == null) {
            joinFragment = new GroupFragment();
            transaction.add(R.id.mallview, joinFragment, "join");
        }
        joinFragment.setSourceTag("2");

        // The owned tab is shown first; the joined fragment is added but stays hidden until its
        // tab is tapped.
        transaction.hide(joinFragment);
        transaction.show(ownerFragment);


        //不要忘记这个东西
        transaction.commit();
    }

    /**
     * Must run before setupListeners, which dereferences every field set here; the casts assume
     * the layout declares these ids with matching view types.
     */
    public final void bindViews() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        ownerIndicator = findViewById(R.id.me_owner_view);
        joinIndicator = findViewById(R.id.me_join_view);
        ownerText = (TextView) findViewById(R.id.me_owner);
        joinText = (TextView) findViewById(R.id.me_join);
        ownerLayout = (LinearLayout) findViewById(R.id.me_owner_lin);
        joinLayout = (LinearLayout) findViewById(R.id.me_join_lin);
    }
}
