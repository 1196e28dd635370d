/*
 * Function reference that forwards a BookInfo clicked in the search result adapter to the
 * receiving fragment's onBookClicked. invoke casts its single argument to BookInfo and returns
 * Unit.
 */
package cn.valtatra.reader.ui.book;

import cn.valtatra.reader.entity.bean.BookInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class BookClickHandler extends FunctionReference implements Function1 {
    public final void clickBook(BookInfo book) {
        // A null book fails here with an exception before it reaches the fragment.
        Intrinsics.checkNotNullParameter(book, "p1");
        ((BookBindingFragment) this.receiver).onBookClicked(book);
    }

    @Override
    public Object invoke(Object o1) {
        clickBook((BookInfo) o1);
        return Unit.INSTANCE;
    }

    public BookClickHandler(BookBindingFragment bookBindingFragment) {
        super(1, bookBindingFragment, BookBindingFragment.class, "onBookClicked", "onBookClicked(Lcn/valtatra/reader/entity/bean/BookInfo;)V", 0);
    }
}
