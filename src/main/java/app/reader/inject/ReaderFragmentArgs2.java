package app.reader.inject;

import app.paint.ReaderPaint;

import cn.valtatra.reader.ui.reader.ReaderFragment;

public final class ReaderFragmentArgs2 {
    public static void setFragmentViewModel(ReaderFragment instance, ReaderPaint value) {
        // Assigns the given ReaderPaint to the instance's paint field, replacing any earlier
        // value.
        instance.paint = value;
    }
}
