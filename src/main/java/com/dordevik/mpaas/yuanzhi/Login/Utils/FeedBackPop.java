/*
 * A full-width, wrap-height popup shows four radio options and reports the text of the one tapped
 * through a FeebackSelectCallBack. The constructor inflates the layout and sets the window to take
 * focus and to close on a touch outside it. It then calls initView, which collects the group's
 * child buttons and registers the popup as their click listener. onClick checks exactly one
 * button, chosen by view id, and passes that button's label to the callback.
 */
package com.dordevik.mpaas.yuanzhi.Login.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordevik.mpaas.yuanzhi.R;

import java.util.ArrayList;
import java.util.List;

public class FeedBackPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private RadioGroup radiogroup;
    private RadioButton rbtn01;
    private RadioButton rbtn02;
    private RadioButton rbtn03;
    private RadioButton rbtn04;
    /**
     * Filled in initView in the group's child order; onClick reaches it by the fixed indexes 0 to
     * 3.
     */
    private List<RadioButton> radioButtonList;
    private LinearLayout linear_layout;
    private TextView dbp_text;
    /**
     * May be null; clicks then still update the checked state but report nothing.
     */
    private FeebackSelectCallBack feebackSelectCallBack;

    public FeedBackPop(Activity context, FeebackSelectCallBack feebackSelectCallBack) {
        super(context);
        this.context = context;
        //设置弹窗的View
        View view = LayoutInflater.from(context).inflate(R.layout.layout_feedback_select, null);
        this.setContentView(view);
        this.feebackSelectCallBack = feebackSelectCallBack;
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹窗可触摸
        this.setTouchable(true);
        //设置弹窗点击外部消失
        this.setOutsideTouchable(true);
        // Runs after the content view is set, because it finds every widget inside the inflated
        // view.
        initView(view);

    }

    private void initView(View view) {
        radiogroup = view.findViewById(R.id.feedback_radiogroup);
        rbtn01 = view.findViewById(R.id.rbtn_feedback01);
        rbtn02 = view.findViewById(R.id.rbtn_feedback02);
        rbtn03 = view.findViewById(R.id.rbtn_feedback03);
        rbtn04 = view.findViewById(R.id.rbtn_feedback04);
        radioButtonList = new ArrayList<>();
        // Every child of the group is cast to RadioButton, so any other kind of child throws
        // ClassCastException. The list keeps the layout's child order, which the indexes in
        // onClick depend on.
        for (int i = 0; i < radiogroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
            rb.setOnClickListener(this);
            radioButtonList.add(rb);
        }
        // These calls set the same listener on the same four buttons again; the new listener
        // replaces the old one, so each tap still calls onClick once.
        rbtn01.setOnClickListener(this);
        rbtn02.setOnClickListener(this);
        rbtn03.setOnClickListener(this);
        rbtn04.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch unchecks the other three and checks one button by its list index. The
        // pairing of id and index holds only when rbtn_feedback01 to rbtn_feedback04 are the
        // group's first four children in that order. For example, tapping rbtn_feedback03 checks
        // index 2 and sends that button's text.
        if (v.getId() == R.id.rbtn_feedback01) {
            radioButtonList.get(0).setChecked(true);
            radioButtonList.get(1).setChecked(false);
            radioButtonList.get(2).setChecked(false);
            radioButtonList.get(3).setChecked(false);
            if (feebackSelectCallBack != null) {
                this.feebackSelectCallBack.onSelect(radioButtonList.get(0).getText().toString());
            }
        } else if (v.getId() == R.id.rbtn_feedback02) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(true);
            radioButtonList.get(2).setChecked(false);
            radioButtonList.get(3).setChecked(false);
            if (feebackSelectCallBack != null) {
                this.feebackSelectCallBack.onSelect(radioButtonList.get(1).getText().toString());
            }
        } else if (v.getId() == R.id.rbtn_feedback03) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(false);
            radioButtonList.get(2).setChecked(true);
            radioButtonList.get(3).setChecked(false);
            if (feebackSelectCallBack != null) {
                this.feebackSelectCallBack.onSelect(radioButtonList.get(2).getText().toString());
            }
        } else if (v.getId() == R.id.rbtn_feedback04) {
            radioButtonList.get(0).setChecked(false);
            radioButtonList.get(1).setChecked(false);
            radioButtonList.get(2).setChecked(false);
            radioButtonList.get(3).setChecked(true);
            if (feebackSelectCallBack != null) {
                this.feebackSelectCallBack.onSelect(radioButtonList.get(3).getText().toString());
            }
        }
    }

    /**
     * 回调
     */
    public interface FeebackSelectCallBack {
        /**
         * Receives the displayed text of the chosen button, not its id or position.
         */
        void onSelect(String title);
    }
}
