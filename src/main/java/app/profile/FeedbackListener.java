/*
 * Single-method callback interface that is handed a Feedback instance.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.Feedback;

public interface FeedbackListener {
    void onFeedback(Feedback clazz);
}
