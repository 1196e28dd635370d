/*
 * Function reference that forwards the adapter's suggestions click to the receiving fragment's
 * onSuggestionsClicked; it takes no arguments and returns Unit.
 */
package cn.valtatra.reader.ui.book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class SuggestionsClickHandler extends FunctionReference implements Function0 {
    /**
     * The receiver is the fragment passed to the constructor, so the cast holds for every instance
     * built here.
     */
    public final void click() {
        ((BookBindingFragment) this.receiver).onSuggestionsClicked();
    }

    @Override
    public Object invoke() {
        click();
        return Unit.INSTANCE;
    }

    public SuggestionsClickHandler(BookBindingFragment bookBindingFragment) {
        super(0, bookBindingFragment, BookBindingFragment.class, "onSuggestionsClicked", "onSuggestionsClicked()V", 0);
    }
}
