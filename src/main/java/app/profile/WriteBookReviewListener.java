/*
 * Callback taking a WriteBookReview; InjectedWriteBookReviewFragment calls it on its component.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.WriteBookReview;

public interface WriteBookReviewListener {
    void onWriteBookReview(WriteBookReview clazz);
}
