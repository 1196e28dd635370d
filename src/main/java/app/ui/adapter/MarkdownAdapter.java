/*
 * Shows a reader's pages in a paging list, where each Markdown.Page's type selects a cover,
 * back-cover, error or content layout. getItemViewType returns the page type, or -1 when a page is
 * not loaded. createBinding inflates the layout for that type, choosing between a flip and a
 * vertical content layout by the paint's flip flag. bind then dispatches on the binding class. The
 * book, tap listener and text callback come from bindBook, and the action callback comes from
 * setActionCallback. All bind methods read these at bind time. Buttons send fixed command strings,
 * or an error message, through textCallback, except retry, which refreshes the list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.databinding.MarkdownBackCoverBinding;
import cn.valtatra.reader.databinding.MarkdownCoverBinding;
import cn.valtatra.reader.databinding.MarkdownErrorBinding;
import cn.valtatra.reader.databinding.MarkdownItemBinding;
import cn.valtatra.reader.databinding.MarkdownVerticalItemBinding;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.utils.BoldSpan;
import cn.valtatra.transcode.entity.TranscodeException;

import app.paint.Markdown;
import app.paint.ReaderPaint;
import ui.base.BindingPagingAdapter;
import reader.pagesnap.CoverImageAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarkdownAdapter extends BindingPagingAdapter<Markdown.Page, ViewBinding> {
    /**
     * Holds no state or methods; it exists only as the static Companion instance.
     */
    public static final CompanionHolder Companion = new CompanionHolder(null);
    /**
     * Passed into every layout's binding; its flip flag also decides at inflation time which
     * content-page layout is used.
     */
    public final ReaderPaint paint;

    /**
     * Handed to each content page's markdown view at bind time; while it is null, content pages
     * are bound without one.
     */
    public Function4<? super Integer, ? super String, ? super kotlin.ranges.IntRange, ? super Markdown.Page, Unit> actionCallback;

    /**
     * Null until bindBook runs; bindBackCover and bindError both handle a null book.
     */
    public Book book;
    /**
     * Receives the screen point of a finished tap; when null, cover, back-cover and error pages
     * get no touch listener.
     */
    public Function1<? super PointF, Unit> pointListener;
    /**
     * Receives fixed command strings or an error message from the buttons; each click helper does
     * nothing while it is null.
     */
    public Function1<? super String, Unit> textCallback;


    /**
     * The diff callback from Markdown lets the paging base compare old and new pages.
     */
    public MarkdownAdapter(ReaderPaint paint) {
        super(Markdown.INSTANCE.getDiffCallback());
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.paint = paint;
    }


    /**
     * The static click helpers are bound by lambdas in the bind methods and read textCallback at
     * click time, so a callback set by a later bindBook still receives clicks on views bound
     * earlier.
     */
    public static final void onShareClick(MarkdownAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Function1<? super String, Unit> function1 = adapter.textCallback;
        if (function1 == null) {
            return;
        }
        function1.invoke("MARK_SHARE");
    }


    public static final void onReadClick(MarkdownAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Function1<? super String, Unit> function1 = adapter.textCallback;
        if (function1 == null) {
            return;
        }
        function1.invoke("MARK_READ");
    }


    /**
     * Only the 403 branch of bindError binds this, and that branch is reached only when the page
     * had an error, so its message is what gets forwarded.
     */
    public static final void onErrorClick(MarkdownAdapter adapter, Markdown.Page page, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(page, "page");
        Function1<? super String, Unit> function1 = adapter.textCallback;
        if (function1 == null) {
            return;
        }
        TranscodeException error = page.getError();
        function1.invoke(error.getMessage());
    }


    /**
     * Retry reloads the whole paging source rather than a single page.
     */
    public static final void onRetryClick(MarkdownAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.refresh();
    }


    public static final void onChangeSourceClick(MarkdownAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Function1<? super String, Unit> function1 = adapter.textCallback;
        if (function1 == null) {
            return;
        }
        function1.invoke("CHANGE_SOURCE");
    }


    public static final void onAuthClick(MarkdownAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Function1<? super String, Unit> function1 = adapter.textCallback;
        if (function1 == null) {
            return;
        }
        function1.invoke("ACTION_AUTH");
    }


    /**
     * Content and error layouts need the page at this position and stop when it is not loaded yet;
     * cover and back cover use only the book and paint.
     */
    @Override
    public void bind(ViewBinding binding, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        if (binding instanceof MarkdownItemBinding) {
            Markdown.Page page = getItem(position);
            if (page == null) {
                return;
            }
            bindItem((MarkdownItemBinding) binding, page);
        } else if (binding instanceof MarkdownVerticalItemBinding) {
            Markdown.Page page = getItem(position);
            if (page == null) {
                return;
            }
            bindVerticalItem((MarkdownVerticalItemBinding) binding, page);
        } else if (binding instanceof MarkdownCoverBinding) {
            bindCover((MarkdownCoverBinding) binding);
        } else if (binding instanceof MarkdownBackCoverBinding) {
            bindBackCover((MarkdownBackCoverBinding) binding);
        } else if (binding instanceof MarkdownErrorBinding) {
            Markdown.Page page = getItem(position);
            if (page == null) {
                return;
            }
            bindError((MarkdownErrorBinding) binding, page);
        }
    }

    // View types: 0 cover, 1 page (flip or vertical layout), 2 back cover, anything else error
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // A type of -1, returned for an unloaded page, falls through to the error layout; bind
        // then finds no page at that position and leaves the layout unbound.
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    MarkdownErrorBinding inflate = MarkdownErrorBinding.inflate(inflater, container, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
                    return inflate;
                }
                MarkdownBackCoverBinding inflate2 = MarkdownBackCoverBinding.inflate(inflater, container, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(\n                inflater, container, false\n            )");
                return inflate2;

            } else if (this.paint.isFlip()) {
                // The layout is fixed when a view is inflated, so a later change to the flip flag
                // only affects views inflated afterwards.
                MarkdownItemBinding inflate3 = MarkdownItemBinding.inflate(inflater, container, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "{\n                MarkdownItemBinding.inflate(inflater, container, false)\n            }");
                return inflate3;
            } else {
                MarkdownVerticalItemBinding inflate4 = MarkdownVerticalItemBinding.inflate(inflater, container, false);
                Intrinsics.checkNotNullExpressionValue(inflate4, "{\n                MarkdownVerticalItemBinding.inflate(inflater, container, false)\n            }");
                return inflate4;
            }

        } else {
            MarkdownCoverBinding inflate5 = MarkdownCoverBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate5, "inflate(inflater, container, false)");
            return inflate5;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is a position whose page is not loaded yet, such as a paging placeholder.
        Markdown.Page item = getItem(position);
        if (item == null) {
            return -1;
        }
        return item.getType();
    }

    /**
     * Only stores the callback: pages already bound keep the one they got, and later binds pick
     * this one up.
     */
    public final void setActionCallback(Function4<? super Integer, ? super String, ? super kotlin.ranges.IntRange, ? super Markdown.Page, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.actionCallback = callback;
    }

    /**
     * Cover, back-cover and error binds attach tap listeners only when a listener is present, so
     * this must run before those pages bind for taps to report points.
     */
    public final void bindBook(Book book, Function1<? super PointF, Unit> listener, Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(book, "book");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.book = book;
        this.pointListener = listener;
        this.textCallback = callback;
    }

    public final void bindBackCover(MarkdownBackCoverBinding binding) {
        binding.setPaint(this.paint);
        binding.setBook(this.book);

        View view = binding.markReadButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.markReadButton");
        Book book = this.book;
        // A null book or a false flag hides the button.
        view.setVisibility(Intrinsics.areEqual(book == null ? null : Boolean.valueOf(book.getAllowMarkReadCompleted()), Boolean.TRUE) ? View.VISIBLE : View.GONE);

        Book book2 = this.book;
        // A finished value above zero gives the share label and action; zero, a negative value or
        // a null book gives the mark-read label and action.
        if ((book2 == null ? 0L : book2.getFinished()) > 0) {
            binding.markReadButton.setText(2131820868);
            binding.markReadButton.setOnClickListener(view2 -> {
                MarkdownAdapter.onShareClick(MarkdownAdapter.this, view2);
            });
        } else {
            binding.markReadButton.setText(2131820867);
            binding.markReadButton.setOnClickListener(view3 -> {
                MarkdownAdapter.onReadClick(MarkdownAdapter.this, view3);
            });
        }

        // With no point listener the root gets no touch listener, so taps on this page report
        // nothing.
        Function1<? super PointF, Unit> function1 = this.pointListener;
        if (function1 == null) {
            return;
        }
        binding.getRoot().setClickable(true);
        binding.getRoot().setOnTouchListener(new MarkdownTouchListener(function1));
    }

    /**
     * The lint warning is suppressed because MarkdownTouchListener calls performClick itself on
     * ACTION_UP.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindCover(MarkdownCoverBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        binding.setPaint(this.paint);
        binding.setBook(this.book);

        Function1<? super PointF, Unit> function1 = this.pointListener;
        if (function1 == null) {
            return;
        }
        // Making the summary clickable means it takes touches itself, so it needs its own listener
        // for those taps to report a point.
        binding.summaryText.setClickable(true);
        binding.summaryText.setOnTouchListener(new MarkdownTouchListener(function1));
        binding.getRoot().setClickable(true);
        binding.getRoot().setOnTouchListener(new MarkdownTouchListener(function1));
    }

    public final void bindError(MarkdownErrorBinding binding, Markdown.Page page) {
        // The host leads the message and is bolded below; a URL without a host gives an empty
        // string, which yields an empty span.
        String host = Uri.parse(page.getChapter().getUrl()).getHost();
        if (host == null) {
            host = "";
        }
        binding.setPaint(this.paint);
        binding.setPage(page);

        TextView textView = binding.codeText;
        TranscodeException error = page.getError();
        // The code text is empty when the page carries no error.
        textView.setText(error == null ? "" : Integer.valueOf(error.getCode()).toString());

        TranscodeException error2 = page.getError();
        Integer code = error2 == null ? null : Integer.valueOf(error2.getCode());

        SpannableStringBuilder spannableStringBuilder;
        // A 401 code offers the auth action, and a 403 code sends the error message to
        // textCallback. Any other code, or no error at all, offers a refresh. Each branch formats
        // its own string resource with the host as the first argument.
        if (code != null && code.intValue() == 401) {
            binding.retryButton.setText(2131820595);
            binding.retryButton.setOnClickListener(view -> {
                MarkdownAdapter.onAuthClick(MarkdownAdapter.this, view);
            });
            String string = binding.getRoot().getContext().getString(2131820682, host, host);
            spannableStringBuilder = new SpannableStringBuilder(string);

        } else if (code != null && code.intValue() == 403) {
            binding.retryButton.setText(2131820596);
            binding.retryButton.setOnClickListener(view2 -> {
                MarkdownAdapter.onErrorClick(MarkdownAdapter.this, page, view2);
            });
            // The book name argument is null when no book is bound.
            String string2 = binding.getRoot().getContext().getString(2131820683, host, host, this.book == null ? null : book.getName());
            spannableStringBuilder = new SpannableStringBuilder(string2);

        } else {
            binding.retryButton.setText(2131821045);
            binding.retryButton.setOnClickListener(view3 -> {
                MarkdownAdapter.onRetryClick(MarkdownAdapter.this, view3);
            });
            String string3 = binding.getRoot().getContext().getString(2131820681, host, page.getError() == null ? null : page.getError().getMessage());
            spannableStringBuilder = new SpannableStringBuilder(string3);
        }

        // Bolds the first host.length() characters, which covers the host only if each message
        // string starts with it. An empty host gives a zero-length span.
        BoldSpan boldSpan = new BoldSpan();
        // For a host of 11 characters, the span covers offsets 0 through 10 of the built message.
        int length = host.length();
        spannableStringBuilder.setSpan(boldSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.errorMessageText.setText(spannableStringBuilder);

        // Change source is offered for every error code, unlike the retry button, whose action
        // depends on the code.
        binding.changeSourceButton.setOnClickListener(view4 -> {
            MarkdownAdapter.onChangeSourceClick(MarkdownAdapter.this, view4);
        });
        Function1<? super PointF, Unit> function1 = this.pointListener;
        if (function1 == null) {
            return;
        }
        binding.getRoot().setClickable(true);
        binding.getRoot().setOnTouchListener(new MarkdownTouchListener(function1));
    }

    /**
     * The background view is explicitly hidden in the else branch because recycled views keep the
     * visibility from their last bind.
     */
    public final void bindItem(MarkdownItemBinding binding, Markdown.Page page) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(page, "page");
        if (this.paint.isBackgroundFollowing() && this.paint.isFlip() && this.paint.getTheme().getMipmap() != null) {
            View view = binding.backgroundView;
            Intrinsics.checkNotNullExpressionValue(view, "binding.backgroundView");
            view.setVisibility(View.VISIBLE);
            ImageView imageView = binding.backgroundView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.backgroundView");
            CoverImageAdapter.loadImage(imageView, this.paint.getTheme().getMipmap());
        } else {
            View view2 = binding.backgroundView;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.backgroundView");
            view2.setVisibility(View.GONE);
        }
        binding.markdownView.setPaint(this.paint);
        binding.markdownView.setPage(page);
        binding.markdownView.setOnClickListener(this.pointListener);
        Function4<? super Integer, ? super String, ? super kotlin.ranges.IntRange, ? super Markdown.Page, Unit> function4 = this.actionCallback;
        // With a null action callback the setter is skipped, so the view keeps whatever callback
        // it already had.
        if (function4 == null) {
            return;
        }
        binding.markdownView.setActionCallback(function4);
    }

    /**
     * Binds the same paint, page, tap listener and action callback as bindItem, without the
     * background image.
     */
    public final void bindVerticalItem(MarkdownVerticalItemBinding binding, Markdown.Page page) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(page, "page");
        binding.markdownView.setPaint(this.paint);
        binding.markdownView.setPage(page);
        binding.markdownView.setOnClickListener(this.pointListener);
        Function4<? super Integer, ? super String, ? super kotlin.ranges.IntRange, ? super Markdown.Page, Unit> function4 = this.actionCallback;
        if (function4 == null) {
            return;
        }
        binding.markdownView.setActionCallback(function4);
    }


    /**
     * Reports where a tap ended as a PointF built from the event's raw coordinates.
     */
    public static final class MarkdownTouchListener implements View.OnTouchListener {
        public final Function1<PointF, Unit> callback;


        public MarkdownTouchListener(Function1<? super PointF, Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callback = (Function1<PointF, Unit>) callback;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_UP counts, so a tap reports once, when the finger lifts.
            if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (view != null) {
                    view.performClick();
                }
                // getRawX and getRawY are screen coordinates rather than view-relative ones, so
                // points from different layouts share one frame.
                this.callback.invoke(new PointF(motionEvent.getRawX(), motionEvent.getRawY()));
            }
            // Returning false leaves the event unconsumed, so the view still runs its own touch
            // handling.
            return false;
        }
    }


    /**
     * Empty holder; the marker constructor only delegates to the no-argument one.
     */
    public static final class CompanionHolder {
        public CompanionHolder() {
        }

        public CompanionHolder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
