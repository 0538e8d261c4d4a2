/*
 * Hosts GroupFragment for choosing among joined groups and hands it the share payload read from
 * the launching intent. When shareText is not empty, the title changes to a sharing string. The
 * search field starts ContentActivity with the SearchFragment class name under CLASS and a group
 * Search under PARAM_DATA. initTitleBar runs before setupContent, because setupContent installs
 * listeners on titleBar.
 */
package messager.app.im.ui.fragment.new_chat;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;

import common.app.base.activity.ContentActivity;
import common.app.base.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import im.core.IdRes;
import im.core.LayoutIds;
import im.core.StringIds;

import java.util.List;

import messager.app.im.event.Search;
import messager.app.im.ui.fragment.contact.item.group.GroupFragment;
import messager.app.im.ui.fragment.search.SearchFragment;

/**
 * 选择已加入的群
 */

public class GroupChat extends BaseActivity {

    public GroupFragment groupFragment;

    // 图片保存地址
    public List<String> imageList;
    /**
     * When the intent carries no extras, shareText and path stay empty and shareUrl and imageList
     * stay null.
     */
    public String shareText = "";
    public String shareUrl ;
    public TitleBarView titleBar;
    public String path = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutIds.activity_groupchat);

        Intent intent = getIntent();
        if (intent!=null){
            if (intent.getExtras()!=null){
                // 文件的路径
                path = getIntent().getExtras().getString("path","");
                shareText = getIntent().getExtras().getString("sharetext","");
                shareUrl = getIntent().getExtras().getString("shareurl","");
                // imglist has no default, so imageList stays null when the key is absent.
                imageList = intent.getStringArrayListExtra("imglist");
            }
        }

        initTitleBar();
        setupContent();
    }

    public final void setupContent() {
        super.initData();


        this.findViewById(IdRes.search).setOnClickListener(v -> {
            Search search = new Search(0);
            search.type = "PARAM_SEARCH_GROUP";
            Bundle bundle = new Bundle();
            bundle.putParcelable("PARAM_DATA", search);
            getActivity();
            // The screen to show is named by class name in the same bundle that carries its Search
            // argument.
            Intent intent = new Intent(GroupChat.this, ContentActivity.class);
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
                // Back closes the activity; the right button does nothing.
                finish();
            }
        });


        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the fragment, so it is reused.
        this.groupFragment = (GroupFragment) getSupportFragmentManager().findFragmentById(IdRes.mallview);
        if (this.groupFragment == null) {
            // Added only when none was restored, so recreation does not add a second fragment.
            this.groupFragment = new GroupFragment();
            transaction.add(IdRes.mallview, this.groupFragment);
        }
        // Share data is handed to the fragment before the transaction is committed.
        groupFragment.setShareData(shareText,path,imageList,shareUrl);
        transaction.commit();
    }

    public final void initTitleBar() {
        titleBar =  (TitleBarView) findViewById(IdRes.title_bar);
        // Any non-empty shareText switches the title, even when there is no path and no images.
        if (!"".equals(shareText)){
            titleBar.setText(getString(StringIds.sqpengyouquan));
        }
    }

}
