/*
 * Two-argument function that treats two cloud books as the same item when their getId values
 * compare equal with ==. CloudActivity passes it to its BaseListAdapter as a comparator.
 */
package cn.valtatra.reader.ui.profile;

import cn.valtatra.reader.model.CloudBook;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BookIdComparerA extends Lambda<Boolean> implements Function2<CloudBook, CloudBook, Boolean> {
	public static final BookIdComparerA INSTANCE;

	public final Boolean invoke(CloudBook o, CloudBook n) {
		return o.getId() == n.getId();
	}

	public BookIdComparerA() {
		super(2);
	}

	static {
		INSTANCE = new BookIdComparerA();
	}
}
