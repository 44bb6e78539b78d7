/*
 * Builds an untitled, transparent-backed dialog from dialog_apk_install, sized to 78% of screen
 * width, and sends confirm clicks to a listener supplied by the caller. All setup runs in the
 * constructor, so views and handlers exist before show is called. The paired confirm button
 * notifies the listener and then dismisses, while the single button revealed by showOneButton only
 * notifies.
 */
package com.torrozo.core.runtime.app.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torrozo.R;
import com.torrozo.util.ScreenUtil;

public class DialogApkInstall extends Dialog {
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvConfirmc;
    private TextView tvDownload;
    private DialogItemClickListener dialogItemClickListener;
    private Context mContext;

    public DialogApkInstall(Context context, DialogItemClickListener itemClickListener) {
        super(context);
        this.dialogItemClickListener = itemClickListener;
        this.mContext = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before content is added, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(R.layout.dialog_apk_install);
        setCanceledOnTouchOutside(false);

        // On a 1080-pixel-wide screen this gives (int)(1080 * 0.78) = 842 pixels, and the height
        // follows the content.
        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.78), ViewGroup.LayoutParams.WRAP_CONTENT);

        /*-------------- 获取控件引用 --------------*/
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirmc = findViewById(R.id.tv_confirm_c);
        tvDownload = findViewById(R.id.tv_download);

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
                dialogItemClickListener.onDialogItemClick();
                dismiss();
            }
        });
        tvConfirmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a dismiss call, the dialog stays open in one-button mode until something
                // else closes it.
                dialogItemClickListener.onDialogItemClick();
            }
        });

    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showOneButton() {
        // Hides the container with cancel and paired confirm and shows the standalone confirm in
        // their place.
        findViewById(R.id.ll_btn).setVisibility(View.GONE);
        tvConfirmc.setVisibility(View.VISIBLE);
    }

    public interface DialogItemClickListener {
        void onDialogItemClick();
    }


}
