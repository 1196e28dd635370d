/*
 * Shows a small popup at the top-end corner of the reader screen with one button that adds the
 * current book to a bookshelf. The constructor styles the button from the activity-scoped
 * ReaderController's theme and the current font, then registers the popup as an observer of the
 * activity lifecycle. That lifecycle drives it: ON_CREATE shows it and ON_DESTROY dismisses it and
 * unregisters it. A click adds the book to the default bookshelf, or to one picked in a dialog
 * when no default exists, then shows a toast, unregisters and dismisses the popup.
 */
package cn.valtatra.reader.view.reader;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.ReaderController;
import cn.valtatra.reader.model.Bookshelf;
import cn.valtatra.reader.model.Theme;
import cn.valtatra.reader.widget.BoldTextView;

import base.app.core.data.BookshelfStore;
import base.app.core.data.FontStore;
import base.app.core.ext.ToastKt;
import base.app.core.ui.dialog.BookshelfPickerDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@SuppressLint("InflateParams")
public final class ReaderPreviewPopup extends PopupWindow implements LifecycleObserver {

    /**
     * Holds the reflected property for the delegated controller; getController reads entry 0 but
     * takes its result from the Lazy alone.
     */
    public static final KProperty[] DELEGATED_PROPERTIES;

    public final ReaderActivity activity;

    /**
     * Built on the first getController call, which happens in the constructor through
     * buildContentView, so the ViewModelProvider lookup runs during construction.
     */
    public final Lazy<ReaderController> controllerDelegate;

    public final ReaderController getController() {
        Lazy<ReaderController> delegate = this.controllerDelegate;
        KProperty property = DELEGATED_PROPERTIES[0];
        return (ReaderController) delegate.getValue();
    }

    public final ReaderActivity getActivity() {
        return this.activity;
    }

    public final void addToBookshelf() {
        BookshelfPickerDialog bookshelfPickerDialog;
        Bookshelf bookshelf = BookshelfStore.INSTANCE.getDefaultBookshelf();
        // The picker path defers the add until a shelf is chosen; if the dialog is closed without
        // a choice, nothing is added and the popup stays.
        if (bookshelf == null) {
            // No default bookshelf: let the user pick one first
            bookshelfPickerDialog = new BookshelfPickerDialog();
            // Runs the same follow-up as the direct path, so both paths end in onBookshelfAdded.
            bookshelfPickerDialog.setOnBookshelfSelected(new Function1<Bookshelf, Unit>() {
                @Override
                public Unit invoke(Bookshelf selected) {
                    getController().addToBookshelf(selected);
                    onBookshelfAdded();
                    return Unit.INSTANCE;
                }
            });
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
            bookshelfPickerDialog.show(supportFragmentManager);
        } else {
            getController().addToBookshelf(bookshelf);
            Unit unit = Unit.INSTANCE;
            onBookshelfAdded();
        }
    }

    /**
     * Unregisters before dismissing, so a later activity destroy no longer calls back into this
     * popup.
     */
    public final void onBookshelfAdded() {
        ToastKt.toast(this.activity, "已加入书架", 1);
        this.activity.getLifecycle().removeObserver(this);
        dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        dismiss();
        this.activity.getLifecycle().removeObserver(this);
    }

    /**
     * Because the constructor registers the observer, the lifecycle registry replays ON_CREATE to
     * it when the activity is already created, so the popup shows right away; the isShowing check
     * stops a second showAtLocation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void show() {
        if (isShowing()) {
            return;
        }
        Window window = this.activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
        // Anchored to the decor view with zero offsets, so it sits flush in the window's top-end
        // corner.
        showAtLocation(window.getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
    }

    public final View buildContentView() {
        Theme theme = getController().getTheme();
        // Inflated with a null parent, so the popup's own wrap-content size governs layout.
        View view = LayoutInflater.from(this.activity).inflate(2131493100, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        ((BoldTextView) view.findViewById(R.id.mPopupButton)).setBackgroundTintList(ColorStateList.valueOf(theme.getForeground()));
        ((BoldTextView) view.findViewById(R.id.mPopupButton)).setTextColor(theme.getContent());
        // The same button is looked up again by id each time; every styling step targets that one
        // view.
        BoldTextView boldTextView = (BoldTextView) view.findViewById(R.id.mPopupButton);
        Intrinsics.checkExpressionValueIsNotNull(boldTextView, "view.mPopupButton");
        boldTextView.setTypeface(FontStore.INSTANCE.getCurrentFont().getTypeface());
        ((BoldTextView) view.findViewById(R.id.mPopupButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ReaderPreviewPopup.this.addToBookshelf();
            }
        });
        return view;
    }

    public ReaderPreviewPopup(ReaderActivity activity) {
        // Both -2 values are WRAP_CONTENT for width and height.
        super(-2, -2);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        // Must be assigned before setContentView(buildContentView()), which reads the theme
        // through getController.
        this.controllerDelegate = LazyKt.lazy(new Function0<ReaderController>() {
            @Override
            public ReaderController invoke() {
                return new ViewModelProvider(getActivity()).get(ReaderController.class);
            }
        });
        setTouchable(true);
        setContentView(buildContentView());
        // Registered last, after the content view exists, because a replayed ON_CREATE can call
        // show immediately.
        this.activity.getLifecycle().addObserver(this);
        setElevation(this.activity.getResources().getDimension(2131165337));
    }

    static {
        // Describes the controller property by name and getter signature for the
        // delegated-property array.
        PropertyReference1Impl controllerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReaderPreviewPopup.class), "controller", "getController()Lcn/valtatra/reader/controller/ReaderController;");
        DELEGATED_PROPERTIES = new KProperty[]{Reflection.property1(controllerProperty)};
    }
}
