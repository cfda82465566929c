/*
 * Abstract activity base that runs a fixed setup order in onCreate. It prepares content, binds
 * views, reads flags, creates the presenter and tip helper, registers with EventBus if flagged,
 * locks portrait, and calls the init hooks. It then registers the "app_finish" receiver, styles
 * the status bar and adds itself to ActivityStack. onDestroy undoes these steps in matching form.
 * The class also throttles fast repeated clicks and shows centered toasts. Media picking checks
 * storage and camera permissions, asks for them if needed, opens the gallery, and hands the chosen
 * file paths to the MediaCallback given in requestMedia.
 */
package com.calverio.lib.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.entity.LocalMedia;
import com.calverio.lib.R;
import com.calverio.lib.callback.MediaCallback;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.LogUtils;
import com.calverio.lib.common.PictureHelper;
import com.calverio.lib.core.ActivityStack;
import com.calverio.lib.manager.permission.PermissionCallback;
import com.calverio.lib.manager.permission.PermissionManager;
import com.calverio.lib.manager.permission.PermissionRequest;
import com.calverio.lib.widget.AutoDisposeUtils;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.calverio.lib.widget.toast.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.uber.autodispose.AutoDisposeConverter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage：activity基类
 *
 */
public abstract class BaseActivity extends RxAppCompatActivity implements TipsHelper.TipListener {

    /**
     * Comes from the subclass's createPresenter and may be null; it is disposed in onDestroy.
     */
    private RxPresenter presenter;
    private Unbinder unbinder;
    protected TipsDisplay tipHelper;

    /**
     * Copied from getFlags() during onCreate; before that, hasFlag sees 0 and reports no flags.
     */
    private int flags = 0x0;

    /**
     * Bit value for getFlags(). With it set, the activity is registered with EventBus in onCreate
     * and unregistered in onDestroy.
     */
    public static final int FLAG_EVENT_BUS = 1;
    /**
     * Each requestMedia call replaces it, so only the latest request's callback gets results or
     * cancel.
     */
    private MediaCallback mediaListener;//媒体选择的监听器

    protected abstract int getLayoutId();

    protected abstract RxPresenter createPresenter();

    protected Activity activity;

    private static final int CLICK_TIME = 1500; // 点击不可用间隔
    private long lastClickTime = 0;
    private int lastClickId = 0;


    /**
     * Returns true if the view id differs from the last one or more than 1500 ms have passed. Both
     * branches record the id and time, so rapid taps keep extending the block. Example on one view
     * at 0, 1000 and 2000 ms: the first tap passes because lastClickTime starts at 0. The second
     * is blocked (1000 ≤ 1500), and so is the third (2000 − 1000 = 1000).
     */
    public boolean isNotFastClick(View view) {
        if (lastClickId != view.getId() || System.currentTimeMillis() - lastClickTime > CLICK_TIME) {
            lastClickId = view.getId();
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickId = view.getId();
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Subclasses override this to return flag bits such as FLAG_EVENT_BUS; the default 0 enables
     * nothing.
     */
    public int getFlags() {
        return 0x0;
    }

    /**
     * Every bit of flag must be present: flags 3 with flag 1 gives 1 == 1, true.
     */
    private boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /**
     * Runs before setContentView, so window settings that must come before the content is set
     * belong here.
     */
    public void beforeSetContentView() {

    }

    /**
     * Lets one "app_finish" broadcast close every live instance of these activities at once.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app_finish".equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * 注册销毁接收器
     */
    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("app_finish");
        // Registered on every create. It must stay paired with unregisterReceiver in onDestroy,
        // which throws for a receiver that is not registered. Only this app's own broadcasts reach
        // it: from API 33 it is not exported, below that a sender needs the app's signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, intentFilter, getPackageName() + ".permission.FINISH", null);
        }
    }

    /**
     * 公用toast
     *
     * @param message message
     */
    protected void showToast(String message) {
        // Messages that CommonUtils.isBlank rejects are dropped silently instead of showing an
        // empty toast.
        if (!CommonUtils.isBlank(message)) {
            Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Returns the converter AutoDisposeUtils builds for this activity, for tying a subscription to
     * its lifecycle.
     */
    protected <T> AutoDisposeConverter<T> createAutoDispose() {
        return AutoDisposeUtils.bindLifecycle(this);
    }

    protected void disposePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed(): no enter animation, with activity_right_out as the
        // exit.
        exitAnimation();
    }

    protected void exitAnimation() {
        overridePendingTransition(0, R.anim.activity_right_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook runs before the layout is set; ButterKnife.bind must follow setContentView so
        // the bound views exist.
        beforeSetContentView();
        setContentView(getLayoutId());
        activity = this;
        unbinder = ButterKnife.bind(this);

        // Flags are read before the EventBus check below; a subclass's getFlags must not depend on
        // state set in initView or later.
        flags = getFlags();
        presenter = createPresenter();
        // Must come after setContentView, because it looks up tip_helper_attached_view in the
        // inflated layout.
        tipHelper = createTipHelper();
        if (hasFlag(FLAG_EVENT_BUS)) {
            EventBus.getDefault().register(this);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hook order is initView, then initListener, then initData, then initExtras, all after
        // binding and presenter creation.
        initView();
        initListener();
        initData();
        initExtras(savedInstanceState);

        registerFinishReceiver();


        // On API 23+ the status bar is white with dark icons, and older versions get black. Any
        // exception while styling is swallowed so onCreate continues.
        if (needStatusBar()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    StatusBarCompat.setStatusBarColor(this, Color.WHITE);
                } else {
                    StatusBarCompat.setStatusBarColor(this, Color.BLACK);
                }
            } catch (Exception ignore) {
            }
        }

        /*注册Activity*/
        ActivityStack.getInstance().addActivity(this);
    }

    /**
     * Returns null when the layout lacks tip_helper_attached_view, so subclasses must null-check
     * tipHelper. The helper hides the underlying view on empty and failed states but not while
     * loading.
     */
    protected TipsDisplay createTipHelper() {
        TipsHelper tipsHelper;
        View view = findViewById(R.id.tip_helper_attached_view);
        if (view != null) {
            TipsHelper.Builder builder = new TipsHelper.Builder();
            builder.setTarget(view);
            builder.setListener(this);
            builder.setHideUnderlyingOnEmpty(true);
            builder.setHideUnderlyingOnFailed(true);
            builder.setHideUnderlyingOnLoading(false);
            tipsHelper = builder.build(getApplicationContext());
        } else {
            tipsHelper = null;
        }
        return tipsHelper;
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    protected void initExtras(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 是否需要设置状态栏, 默认需要设置
     */
    protected boolean needStatusBar() {
        return true;
    }

    @Override
    public void onTipClick(View view, int tipType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step mirrors onCreate: unbind views, unregister EventBus under the same flag test,
        // dispose the presenter, and unregister the receiver registered there.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (hasFlag(FLAG_EVENT_BUS)) {
            EventBus.getDefault().unregister(this);
        }

        disposePresenter();
        unregisterReceiver(finishReceiver);

        /*注销Activity*/
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*****************************以下是图片和视频的选择**********************************/
    /**
     * 通过这个从activity选择图片、视频、拍照
     *
     * @param maxCount 最多可选的图片数
     */
    public void requestMedia(final int maxCount, MediaCallback listener) {
        // The gallery opens only when all three permissions are held; otherwise the request flow
        // runs first and opens it on grant.
        this.mediaListener = listener;
        PermissionManager permissionManager = PermissionManager.getInstance(activity);
        if (permissionManager.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            pickMedia(maxCount);
        } else {
            //缺少权限，先申请权限
            requestPermission(maxCount);
        }
    }

    private void requestPermission(int maxCount) {
        PermissionManager permissionManager = PermissionManager.getInstance(activity);
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        builder.setDeniedMessage("您拒绝相关的权限申请，部分功能将不能使用，您可以去设置页面重新授权");
        builder.setRationaleMessage("相关权限需要您授权，否则部分功能将不能使用");
        permissionManager.request(builder.build(), new PermissionCallback() {

            @Override
            public void onGranted() {
                pickMedia(maxCount);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // This calls the listener without a null check, so requestMedia needs a non-null
                // listener for the denial path.
                mediaListener.onCancel();
                ToastUtils.showText(activity, "您拒绝了相关的权限申请");
            }
        });
    }

    private void pickMedia(int maxCount) {
        PictureHelper pictureHelper = new PictureHelper();
        // A new PictureHelper is made per request, and results come back through
        // mediaResultCallback.
        pictureHelper.openGallery(activity, maxCount, mediaResultCallback);
    }

    private PictureHelper.PictureSelectCallback mediaResultCallback = new PictureHelper.PictureSelectCallback() {

        @Override
        public void onResult(List<LocalMedia> selectList) {
            onMediaResult(selectList);
        }
    };

    /**
     * 接收选择图片、视频的结果
     *
     * @param images 图片视频路径
     */
    private void onMediaResult(List<LocalMedia> images) {
        // Each item gives its compressed path if it was compressed, or else its original path.
        // Example: [compressed A, plain B] yields [A's compress path, B's path]. A null list
        // yields an empty list, and the listener is skipped if none was set.
        List<String> imagePaths = new ArrayList<>();
        if (images != null) {

            for (LocalMedia media : images) {
                LogUtils.verbose("是否压缩图片：" + media.isCompressed());
                if (media.isCompressed()) {
                    imagePaths.add(media.getCompressPath());
                } else {
                    imagePaths.add(media.getPath());
                }
            }
        }
        if (null != mediaListener) {
            mediaListener.onResult(imagePaths);
        }
    }
}
