/*
 * Collects a search keyword for a group's article circle and opens the result screen. The ImGroup
 * received as the fragment parameter carries the keyword onward. Pressing the keyboard's search
 * action writes the trimmed text into its searchKeyWord and passes the same group to
 * SearchResultFragment, which reads it back the same way.
 */
package messager.app.im.ui.fragment.group.circle.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImGroup;

import app.common.mvp.base.BaseFragment;

import messager.app.R;
import messager.app.R2;

public class SearchArticleFragment extends BaseFragment {
    @BindView(R2.id.title_bar)
    public TopBackBar mTitleBar;

    @BindView(R2.id.search_text)
    public EditText mSearchText;

    public ImGroup group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getBundleData(boolean aParseMsg) {
        super.getBundleData(true);
        // Any other parameter type leaves group null, and the search action dereferences it, so
        // callers must pass an ImGroup.
        if (mParamData instanceof ImGroup) {
            group = (ImGroup) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mSearchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String msg = mSearchText.getText().toString().trim();

                // Because the text is trimmed first, input made only of spaces counts as empty and
                // shows the prompt instead of searching.
                if (!TextUtils.isEmpty(msg)) {
                    group.searchKeyWord = msg;
                    targetFragment4P(SearchResultFragment.class.getName(), group);
                } else {
                    showMsg(getString(R.string.g_circle_enter_keyword));
                }
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    @Override
    public void initViews() {
        mTitleBar.setOnLeftClickListener(view -> mActivity.finish());

        mTitleBar.setMiddleTitle(R.string.search, R.color.default_titlebar_title_color);
    }

}
