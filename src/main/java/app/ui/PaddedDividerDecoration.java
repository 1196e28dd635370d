/*
 * Draws a horizontal divider drawable below each RecyclerView child, inset from the start and end
 * edges. The constructors convert the insets once through UtilsKt.dpToPx and resolve the divider
 * drawable. getItemOffsets reserves the divider's height under every item, and onDraw paints into
 * that space through drawDividers. Whether the last child gets a divider is decided by
 * showLastDivider.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaddedDividerDecoration extends DividerItemDecoration {

    public final Drawable divider;

    public final int insetStart;

    public final int insetEnd;

    public final boolean showLastDivider;

    public PaddedDividerDecoration(@NonNull final Context context,
                                   final int insetStart,
                                   final int insetEnd,
                                   final boolean showLastDivider) {
        super(context, DividerItemDecoration.VERTICAL);
        this.showLastDivider = showLastDivider;
        // checkNotNull throws if the drawable resource cannot be resolved, so divider is never
        // null afterwards.
        Drawable drawable = ContextCompat.getDrawable(context, 2131165286);
        Intrinsics.checkNotNull(drawable);
        this.divider = drawable;
        // The stored insets are already converted and are used directly as pixel bounds in
        // drawDividers.
        this.insetStart = UtilsKt.dpToPx(context, insetStart);
        this.insetEnd = UtilsKt.dpToPx(context, insetEnd);
    }

    // Kotlin callers leave out the trailing arguments: insetEnd 0, showLastDivider true.
    public PaddedDividerDecoration(@NonNull final Context context, final int insetStart) {
        this(context, insetStart, 0, true);
    }

    public PaddedDividerDecoration(@NonNull final Context context, final int insetStart, final int insetEnd) {
        this(context, insetStart, insetEnd, true);
    }

    // Each set bit in defaults makes the matching argument fall back to its default value.
    public PaddedDividerDecoration(final Context context,
                                   final int insetStart,
                                   final int insetEnd,
                                   final boolean showLastDivider,
                                   final int defaults,
                                   final DefaultConstructorMarker marker) {
        // Bit 2 covers insetStart, bit 4 insetEnd and bit 8 showLastDivider. For example, defaults
        // = 6 gives insetStart 0 and insetEnd 0 but keeps the passed showLastDivider.
        this(context,
                (defaults & 2) != 0 ? 0 : insetStart,
                (defaults & 4) != 0 ? 0 : insetEnd,
                (defaults & 8) != 0 ? true : showLastDivider);
    }

    // Draws a divider under each child; the last child is skipped unless showLastDivider is set.
    public final void drawDividers(@NonNull final Canvas canvas, @NonNull final RecyclerView parent) {
        // Saved and restored in pairs, so any state this method changes on the canvas does not
        // leak into later drawing.
        canvas.save();
        // With 5 children and showLastDivider false, size is 4, so dividers are drawn under
        // children 0 to 3. With 0 children, or 1 child without the last divider, size is at most 0
        // and the loop is skipped.
        final int size = parent.getChildCount() - (showLastDivider ? 0 : 1);
        int index = 0;
        int next;
        int bottom;
        int right;
        if (size > 0) {
            do {
                next = index + 1;
                View childAt = parent.getChildAt(index);
                right = parent.getWidth() - insetEnd;
                bottom = childAt.getBottom() + divider.getIntrinsicHeight();
                // Each divider starts at the child's bottom edge and spans from insetStart to the
                // parent width minus insetEnd.
                divider.setBounds(insetStart, childAt.getBottom(), right, bottom);
                divider.draw(canvas);
                index = next;
            } while (next < size);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item, including the last, gets bottom space equal to the divider's intrinsic
        // height, whether or not a divider is drawn there.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Drawing is skipped until a layout manager is attached.
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawDividers(c, parent);
    }

}
