/*
 * MyBookReviewHiltFragment casts its generated component to this type to pass itself in.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.MyBookReview;

public interface MyBookReviewCallback {
    void onMyBookReview(MyBookReview inject);
}
