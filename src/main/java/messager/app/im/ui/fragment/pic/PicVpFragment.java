/*
 * Shows the pictures of one chat in a swipeable pager. The picture passed in as parameter data
 * supplies the chat id. initViews hands a fresh empty list and this view to a new presenter, then
 * asks it to show that chat's pictures. No events are wired.
 */
package messager.app.im.ui.fragment.pic;

import chat.app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.model.entity.ImPic;

import app.common.mvp.base.BaseFragment;

import chat.app.LayoutIds;
import app.im.picture.PicturePresenter;
import app.im.picture.PictureView;
import app.im.picture.PicturePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.view.PicViewPager;

public class PicVpFragment extends BaseFragment<PicturePresenter> implements PictureView {

	@BindView(R.id.show_pic_vp)
	public PicViewPager mShowPicVp;
	public ImPic currentPic;
	public List<ImPic> picList;

	@Override
	public void getBundleData(boolean paramDataOnly) {
		super.getBundleData(true);
		if (mParamData instanceof ImPic) {
			// currentPic stays null when the parameter data is not an ImPic; initViews reads its
			// chatId, so that parameter is required.
			currentPic = (ImPic) mParamData;
		}
	}

	@Override
	public void initViews() {
		// A new list is built on each initViews call, so pictures from an earlier load are not
		// kept.
		picList = new ArrayList<>();
		new PicturePresenterImpl(picList, this);
		mPresenter.showPicture(currentPic.chatId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_pic_vp, container, false);
		ButterKnife.bind(PicVpFragment.this, view);
		return view;
	}

	@Override
	public void initEvents() {

	}
}
