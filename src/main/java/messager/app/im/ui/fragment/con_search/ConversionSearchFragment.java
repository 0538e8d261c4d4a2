/*
 * Searches chat messages by a keyword passed in as the fragment parameter together with the text
 * the user types, and pages through the results. initViews creates one message list and gives it
 * to both the SearchPresenter and the SearchMessageAdapter, so refresh only has to notify the
 * adapter. The cancel button starts a new search, and the page buttons ask for newer or older
 * results, using the time of an entry in the current list as the boundary.
 */
package messager.app.im.ui.fragment.con_search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.mvp.base.BaseFragment;

import im.app.R;
import app.search.SearchListView;
import app.search.SearchPresenter;
import app.search.SearchListPresenter;
import app.chat.search.message.SearchMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.tigase.messenger.chat.XsyMessage;

public class ConversionSearchFragment extends BaseFragment<SearchListPresenter> implements SearchListView {
    @BindView(R.id.con_search_txt)
    public EditText mConSearchTxt;

    @BindView(R.id.con_search_clear)
    public ImageButton mConSearchClear;

    @BindView(R.id.con_search_cancel)
    public TextView mConSearchCancel;

    @BindView(R.id.con_search_list)
    public ListView mConSearchList;

    @BindView(R.id.con_search_back)
    public ImageButton mConSearchBack;

    @BindView(R.id.page_up)
    public TextView mPageUp;
    @BindView(R.id.page_down)
    public TextView mPageDown;
    public List<XsyMessage> messages;
    public String keyword;
    public SearchMessageAdapter adapter;
    /**
     * Set after a newer page is requested, so the next older-page request is allowed even when the
     * list does not hold 50 entries.
     */
    public boolean pagedUp = false;

    @Override
    public void initViews() {
        messages = new ArrayList<>();
        // The presenter and the adapter receive the same list instance.
        new SearchPresenter(this, messages);
        adapter = new SearchMessageAdapter(messages, mActivity, mPresenter);
        mConSearchList.setAdapter(adapter);
    }

    @Override
    public void getBundleData(boolean isFirst) {
        super.getBundleData(true);
        if(mParamData instanceof String){
            keyword = (String) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mConSearchBack.setOnClickListener(v -> {
            mActivity.finish();
        });
        mConSearchCancel.setOnClickListener(v -> {
            // The cancel button runs the search with the trimmed input text.
            mPresenter.searchMessages(keyword, mConSearchTxt.getText().toString().trim());
        });
        mPageUp.setOnClickListener(v -> {
            int size = (messages.size());
            // Needs at least two entries; the boundary is the second-to-last entry, for example
            // index 48 when 50 entries are shown.
            if (size > 1) {
                pagedUp = true;
                XsyMessage lastItem = messages.get(size - 2);
                mPresenter.searchNewerMessages(keyword, mConSearchTxt.getText().toString().trim(), lastItem.getTime());
            }
        });
        mPageDown.setOnClickListener(v -> {
            int size = messages.size();
            // Older results are requested only when the list has exactly 50 entries, or after a
            // newer page while at least one entry exists; clearing the flag allows one such step
            // per newer page.
            if (size == 50 || (pagedUp && size > 0)) {
                pagedUp = false;
                // Uses the entry at index 1, or the only entry when the list holds one.
                XsyMessage firstItem = size > 1 ? messages.get(1) : messages.get(0);
                mPresenter.searchOlderMessages(keyword, mConSearchTxt.getText().toString().trim(),firstItem.getTime());
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversion_search,container,false);
        mUnbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * 刷新adapter
     */
    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
