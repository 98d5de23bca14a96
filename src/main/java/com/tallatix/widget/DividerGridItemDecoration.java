package com.tallatix.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tallatix.util.DensityUtil;

/**
 * Equal gaps of spaceDp between the columns of a GridLayoutManager and below every row; an item
 * spanning all columns gets no side gap.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public DividerGridItemDecoration(Context context, int spaceDp, int spanCount) {
        this.space = DensityUtil.dp2px(context, spaceDp);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = lp.getSpanIndex();
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + lp.getSpanSize()) * space / spanCount;
        outRect.bottom = space;
    }
}
