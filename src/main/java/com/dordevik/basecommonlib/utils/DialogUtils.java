/*
 * Builds and shows four kinds of AlertDialog, each inflated from its own layout and sized in its
 * window: a two-button confirm and cancel dialog, a one-button confirm dialog, a notice dialog
 * with two clickable link spans, and a spinning progress indicator. Each kind lives in a static
 * field shared by all callers, so every show call checks its field first, and a matching static
 * dismiss method closes the dialog and clears the field. Button clicks only forward to
 * OnDialogOnclick, and closing the dialog is left to the caller.
 */
package com.dordevik.basecommonlib.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevik.basecommonlib.R;

import io.reactivex.annotations.NonNull;

/**
 * 自定义dialog工具类
 */

public class DialogUtils {

    /**
     * Each dialog is cached in a static field. While cached, a later show call only reshows it,
     * ignoring the new context, title, message and listener (the button and progress dialogs only
     * while showing). The dismiss methods clear the field so the next call builds it again.
     */
    private static DialogUtils dialogUtils;
    /**
     * Each field is written only by its show method and cleared only by its dismiss method.
     */
    static AlertDialog onButtondiaglog;
    static AlertDialog twoButtondiaglog;
    static AlertDialog noticeDiaglog;
    static AlertDialog progressDiaglog;

    private DialogUtils() {
    }

    /**
     * Created on first call and reused; since the dialogs are static, any instance sees the same
     * ones.
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    /**
     * 展示一个可以取消的对话框
     *
     * @param context
     * @param title            标题
     * @param message          消息
     * @param onDialogOnclick  点击接口
     */
    public void showTwoButtonDialog(Activity context,
                                    @NonNull String title,
                                    @NonNull String message,
                                    final OnDialogOnclick onDialogOnclick) {

        // A dialog still showing stays as it is. One that Back or an outside touch cancelled is not
        // reused: it is built again with this text and listener.
        if (twoButtondiaglog != null && twoButtondiaglog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.yzDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_twobt_dialog, null);
        builder.setView(dialogView);
        twoButtondiaglog = builder.create();
        // Decor padding is zeroed so the custom view fills the window, which is centred at four
        // fifths of the display width, for example 864 px on a display 1080 px wide, with height
        // following the content.
        Window window = twoButtondiaglog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            Display display = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = twoButtondiaglog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = display.getWidth() * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            twoButtondiaglog.getWindow().setAttributes(lp);
        }

        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_twobt_tile);
        TextView tvContent = dialogView.findViewById(R.id.tv_dialog_twobt_content);

        tvTitle.setText(title);
        tvContent.setText(message);


        Button bt_cancle = dialogView.findViewById(R.id.bt_twobt_cancle);
        Button bt_confirm = dialogView.findViewById(R.id.bt_twobt_confirm);
        // When onDialogOnclick is null neither button has a listener and clicking does nothing
        // here; otherwise a click only calls the callback, which must close the dialog itself, for
        // example with dismissTwoBtDialog so the field is cleared too.
        if (onDialogOnclick != null) {

            bt_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogOnclick.onCancle();
                }
            });
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogOnclick.onConfirm();
                }
            });
        }
        twoButtondiaglog.show();

    }


    /**
     * 展示一个只有确认按钮的对话框
     *
     * @param context
     * @param title
     * @param message
     * @param onDialogOnclick
     */
    public void showOneButtonDialog(Activity context,
                                    @NonNull String title,
                                    @NonNull String message,
                                    OnDialogOnclick onDialogOnclick) {
        // A dialog still showing stays as it is. One that Back or an outside touch cancelled is not
        // reused: it is built again with this text and listener.
        if (onButtondiaglog != null && onButtondiaglog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.yzDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_onebt_dialog, null);
        builder.setView(dialogView);
        onButtondiaglog = builder.create();
        Window window = onButtondiaglog.getWindow();

        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            Display display = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = onButtondiaglog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // Same sizing as the two-button dialog: four fifths of the display width, for example
            // 720 px on a display 900 px wide.
            lp.width = display.getWidth() * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onButtondiaglog.getWindow().setAttributes(lp);
        }

        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_onebt_tile);
        TextView tvContent = dialogView.findViewById(R.id.tv_dialog_onebt_content);

        tvTitle.setText(title);
        tvContent.setText(message);


        Button btConfirm = dialogView.findViewById(R.id.bt_onebt_confirm);

        // Also guards against the layout lacking the confirm id, where findViewById returns null
        // and the listener is skipped.
        if (onDialogOnclick != null && btConfirm != null) {
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogOnclick.onConfirm();
                }
            });

        }
        onButtondiaglog.show();

    }

    /**
     * 显示隐私政策时的弹窗
     * @param context
     * @param title
     * @param message
     * @param userAgreementClick
     * @param privatePolicyClick
     * @param onDialogOnclick
     */
    public void showNonticeDialog(Activity context,
                                  @NonNull String title,
                                  @NonNull String message,
                                  ClickableSpan userAgreementClick,
                                  ClickableSpan privatePolicyClick,
                                  final OnDialogOnclick onDialogOnclick) {

        // Unlike the button dialogs, a cached notice dialog is reshown even when hidden, keeping
        // its first text, spans and listener until dismissNoticeDialog clears it.
        if (noticeDiaglog != null) {
            noticeDiaglog.show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.yzNoticeDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_notice_dialog, null);
        builder.setView(dialogView);
        noticeDiaglog = builder.create();
        Window window = noticeDiaglog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            Display display = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = noticeDiaglog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is 284 converted by DensityUtil.dp2px rather than a share of the display, so
            // it stays the same on wide screens.
            lp.width = DensityUtil.dp2px(context,284);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            noticeDiaglog.getWindow().setAttributes(lp);
            // Back presses and outside touches cannot close it, so it stays open until dismissed
            // in code; these two calls run only when the window is non-null.
            noticeDiaglog.setCancelable(false);
            noticeDiaglog.setCanceledOnTouchOutside(false);
        }

        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_notice_tile);
        TextView tvContent01 = dialogView.findViewById(R.id.tv_dialog_notice_content01);
        TextView tvContent02 = dialogView.findViewById(R.id.tv_dialog_notice_content02);

        tvTitle.setText(title);
        tvContent01.setText(message);

        // The span offsets are fixed character indices, end exclusive: 10 to 16 covers the first
        // bracketed title with its brackets and 17 to 23 the second, so editing the text before or
        // inside them needs new offsets.
        SpannableString stringSpannable = new SpannableString("4.您可以查看完整版《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n");
        stringSpannable.setSpan(userAgreementClick,10,16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringSpannable.setSpan(privatePolicyClick,17,23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent02.setText(stringSpannable);
        // LinkMovementMethod routes taps on the spans to the ClickableSpan callbacks; without it
        // the link text does not respond.
        tvContent02.setMovementMethod(LinkMovementMethod.getInstance());


        Button bt_cancle = dialogView.findViewById(R.id.bt_notice_cancle);
        Button bt_confirm = dialogView.findViewById(R.id.bt_notice_confirm);
        if (onDialogOnclick != null) {

            bt_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogOnclick.onCancle();
                }
            });
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogOnclick.onConfirm();
                }
            });
        }
        noticeDiaglog.show();

    }

    /**
     * 显示加载的dialog
     * @param context
     */
    public void showProgressDialog(Activity context) {
        // A dialog still showing is reshown; dismissProgressDiaglog clears the field, so a later call
        // builds it again on this screen.
        if (progressDiaglog != null) {
            progressDiaglog.show();
            return;
        }
        // Built once per field lifetime; the view, style and sizing below are set up only on this
        // path.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.yzProgressDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null);
        builder.setView(dialogView);

        progressDiaglog = builder.create();

        Window window = progressDiaglog.getWindow();

        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            Display display = context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = progressDiaglog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // A square of 95 per side converted by DensityUtil.dp2px, independent of the display
            // size.
            lp.width = DensityUtil.dp2px(context,95);
            lp.height = DensityUtil.dp2px(context,95);

            progressDiaglog.getWindow().setAttributes(lp);
            // Back presses and outside touches cannot close the indicator, so only
            // dismissProgressDiaglog or a direct dismiss removes it.
            progressDiaglog.setCancelable(false);
            progressDiaglog.setCanceledOnTouchOutside(false);
        }

        ImageView  imgProgress=dialogView.findViewById(R.id.tv_dialog_progress);
        // With a single value the animator rotates from the view's current rotation, zero on a
        // freshly inflated view, to 360; 500 ms per turn, linear and restarting forever, gives a
        // steady two turns per second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgProgress, "rotation", 360f);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        progressDiaglog.show();
    }

    /**
     * 设定为一个按钮时，取消对话框时的静态方法
     */
    public static void dismissOnBtDialog() {
        if (onButtondiaglog != null) {
            // Nulling the field after dismiss makes the next showOneButtonDialog build a new
            // dialog with the new text and listener.
            onButtondiaglog.dismiss();
            onButtondiaglog = null;
        }
    }

    /**
     * 设定为两个按钮时，取消对话框时的静态方法
     */
    public static void dismissTwoBtDialog() {
        if (twoButtondiaglog != null) {
            twoButtondiaglog.dismiss();
            // Clearing the field here is what lets the next showTwoButtonDialog rebuild even if
            // the old dialog is still showing.
            twoButtondiaglog = null;
        }
    }

    /**
     * 退出隐私政策弹窗
     */
    public static void dismissNoticeDialog(){

        if (noticeDiaglog != null){
            // Without this reset, showNonticeDialog would keep reshowing the first notice dialog
            // and ignore new arguments.
            noticeDiaglog.dismiss();
            noticeDiaglog=null;
        }
    }

    /**
     * 退出加载弹窗
     */
    public static void dismissProgressDiaglog(){
        if (progressDiaglog != null){
            // Safe to call when nothing is cached; the null check makes repeated calls do nothing.
            progressDiaglog.dismiss();
            progressDiaglog = null;
        }
    }


    /**
     * Callback for the buttons of the two-button and notice dialogs; the one-button dialog calls
     * only onConfirm.
     */
    public interface OnDialogOnclick {
            void onCancle();
            void onConfirm();
        }


}
