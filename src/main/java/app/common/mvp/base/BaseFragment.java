/*
 * Base fragment for MVP screens. It records the host BaseActivity, stays registered with EventBus
 * from onCreate to onDestroy, and redirects to login when a subclass requires it. Once the view
 * exists, it reads the PARAM_DATA argument and then calls initViews and initEvents. The static
 * getParIntent and getArrayStrIntent helpers write page parameters under that same PARAM_DATA key.
 * The fragment also owns a single LoadingDialog, which showLoading replaces and which hindeLoading
 * and onDestroyView clear.
 */
package app.common.mvp.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;

import app.core2.AppManager;
import app.core2.EventBus;
import app.core2.widget.toast.ToastUtils;
import base.app.widget.dialog.LoadingDialog;
import butterknife.Unbinder;
import common.app.ActivityRouter;
import common.app.base.base.BaseActivity;
import common.app.lg4e.entity.Account;

/**
 * MVP 页面 Fragment 基类，P 是 presenter 类型，由 presenter 构造时调用 setPresenter 设置。
 * 子类在 onCreateView 里自己 inflate 并 ButterKnife 绑定到 mUnbinder；视图建好后依次调用
 * getBundleData(true)、initViews()、initEvents()。
 * 页面参数在 arguments 的 "PARAM_DATA" 下，targetFragment* 通过 ActivityRouter 的承载页打开 Fragment 并带上参数。
 * 存活期间注册在 EventBus 上，事件交给 succeed(Object)。
 */
public class BaseFragment<P> extends Fragment {

    /**
     * This key is shared by the intent builders and getBundleData. Changing it on one side only
     * would leave mParamData null.
     */
    private static final String PARAM_DATA = "PARAM_DATA";
    /**
     * targetFragment*ForResult 的请求码
     */
    private static final int REQUEST_CODE = 1;

    /**
     * This stays null when the host is not a BaseActivity, so subclasses should check it before
     * use.
     */
    public BaseActivity mActivity;
    /**
     * This stays null until a presenter calls setPresenter; nothing in this class creates one.
     */
    public P mPresenter;
    public Unbinder mUnbinder;
    /**
     * "PARAM_DATA" 下的页面参数，getBundleData 读取
     */
    public Object mParamData;
    /**
     * mParamData 是字符串列表时为 true
     */
    public boolean mIsArrayString;

    /**
     * At most one dialog is held at a time. showLoading dismisses the previous one before creating
     * a new one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Once set, this is reused by every later showLoading until setTitle changes it again, not
     * only by the next call.
     */
    private String loadingTitle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only BaseActivity hosts are stored. For any other host, mActivity keeps its previous
        // value, which is null on the first attach.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the login check, so even when the host is being finished,
        // the fragment stays registered until onDestroy.
        EventBus.getDefault().register(this);
        // 需要登录的页面在未登录时转到登录页并关闭
        if (isNeedLogin() && !isLoggedIn()) {
            // onCreate runs after onAttach, so requireContext has a context here.
            ActivityRouter.startEmptyContentActivity(requireContext(), "com.app.lg4e.ui.fragment.login.LoginFragment");
            // This finishes the whole host activity, not just this fragment.
            requireActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needAutoHide()) {
            // 点到空白处（没有子控件处理的触摸）时收起软键盘
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInput(v);
                }
                return false;
            });
        }
        // mParamData is filled before initViews and initEvents run, so both can read the page
        // parameter.
        getBundleData(true);
        initViews();
        initEvents();
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity, not to this view, so it is dismissed here rather
        // than left showing after the view is gone.
        hindeLoading();
        // Unbind once, then clear the field so that a repeated onDestroyView skips this step.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in onCreate. Events keep arriving while the fragment
        // exists without a view, so succeed may run when views are unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 读取 arguments 里 "PARAM_DATA" 下的参数到 mParamData，字符串列表同时置 mIsArrayString。
     */
    public void getBundleData(boolean readParam) {
        Bundle args = getArguments();
        // A missing arguments Bundle or a missing key gives null. Any stored type is accepted as
        // it is.
        mParamData = args == null ? null : args.get(PARAM_DATA);
        // Only the first element is checked. An empty list gives false, and a list like ["a", 1]
        // gives true.
        mIsArrayString = mParamData instanceof ArrayList
                && !((ArrayList<?>) mParamData).isEmpty()
                && ((ArrayList<?>) mParamData).get(0) instanceof String;
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    /**
     * EventBus 投递的事件
     */
    public void onEvent(Object event) {
        // Every event delivered here is forwarded whatever its type, so subclasses must filter by
        // type in succeed.
        succeed(event);
    }

    /**
     * 收到事件，子类按类型处理
     */
    public void succeed(Object object) {
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * 为 true 时点到页面空白处收起软键盘
     */
    public boolean needAutoHide() {
        return true;
    }

    /**
     * 为 true 时未登录不能打开本页
     */
    public boolean isNeedLogin() {
        return false;
    }

    /**
     * Both userName and the access token must be non-empty. A null account counts as logged out.
     */
    private boolean isLoggedIn() {
        Account account = AppManager.getInstance().getAccount();
        return account != null
                && !TextUtils.isEmpty(account.userName)
                && !TextUtils.isEmpty(account.getAccessToken());
    }

    /**
     * 返回键：交给宿主页面处理（承载页会关闭）
     */
    public void onBackPressed() {
        // This does nothing once the fragment is detached, because getActivity returns null then.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * 宿主页面，作为 Context 使用
     */
    public Activity getHostContext() {
        return getActivity();
    }

    public Context getViewContext() {
        return getContext();
    }

    public void showMsg(int resId) {
        ToastUtils.show(resId);
    }

    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    public void showResult(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 下一次 showLoading 显示的提示文字
     */
    public void setTitle(String title) {
        loadingTitle = title;
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        // This skips showing when the fragment is detached or the activity is finishing, because
        // the dialog is built on the activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The old dialog is dismissed first, so two loading dialogs are never on screen together.
        hindeLoading();
        loadingDialog = new LoadingDialog(activity, loadingTitle);
        loadingDialog.show();
    }

    public void hindeLoading() {
        // The isShowing check avoids dismissing twice. The field is set to null either way, so the
        // next showLoading starts fresh.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public int getDimension(int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    public void setLeftDrawable(TextView view, int drawableId) {
        // setCompoundDrawables replaces all four sides, so any top, right or bottom drawable
        // already on the view is removed. A missing resource clears the left side too.
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableId);
        if (drawable != null) {
            // Bounds must be set because setCompoundDrawables draws with the drawable's bounds,
            // and zero bounds would show nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 左侧图标，宽高都为 size 像素
     */
    public void setLeftDrawable(TextView view, int drawableId, int size) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        view.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightDrawable(TextView view, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Like the left variant, this clears the other three sides of the view.
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 让文字里的 ClickableSpan 可以点击
     */
    public void setTouchableSpan(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // Color 0 is fully transparent, so tapping a link span shows no highlight background.
        view.setHighlightColor(0);
    }

    /**
     * 标签平分宽度，不滚动
     */
    public void setTabModel(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    public void setChildFragement(int containerId, Fragment fragment) {
        // commit is scheduled rather than run immediately, so the child fragment is not attached
        // yet when this returns. Committing after the state is saved throws IllegalStateException.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * 复制文字到剪贴板
     */
    public void clipboardText(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // This replaces whatever the clipboard held before with the given string.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard no matter how it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------------- 打开其他 Fragment 页面 ----------------

    public void targetFragment(String className) {
        // No extras are added, so the opened page receives no PARAM_DATA.
        startActivity(ActivityRouter.getContentIntent(requireContext(), className));
    }

    public void targetFragment4S(String className, String data) {
        startActivity(getParIntent(requireContext(), data, className));
    }

    public void targetFragment4P(String className, Object data) {
        startActivity(getParIntent(requireContext(), data, className));
    }

    /**
     * from 以 "from" 放在 Intent 里，打开的页面从宿主 Intent 读取
     */
    public void targetFragment4P(String className, Object data, int from) {
        // from goes as a separate int extra, so getBundleData never reads it.
        startActivity(getParIntent(requireContext(), data, className).putExtra("from", from));
    }

    public void targetFragment4PList(String className, ArrayList<?> data) {
        startActivity(getParIntent(requireContext(), data, className));
    }

    public void targetFragment4SList(String className, ArrayList<String> data) {
        startActivity(getArrayStrIntent(requireContext(), data, className));
    }

    public void targetFragment4PForResult(String className, Object data) {
        // All ForResult variants use the same REQUEST_CODE of 1, so onActivityResult cannot tell
        // them apart by request code alone.
        startActivityForResult(getParIntent(requireContext(), data, className), REQUEST_CODE);
    }

    public void targetFragment4SForResult(String className, String data) {
        startActivityForResult(getParIntent(requireContext(), data, className), REQUEST_CODE);
    }

    public void targetFragment4SListForResult(String className, ArrayList<String> data) {
        startActivityForResult(getArrayStrIntent(requireContext(), data, className), REQUEST_CODE);
    }

    /**
     * 打开 className 的 Intent，data 放在 "PARAM_DATA" 下（字符串、Parcelable、列表或 Serializable）
     */
    public static Intent getParIntent(Context context, Object data, String className) {
        Intent intent = ActivityRouter.getContentIntent(context, className);
        // Null data adds no extra at all.
        if (data == null) {
            return intent;
        }
        // Check order matters: a String and an ArrayList are also Serializable, so the specific
        // cases come first. A list of Parcelables takes the parcelable-list branch, while an empty
        // list or a list of Strings falls through to Serializable.
        if (data instanceof String) {
            intent.putExtra(PARAM_DATA, (String) data);
        } else if (data instanceof Parcelable) {
            intent.putExtra(PARAM_DATA, (Parcelable) data);
        } else if (data instanceof ArrayList && isParcelableList((ArrayList<?>) data)) {
            intent.putParcelableArrayListExtra(PARAM_DATA, toParcelableList((ArrayList<?>) data));
        } else if (data instanceof Serializable) {
            intent.putExtra(PARAM_DATA, (Serializable) data);
        } else {
            // Data that is neither Parcelable nor Serializable throws here in the caller, before
            // any activity starts.
            throw new IllegalArgumentException("PARAM_DATA must be Parcelable or Serializable: " + data.getClass().getName());
        }
        return intent;
    }

    public static Intent getArrayStrIntent(Context context, ArrayList<String> data, String className) {
        // Unlike getParIntent, a null list is still put under the key.
        return ActivityRouter.getContentIntent(context, className).putStringArrayListExtra(PARAM_DATA, data);
    }

    private static boolean isParcelableList(ArrayList<?> list) {
        // An empty list returns false, so getParIntent sends it through the Serializable branch.
        if (list.isEmpty()) {
            return false;
        }
        for (Object item : list) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }

    private static ArrayList<Parcelable> toParcelableList(ArrayList<?> list) {
        // This copies only the references into a list typed for the extra; the items themselves
        // are the same objects.
        ArrayList<Parcelable> result = new ArrayList<>(list.size());
        for (Object item : list) {
            result.add((Parcelable) item);
        }
        return result;
    }
}
