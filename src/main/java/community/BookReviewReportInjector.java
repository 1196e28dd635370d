/*
 * Injection entry point that BookReviewReportFragmentBase casts its Hilt component to.
 */
package community;

import cn.valtatra.reader.ui.community.BookReviewReport;

public interface BookReviewReportInjector {

    void inject(BookReviewReport fragment);
}
