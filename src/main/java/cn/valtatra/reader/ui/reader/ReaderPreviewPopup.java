/*
 * Shows a small floating button over the reader that adds the current book to a bookshelf, then
 * confirms with a toast and closes itself. The popup ties itself to the activity's lifecycle:
 * registering as an observer lets it appear on the create event, and it dismisses on destroy. The
 * button's colours come from the controller's theme and its typeface from the current reader
 * settings. Adding goes straight to the default bookshelf when one exists, otherwise through a
 * picker dialog.
 */
package cn.valtatra.reader.ui.reader;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import app.shared.core.data.BookshelfStore;
import app.shared.core.data.ReaderSettings;
import app.shared.core.ui.Toasts;
import app.shared.core.view.dialog.BookshelfPickerDialog;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.ReaderController;
import cn.valtatra.reader.model.Bookshelf;
import cn.valtatra.reader.model.Theme;
import cn.valtatra.reader.widget.BoldTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressLint("InflateParams")
public final class ReaderPreviewPopup extends PopupWindow implements LifecycleObserver {

    public final ReaderActivity activity;
    /**
     * Holds only the provider until the first getValue, which already happens inside the
     * constructor through createContentView.
     */
    public final Lazy<ReaderController> controller = LazyKt.lazy(new ControllerProvider());

    public ReaderPreviewPopup(ReaderActivity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Must be assigned before setContentView, because building the content view resolves the
        // controller through getActivity.
        this.activity = activity;

        setTouchable(true);
        setContentView(createContentView());
        // A newly added observer is brought up to the activity's current state, so if the activity
        // is already created this call dispatches ON_CREATE and show runs right away.
        this.activity.getLifecycle().addObserver(this);
        // elevation dimension resource
        setElevation(this.activity.getResources().getDimension(2131165337));
    }

    public final View createContentView() {
        final Theme theme = getController().getTheme();
        // popup layout resource
        final View view = LayoutInflater.from(activity).inflate(2131493123, null);
        final BoldTextView popupButton = view.findViewById(R.id.mPopupButton);
        popupButton.setBackgroundTintList(ColorStateList.valueOf(theme.getForeground()));
        popupButton.setTextColor(theme.getContent());
        popupButton.setTypeface(ReaderSettings.Companion.getCurrent().getTypeface());
        popupButton.setOnClickListener(v -> addToBookshelf());
        return view;
    }

    public final ReaderActivity getActivity() {
        return this.activity;
    }

    public final void addToBookshelf() {
        final Bookshelf bookshelf = BookshelfStore.INSTANCE.getDefaultBookshelf();
        if (bookshelf == null) {
            // No default bookshelf: let the user pick one first.
            final BookshelfPickerDialog dialog = new BookshelfPickerDialog();
            // The add and the confirmation run only from this callback, so nothing is added until
            // the dialog reports a selection.
            dialog.setOnSelected(selected -> {
                getController().addToBookshelf(selected);
                onAddedToBookshelf();
                return Unit.INSTANCE;
            });
            dialog.show(this.activity.getSupportFragmentManager());
        } else {
            getController().addToBookshelf(bookshelf);
            onAddedToBookshelf();
        }
    }

    public final void onAddedToBookshelf() {
        Toasts.show(this.activity, "已加入书架", Toast.LENGTH_LONG);
        // Unregistering before dismissing keeps a later ON_DESTROY from reaching onDestroy for a
        // popup that is already closed.
        this.activity.getLifecycle().removeObserver(this);
        dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        dismiss();
        this.activity.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void show() {
        // The guard makes repeated calls a no-op while the popup is on screen.
        if (!isShowing()) {
            final Window window = this.activity.getWindow();
            // Anchored to the decor view with zero offsets, so it sits in the window's top corner
            // on the end side, which is top-right in left-to-right layouts.
            showAtLocation(window.getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
        }
    }

    public final ReaderController getController() {
        return this.controller.getValue();
    }

    private final class ControllerProvider extends Lambda<ReaderController> implements Function0<ReaderController> {
        ControllerProvider() {
            super(0);
        }

        @Override
        public ReaderController invoke() {
            // A provider scoped to the activity returns the activity's existing ReaderController
            // if one was already created, so the popup shares state with the reader screen.
            return new ViewModelProvider(getActivity()).get(ReaderController.class);
        }
    }
}
