/*
 * Lets the user turn do-not-disturb on or off and pick its start and end times of day.
 * getBundleData loads setting, the shared ImSetting that every listener edits before passing it to
 * mPresenter.setDisturbPattern. initViews creates the presenter and sets the switch and both time
 * rows from the SDK settings provider. Times are seconds after midnight. Turning the switch on
 * saves 9:00 to 21:00 and turning it off saves pattern 0. Each picker saves its new bound together
 * with the other bound read back from setting.
 */
package messager.app.im.ui.fragment.setting.item.disturb;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImSetting;

import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;

import imkit.app.ColorRes;
import imkit.app.LayoutIds;
import imkit.app.R2;
import imkit.app.StringIds;
import app.disturb.DisturbPresenter;
import app.disturb.DisturbPresenterImpl;
import app.disturb.DisturbView;
import app.chat.ChatSdk;
import app.common.FormatUtils;

import java.util.Calendar;

public class ImSettingDisturbFragment extends BaseFragment<DisturbPresenter> implements DisturbView {
    /**
     * Filled by getBundleData; every listener below dereferences it, so it must be loaded before
     * any switch or picker fires.
     */
    public ImSetting setting;
    @BindView(R2.id.im_setting_disturb_topbar)
    public TopBackBar mImSettingDisturbTopbar;
    @BindView(R2.id.im_setting_disturb_tips)
    public TextView mImSettingDisturbTips;
    @BindView(R2.id.im_setting_disturb_slide)
    public SlideSwitchButton mImSettingDisturbSlide;
    @BindView(R2.id.im_setting_disturb_time_begin)
    public TextView mImSettingDisturbTimeBegin;
    @BindView(R2.id.im_setting_disturb_time_end)
    public TextView mImSettingDisturbTimeEnd;
    @BindView(R2.id.im_setting_time_begin_p)
    public RelativeLayout mImSettingTimeBeginP;
    @BindView(R2.id.im_setting_time_end_p)
    public RelativeLayout mImSettingTimeEndP;
    //time seconds
    public long beginSeconds;
    /**
     * Each picker takes the other bound from setting.
     */
    public long endSeconds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_im_setting_disturb, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        new DisturbPresenterImpl(this);
        mImSettingDisturbTopbar.setTitleWithBack(StringIds.im_seeting_msg_not_disturb, ColorRes.default_titlebar_left_color, v -> mActivity.finish());
        // The same isDisturbOn value drives the switch and both rows, so the time rows are visible
        // only while do-not-disturb is on.
        mImSettingDisturbSlide.setDefaultState(ChatSdk.getInstance().getSettingsProvider().isDisturbOn());
        mImSettingTimeBeginP.setVisibility(ChatSdk.getInstance().getSettingsProvider().isDisturbOn() ? View.VISIBLE : View.GONE);
        mImSettingTimeEndP.setVisibility(ChatSdk.getInstance().getSettingsProvider().isDisturbOn() ? View.VISIBLE : View.GONE);
        // getDisturbTimes is read as [begin, end], both in seconds after midnight, and each is
        // labelled through setServerTimeText.
        setServerTimeText(mImSettingDisturbTimeBegin, ChatSdk.getInstance().getSettingsProvider().getDisturbTimes()[0]);
        setServerTimeText(mImSettingDisturbTimeEnd, ChatSdk.getInstance().getSettingsProvider().getDisturbTimes()[1]);
    }

    @Override
    public void getBundleData(boolean rotate) {
        super.getBundleData(rotate);

        setting = ChatSdk.getInstance().getSetting();
    }

    @Override
    public void initEvents() {
        // The rows follow the switch immediately, before the presenter is asked to save anything.
        mImSettingDisturbSlide.setSlideListener((isOpen, v) -> {
            mImSettingTimeBeginP.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            mImSettingTimeEndP.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            if (isOpen) {
                // default 9:00 - 21:00
                saveTimeRange(9 * 3600, 21 * 3600);
                // The labels are drawn from the same constants, 32400 and 75600 seconds, not read
                // back from setting.
                setServerTimeText(mImSettingDisturbTimeBegin, 9 * 3600);
                setServerTimeText(mImSettingDisturbTimeEnd, 21 * 3600);
            } else {
                // Only the pattern changes here. beginTime and endTime stay in setting until
                // switching on overwrites them with the defaults.
                setting.disturbPattern = 0;
                mPresenter.setDisturbPattern(setting);
            }
        });

        // Both calendars are read once when initEvents runs, so each picker opens at that moment's
        // time of day rather than at the saved bound.
        Calendar beginC = Calendar.getInstance();
        Calendar endC = Calendar.getInstance();
        mImSettingTimeBeginP.setOnClickListener(v -> {
            new TimePickerDialog(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog, (view, hourOfDay, minute) -> {
                // Example: picking 22:30 gives (22 * 60 + 30) * 60 = 81000 seconds after midnight.
                beginSeconds = (hourOfDay * 60 + minute) * 60;
                endSeconds = setting.endTime;
                saveTimeRange(beginSeconds, endSeconds);
                // This label is built from the picked hour and minute by setTimeText, not from the
                // stored seconds as in initViews.
                setTimeText(mImSettingDisturbTimeBegin, hourOfDay, minute);
            }, beginC.get(Calendar.HOUR_OF_DAY), beginC.get(Calendar.MINUTE), false).show();
        });
        mImSettingTimeEndP.setOnClickListener(v -> {
            new TimePickerDialog(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog, (view, hourOfDay, minute) -> {
                endSeconds = (hourOfDay * 60 + minute) * 60;
                beginSeconds = setting.beginTime;
                saveTimeRange(beginSeconds, endSeconds);
                setTimeText(mImSettingDisturbTimeEnd, hourOfDay, minute);
                Logger.log("ImSettingDisturbFragment", FormatUtils.formatHourMinute(endSeconds));
            }, endC.get(Calendar.HOUR_OF_DAY), endC.get(Calendar.MINUTE), false).show();
        });
    }

    /**
     * Every path that turns do-not-disturb on ends here. It sets pattern 1 and both bounds on the
     * shared setting, then hands the whole object to the presenter.
     */
    public final void saveTimeRange(long begin, long end) {
        setting.disturbPattern = 1;
        setting.beginTime = begin;
        setting.endTime = end;
        mPresenter.setDisturbPattern(setting);
    }

    /**
     * Picks a period label by hour and shifts afternoon and night hours into 12-hour form.
     * Example: h = 19 and m = 5 give the night label with "07" and "05". h = 12 gives the
     * afternoon label with "00". Hours 0 to 11 are not shifted.
     */
    public final void setTimeText(TextView tv, int h, int m) {
        String title;
        if (h < 6) {
            title = getString(StringIds.early_morning);
        } else if (h >= 6 && h < 12) {
            title = getString(StringIds.morning);
        } else if (h >= 12 && h < 18) {
            title = getString(StringIds.afternoon);
            h = h - 12;
        } else {
            title = getString(StringIds.night);
            h = h - 12;
        }

        // time_format receives three arguments in this order: the period label, the two-digit hour
        // and the two-digit minute.
        String target = String.format(mActivity.getString(StringIds.time_format), title, FormatUtils.formatTwoDigits(h), FormatUtils.formatTwoDigits(m));
        tv.setText(target);
    }

    /**
     * Turns a seconds-after-midnight offset into an epoch second for today, then formats its hour
     * and minute.
     */
    public final void setServerTimeText(TextView tv, long time) {
        long now = System.currentTimeMillis() / 1000L;
        // start of the current day in UTC+8 plus the offset in seconds
        long target = now - (now + 8 * 3600) % (3600 * 24) + time;
        // Example: (now + 28800) % 86400 is the number of seconds since midnight at UTC+8.
        // Subtracting it leaves that midnight, so time = 32400 lands on 09:00 at UTC+8. The hour
        // that FormatUtils then shows depends on how it formats epoch seconds.
        int h = Integer.valueOf(FormatUtils.formatHour(target));
        String title;
        // Unlike setTimeText, the hour is not shifted here. The period label is chosen from the
        // formatted hour, and formatHourMinute supplies the digits.
        if (h < 6) {
            title = getString(StringIds.early_morning);
        } else if (h >= 6 && h < 12) {
            title = getString(StringIds.morning);
        } else if (h >= 12 && h < 18) {
            title = getString(StringIds.afternoon);
        } else {
            title = getString(StringIds.night);
        }

        String mediaTarget = String.format(mActivity.getString(StringIds.servertime_format), title, FormatUtils.formatHourMinute(target));
        tv.setText(mediaTarget);
    }
}
