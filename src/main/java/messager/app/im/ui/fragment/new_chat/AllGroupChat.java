/*
 * Hosts AllGroupFragment for choosing among all groups and passes it the share payload taken from
 * the launching intent. onCreate reads the extras, then calls initTitleBar before setupContent,
 * because setupContent installs the back handler on titleBar. The search field opens
 * NewSearchFragment for a group search.
 */
package messager.app.im.ui.fragment.new_chat;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;

import common.app.base.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import im.core.IdRes;
import im.core.LayoutIds;

import java.util.List;

import messager.app.im.event.Search;
import messager.app.im.ui.fragment.contact.item.group.AllGroupFragment;
import messager.app.im.ui.fragment.search.NewSearchFragment;

/**
 * 选择所有群
 */

public class AllGroupChat extends BaseActivity {

    public AllGroupFragment allGroupFragment;

    // 图片保存地址
    public List<String> imageList;

    /**
     * These defaults hold when the launch carries no extras: shareText and path stay empty, while
     * shareUrl and imageList stay null.
     */
    public String shareText = "";
    public String shareUrl;
    public String path = "";
    public TitleBarView titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutIds.activity_allgroupchat);

        Intent intent = getIntent();
        if (intent!=null){
            if (intent.getExtras()!=null){
                // 文件的路径
                path = getIntent().getExtras().getString("path","");
                // getString with a default gives an empty string when the key is absent; imglist
                // has no default, so imageList can still be null.
                shareText = getIntent().getExtras().getString("sharetext","");
                shareUrl = getIntent().getExtras().getString("shareurl","");
                imageList = intent.getStringArrayListExtra("imglist");
            }
        }


        initTitleBar();
        setupContent();
    }

    public final void setupContent() {
        super.initData();

        this.findViewById(IdRes.search).setOnClickListener(v -> {
            // 跳转到搜索页面
            Search search = new Search(0);
            search.type = "PARAM_SEARCH_GROUP";

            startActivity(NewSearchFragment.createIntent(AllGroupChat.this, search));
        });

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Back on the title bar just closes the activity; the right button does nothing.
                finish();
            }
        });


        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the fragment, so it is reused.
        this.allGroupFragment = (AllGroupFragment) getSupportFragmentManager().findFragmentById(IdRes.mallview);
        if (this.allGroupFragment == null) {
            // A new fragment is added only when none was restored, so recreation never puts two
            // fragments in the container.
            this.allGroupFragment = new AllGroupFragment();
            transaction.add(IdRes.mallview, this.allGroupFragment);
        }
        // Share data is set on the fragment before the transaction is committed.
        allGroupFragment.setShareData(shareText,path,imageList,shareUrl);
        transaction.commit();
    }

    public final void initTitleBar() {
        titleBar =  (TitleBarView) findViewById(IdRes.title_bar);
    }

}
