/*
 * Lets the user choose how long a group member is muted, then sends that choice through the speak
 * presenter. The list shows preset durations, then custom durations read from ApiConfig, then any
 * duration just built with the day/hour/minute picker. List taps and picker confirmation both go
 * through TimeAdapter, which keeps at most one row selected. The add button reads that row, asks
 * for confirmation, stores a new custom duration and calls speakText with seconds. On success the
 * activity gets RESULT_OK and closes.
 */
package messager.app.im.ui.fragment.detial.jinyan;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PickerView;
import common.app.ui.view.TitleBarView;

import app.common.util.ApiConfig;
import corelib.app.dialog.PickerDialog;
import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;
import base.core.ui.dialog.ConfirmDialog;

import imkit.app.ColorRes;
import imkit.app.IdRes;
import imkit.app.LayoutIds;
import imkit.app.R2;
import imkit.app.StringIds;
import app.speak.SpeakPresenter;
import app.speak.SpeakPresenterImpl;
import app.speak.SpeakView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messager.app.im.pojo.JinYanTimeBean;

/**
 * 功能：禁言时间设置
 * <p>
 */
public class JinYanTimeFragment extends BaseFragment<SpeakPresenter> implements SpeakView {

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated
     * JinYanTimeFragment_ViewBinding, so they are null before that call.
     */
    @BindView(R2.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R2.id.listview)
    NoScrollListView mListview;
    @BindView(R2.id.set_custom_tv)
    TextView mSetCustomTv;
    @BindView(R2.id.add_btn)
    Button mAddBtn;

    /**
     * Latest values reported by the three picker wheels, kept as strings. They are reset to "0"
     * each time the picker opens and parsed only when it is confirmed.
     */
    private String dayValue = "0";
    private String hourValue = "0";
    private String minuteValue = "0";

    /**
     * Set from the bundle's three-element list. They stay null if the parameter is missing or has
     * another size, and the confirm step then sends nothing.
     */
    private String groupId;
    private String userId;
    private String chatId;

    private TimeAdapter adapter;

    @Override
    public void getBundleData(boolean isInitData) {
        super.getBundleData(true);
        if (mParamData instanceof ArrayList) {
            ArrayList<String> param = (ArrayList<String>) mParamData;
            // Only a list of exactly three entries is read, in the order group id, user id, chat
            // id.
            if (param.size() == 3) {
                groupId = param.get(0);
                userId = param.get(1);
                chatId = param.get(2);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.frament_jinyan_time, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Tints the status bar with the title bar's background color.
        ScreenUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), ColorRes.default_titlebar_bg_color), 0);
        return view;
    }

    @Override
    public void initViews() {
        // the presenter attaches itself to this view when created
        new SpeakPresenterImpl(this);
        mPresenter.start();
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                mActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mSetCustomTv.setOnClickListener(view -> {
            showTimePickerDialog();
        });
        mAddBtn.setOnClickListener(view -> {
            // Null means no row is currently marked selected, so the user is asked to pick a time
            // first.
            JinYanTimeBean bean = adapter.getSelectedBean();
            if (bean == null) {
                showMsg(getString(StringIds.im_please_jinyan_time));
                return;
            }
            showJinYanConfirm(bean);

        });
        adapter = new TimeAdapter();
        mListview.setAdapter(adapter);
    }

    private void showJinYanConfirm(JinYanTimeBean bean) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), getString(StringIds.im_set_jinyan_alert));

        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The bean stores minutes and the request takes seconds, so 10 minutes becomes
                // 600.
                long time = 60 * bean.getMinutes();
                Log.d("JinYanTimeFragment", "mGroupId:" + groupId + ", " + userId);
                // Without both a group id and a user id, nothing is saved or sent and the dialog
                // just closes.
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId)) {
                    if (adapter != null) {
                        // Stores the duration before sending, so a new custom time appears in the
                        // list next time. saveCustomTime ignores presets and values it already
                        // has.
                        adapter.saveCustomTime(bean);
                    }
                    mPresenter.speakText(groupId, userId, chatId, time);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void initEvents() {
        // A tap selects only the tapped row and clears every other row.
        mListview.setOnItemClickListener((adapterView, view, i, l) -> {
            adapter.selectPosition(i);
        });
    }


    /**
     * 底部禁言时间选择
     */
    private void showTimePickerDialog() {
        View pickerView = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_jinyan_time_bottom, null);
        PickerDialog pickerDialog = new PickerDialog(getContext(), pickerView, true);
        PickerView dayPickView = (PickerView) pickerDialog.findViewById(IdRes.day_pickview);
        PickerView hourPickView = (PickerView) pickerDialog.findViewById(IdRes.hour_pickview);
        PickerView minutePickView = (PickerView) pickerDialog.findViewById(IdRes.minute_pickview);
        // Reset on each open, so a wheel the user never moves counts as 0, which matches
        // setSelected(0) below.
        dayValue = "0";
        hourValue = "0";
        minuteValue = "0";
        // The listeners only record the values. Nothing reaches the adapter until confirm.
        dayPickView.setOnSelectListener((pickerView1, selectVal) -> dayValue = selectVal);
        hourPickView.setOnSelectListener((pickerView1, selectVal) -> hourValue = selectVal);
        minutePickView.setOnSelectListener((pickerView1, selectVal) -> minuteValue = selectVal);

        List<String> dayList = new ArrayList<>();
        // Day wheel offers 0 to 30, hour wheel 0 to 23, and minute wheel 0 to 59.
        for (int i = 0; i < 31; i++) {
            dayList.add("" + i);
        }
        dayPickView.setDataList(dayList);
        dayPickView.setSelected(0);

        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add("" + i);
        }
        hourPickView.setDataList(hourList);
        hourPickView.setSelected(0);

        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add("" + i);
        }
        minutePickView.setDataList(minuteList);
        minutePickView.setSelected(0);

        pickerDialog.findViewById(IdRes.cancel_btn).setOnClickListener(view -> {
            dayPickView.reset();
            hourPickView.reset();
            minutePickView.reset();
            pickerDialog.dismiss();
        });
        pickerDialog.findViewById(IdRes.confirm_btn).setOnClickListener(view -> {
            int days = 0;
            int hours = 0;
            int minutes = 0;
            // A value that fails to parse leaves that part at 0 instead of aborting the confirm.
            try {
                days = Integer.parseInt(dayValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                hours = Integer.parseInt(hourValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();

            }
            try {
                minutes = Integer.parseInt(minuteValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // For example, 1 day, 2 hours and 30 minutes reach the adapter as 1440 + 120 + 30 =
            // 1590 minutes. An all-zero choice is ignored there and the old selection stays.
            adapter.selectByTime(days, hours, minutes);

            dayPickView.reset();
            hourPickView.reset();
            minutePickView.reset();
            pickerDialog.dismiss();
        });


        pickerDialog.show();
    }

    @Override
    public void onSpeakTextSuccess() {
        // Called back by the presenter after speakText succeeds.
        showMsg(StringIds.operating_successful);
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * Holds the rows in display order: presets first, then stored custom durations, then durations
     * added from the picker. Selection is a flag on each bean.
     */
    class TimeAdapter extends BaseAdapter {
        /**
         * Preset durations in minutes: 10 minutes, 1 hour, 12 hours and 1 day.
         */
        private Long[] presetMinutes = {10L, 60L, 720L, 1440L};

        /**
         * Loaded in initData from ApiConfig.getJinYanTimes and extended by saveCustomTime.
         */
        private List<Long> customTimes;

        private List<JinYanTimeBean> items = new ArrayList<>();

        public TimeAdapter() {
            initData();
        }

        public void selectByTime(int days, int hours, int minutes) {
            JinYanTimeBean bean = createBean(days * 60 * 24 + hours * 60 + minutes);
            if (bean == null || bean.getMinutes() <= 0) {
                return;
            }

            boolean isSelectPreset = false;
            // A row with the same total is selected and every other row is cleared. A picked value
            // equal to a listed duration reuses that row instead of adding a duplicate.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getMinutes() == bean.getMinutes()) {
                    items.get(i).setSelected(true);
                    isSelectPreset = true;
                } else {
                    items.get(i).setSelected(false);
                }
            }
            // Otherwise the new row is appended already selected. It joins customTimes only if the
            // user later confirms the mute.
            if (!isSelectPreset) {
                bean.setSelected(true);
                items.add(bean);
            }
            notifyDataSetChanged();
        }

        public JinYanTimeBean getSelectedBean() {
            if (items == null || items.size() == 0) {
                return null;
            }
            // Returns the first row whose flag is set.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    return items.get(i);
                }
            }
            return null;
        }

        /**
         * Builds the label by splitting the minutes into days, hours and minutes, leaving out zero
         * parts. For example, 1500 gives 1 day, 1 hour and 0 minutes, so the label is "1" + im_day
         * + "1" + im_hour. Zero returns null.
         */
        private JinYanTimeBean createBean(long minutes) {
            if (minutes == 0) {
                return null;
            }
            JinYanTimeBean bean = new JinYanTimeBean();
            bean.setMinutes(minutes);
            String time = "";
            // For 1500: 1500 / 1440 = 1 day, (1500 % 1440) / 60 = 1 hour, 60 % 60 = 0 minutes.
            long day = minutes / (24 * 60);
            long hour = minutes % (24 * 60) / 60;
            long minute = minutes % (24 * 60) % 60;
            if (day > 0) {
                time = time + day + getString(StringIds.im_day);
            }
            if (hour > 0) {
                time = time + hour + getString(StringIds.im_hour);
            }
            if (minute > 0) {
                time = time + minute + getString(StringIds.im_minute);
            }
            bean.setName(time);
            return bean;
        }

        private void initData() {
            items.clear();

            for (int i = 0; i < presetMinutes.length; i++) {
                JinYanTimeBean bean = createBean(presetMinutes[i]);
                items.add(bean);
            }

            // Stored custom durations follow the presets in their stored order.
            customTimes = ApiConfig.getJinYanTimes();
            if (customTimes != null && customTimes.size() > 0) {
                for (int i = 0; i < customTimes.size(); i++) {
                    JinYanTimeBean bean = createBean(customTimes.get(i));
                    items.add(bean);
                }
            }

        }

        /**
         * Selects exactly the row at position. A position outside the list clears every row.
         */
        public void selectPosition(int position) {

            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.get(i).setSelected(true);
                } else {
                    items.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }

        public void saveCustomTime(JinYanTimeBean bean) {
            if (bean == null) {
                return;
            }
            long minutes = bean.getMinutes();

            // presetMinutes is a Long[], so Arrays.asList gives a List<Long> and the boxed minutes
            // value is compared with equals.
            if (Arrays.asList(presetMinutes).contains(minutes)) {
                return;
            }

            // A duration already stored is not added twice.
            if (customTimes != null && customTimes.size() > 0 && customTimes.contains(minutes)) {
                return;
            }

            if (customTimes == null) {
                customTimes = new ArrayList<>();
            }
            customTimes.add(minutes);
            // The whole list, including the new value, is written back through
            // ApiConfig.setJinYanTimes.
            ApiConfig.setJinYanTimes(customTimes);

        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row view when one is given, and only inflates when there is
            // none.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(LayoutIds.item_jinyan_time, viewGroup, false);
            }
            JinYanTimeBean bean = items.get(i);
            TextView timeName = (TextView) view.findViewById(IdRes.time_name);
            ImageView selectedImg = (ImageView) view.findViewById(IdRes.selected_img);

            timeName.setText(bean.getName());
            // The check mark shows only on the selected row.
            if (bean.isSelected()) {
                selectedImg.setVisibility(View.VISIBLE);
            } else {
                selectedImg.setVisibility(View.GONE);
            }


            return view;
        }
    }

}
