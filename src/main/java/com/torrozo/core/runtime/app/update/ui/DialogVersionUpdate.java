/*
 * Shows an update prompt that can switch to a download-progress view with a retry option. The
 * constructor runs init, which builds an untitled dialog at 78% of screen width from
 * dialog_version_update and wires the buttons. The paired confirm first checks notification
 * permission, then notifies the listener and dismisses. changeDownloadMode switches to the
 * single-button progress layout, and error sets isError, so later single-button clicks report a
 * failed download to the listener.
 */
package com.torrozo.core.runtime.app.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torrozo.R;
import com.torrozo.util.NotificationUtil;
import com.torrozo.util.ScreenUtil;
import com.torrozo.util.WormholeLog;

public class DialogVersionUpdate extends Dialog {
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvConfirmc;
    private TextView tvDownload;
    /**
     * Public so callers can update download progress directly; changeDownloadMode makes it
     * visible.
     */
    public NumberProgressBar mProgressBar;
    private DialogItemClickListener dialogItemClickListener;
    private Context mContext;
    /**
     * Passed to the listener on every confirm click: false by default and after
     * changeDownloadMode, and true after error, so the listener can tell a retry from a normal
     * confirm.
     */
    boolean isError;

    public DialogVersionUpdate(Context context, DialogItemClickListener itemClickListener) {
        super(context);
        this.dialogItemClickListener = itemClickListener;
        this.mContext = context;
        WormholeLog.i("khw", "====333====");
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(R.layout.dialog_version_update);
        setCanceledOnTouchOutside(false);

        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.78), ViewGroup.LayoutParams.WRAP_CONTENT);

        /*-------------- 获取控件引用 --------------*/
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirmc = findViewById(R.id.tv_confirm_c);
        tvDownload = findViewById(R.id.tv_download);
        mProgressBar = findViewById(R.id.num_pro);
        /*-------------- 绑定点击事件 --------------*/
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When notifications are off, the settings screen opens and the dialog stays up
                // without calling the listener, so the user has to press confirm again after
                // granting permission.
                if (!NotificationUtil.notificationEnable(mContext)) {
                    Toast.makeText(mContext, "请先打开通知栏权限，再进行更新操作", Toast.LENGTH_LONG).show();
                    NotificationUtil.openPermissionSetting(mContext);
                } else {
                    dialogItemClickListener.onDialogItemClick(isError);
                    dismiss();
                }

            }
        });
        tvConfirmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss, so the progress view stays on screen across repeated clicks
                // and retries.
                dialogItemClickListener.onDialogItemClick(isError);
            }
        });

    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftBtnText(String leftBtnText) {
        tvCancel.setText(leftBtnText);

    }

    public void setRightBtnText(String rightBtnText) {
        tvConfirm.setText(rightBtnText);
    }

    public void setCancleImage(int imgRes) {
        tvCancel.setBackgroundResource(imgRes);
    }

    public void setCancleColor(int colorRes) {
        // colorRes must be a color resource id, because a raw ARGB value would fail the resource
        // lookup.
        tvCancel.setTextColor(mContext.getResources().getColor(colorRes));
    }

    public void showOneButton() {
        findViewById(R.id.ll_btn).setVisibility(View.GONE);
        tvConfirmc.setVisibility(View.VISIBLE);
    }

    public void changeDownloadMode() {
        // Clears any earlier error so the single button reports false until error is called again.
        isError = false;
        findViewById(R.id.ll_top).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
        findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        tvConfirmc.setText("确 认");
        tvDownload.setText("安装包下载中…  \n请耐心等待");
        tvConfirmc.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bg_gray));
    }

    public void error() {
        // Keeps the download layout but relabels the button and status text for a retry.
        isError = true;
        tvConfirmc.setText("重新下载");
        tvDownload.setText("安装包下载出错了");
        tvConfirmc.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_login_btnbgr));
    }

    public interface DialogItemClickListener {
        void onDialogItemClick(boolean error);
    }
}
