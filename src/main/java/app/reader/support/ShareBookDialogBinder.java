/*
 * Assigns a ReaderPaint to a ShareBookDialog's paint field by direct field write.
 */
package app.reader.support;

import cn.valtatra.reader.ui.reader.dialog.ShareBookDialog;

import app.paint.ReaderPaint;

public final class ShareBookDialogBinder {
  public static void setPaint(ShareBookDialog dialog, ReaderPaint paint) {
    dialog.paint = paint;
  }
}
