/*
 * Single-method callback that is handed an ImagePreview through onPreview.
 */
package app.ui.navigation;

import cn.valtatra.reader.ui.book.dialog.ImagePreview;

public interface ImagePreviewListener {
    void onPreview(ImagePreview imagePreviewVar);
}
