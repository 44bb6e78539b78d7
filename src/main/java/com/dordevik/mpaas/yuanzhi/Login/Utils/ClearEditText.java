/*
 * A text field whose right compound drawable, taken from the layout at construction, acts as a
 * clear button. The drawable is kept in a field and swapped in or out of the right slot by
 * setClearIconVisible on every focus change and text change. Releasing a tap over that slot
 * empties the text. Every text change, including the one caused by clearing, is passed to
 * OnTextChangeListener.
 */
package com.dordevik.mpaas.yuanzhi.Login.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带清除按钮的输入框：清除图标（布局中的drawableRight）在有焦点且有内容时显示，点击清空；
 * 每次内容变化都通知OnTextChangeListener
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private OnTextChangeListener textChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable; without one, clearDrawable is null and no icon ever
        // shows.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, unlike the WithIntrinsicBounds
            // variant, so the bounds are set once here.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Hidden until the field has both focus and text.
        setClearIconVisible(false);
        // The view listens to its own focus, so another setOnFocusChangeListener call would
        // replace this one and stop the icon updates on focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (textChangeListener != null) {
                    textChangeListener.onchange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the left edge of the right drawable to the inner right padding:
        // width 300, total right padding 60 and padding 12 give x between 240 and 288. While the
        // icon is hidden the slot is null, so taps there do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        // super still handles the event, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    public interface OnTextChangeListener {
        void onchange(String text);
    }
}
