/*
 * Draws a horizontal divider drawable between `RecyclerView` rows. `getItemOffsets` reserves the
 * drawable's intrinsic height under every item, and `onDraw` paints the drawable into that
 * reserved gap.
 */
package app.markdown.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;

public final class DividerDecoration extends DividerItemDecoration {
    public final Drawable divider;

    public DividerDecoration(Context context) {
        // Orientation 1 is `DividerItemDecoration.VERTICAL`.
        super(context, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal_command);
        // A missing drawable throws here, so `divider` is never null afterwards.
        Intrinsics.checkNotNull(drawable);
        this.divider = drawable;
    }

    // Draws a divider below every child except the last one.
    public final void drawDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();
        // The count is one less than the attached children. With 4 children, indices 0 to 2 get
        // dividers; with 0 or 1 child the loop is skipped.
        int childCount = parent.getChildCount() - 1;
        if (childCount > 0) {
            int i = 0;
            do {
                int index = i;
                i++;
                View view = parent.getChildAt(index);
                // The bounds span the parent's width inside its horizontal padding, and vertically
                // from the child's bottom edge down by the intrinsic height.
                this.divider.setBounds(parent.getPaddingLeft(), view.getBottom(), parent.getWidth() - parent.getPaddingRight(), view.getBottom() + this.divider.getIntrinsicHeight());
                this.divider.draw(canvas);
            } while (i < childCount);
        }

        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Space is reserved under every item, including the last, which therefore keeps an empty
        // gap of the divider's height.
        outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Without a layout manager nothing is drawn, although offsets are still applied.
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawDividers(c, parent);
    }
}
