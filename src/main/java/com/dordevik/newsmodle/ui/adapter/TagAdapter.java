/*
 * Binds category tags into fixed-width cells and lets the user reorder them by dragging. A drag
 * helper callback, set from outside, calls onItemMove as an item is dragged; the adapter then
 * moves the entry in its data and notifies the list. mCanDrag gates the whole feature: it controls
 * the visibility of the sort icon, whether a long press starts a drag, and whether moves are
 * accepted. setItemDragHelperCallback must be called before rows are bound, or no touch hook is
 * installed.
 */
package com.dordevik.newsmodle.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.weight.recyclerview.ItemDragHelperCallback;
import com.dordevik.newsmodle.weight.recyclerview.RcBaseAdapter;

import java.util.List;

public class TagAdapter extends RcBaseAdapter<CategoryBean.CategorySet> implements ItemDragHelperCallback.OnItemMoveListener {

    /**
     * Changing this affects rows already on screen only once they are rebound, though the touch
     * hook reads it live.
     */
    private boolean mCanDrag;
    private ItemDragHelperCallback mItemDragHelperCallback;

    public void setCanDrag(boolean canDrag) {
        mCanDrag = canDrag;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
        mItemDragHelperCallback = itemDragHelperCallback;
    }

    public TagAdapter(List<CategoryBean.CategorySet> data) {
        super(R.layout.item_tag, data);
    }

    @Override
    protected void fillData(BaseViewHolder helper, int position, CategoryBean.CategorySet item) {
        RelativeLayout layout = helper.getView(R.id.layout_info);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivSort = helper.getView(R.id.iv_sort);

        // A null entry returns before any view is touched, so the row keeps its recycled contents.
        if (item == null) {
            return;
        }

        // width sized to fit six characters
        int width = (int) tvName.getPaint().measureText("测量六个字符");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // The container is the measured text width plus 200 pixels; a 180-pixel text width gives a
        // 380-pixel cell.
        params.width = width + 200;
        layout.setLayoutParams(params);
        tvName.setWidth(width);
        tvName.setText(item.getName());
        tvName.setSelected(item.isSelect());
        ivSort.setVisibility(mCanDrag ? View.VISIBLE : View.INVISIBLE);
        handleLongPress(layout);
    }

    /**
     * On each touch the callback's long-press flag is set to the current mCanDrag. Returning false
     * lets the touch continue to normal click and long-press handling.
     */
    private void handleLongPress(final RelativeLayout layout) {
        if (null != mItemDragHelperCallback) {
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mItemDragHelperCallback.setLongPressEnabled(mCanDrag);
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (!mCanDrag) {
            return false;
        }

        CategoryBean.CategorySet workChannel = getData().get(fromPosition);
        // Removing and then inserting at toPosition shifts the items in between; from 1 to 3 turns
        // [A,B,C,D] into [A,C,D,B].
        getData().remove(fromPosition);
        getData().add(toPosition, workChannel);
        // Reports a move instead of a data change, so the rows slide without being rebound.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
