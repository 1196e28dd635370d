/*
 * Shared initializer handed to LazyKt.lazy in MessageActivity. It creates a month/day
 * SimpleDateFormat with a Chinese locale, used for message row dates.
 */
package cn.valtatra.reader.view.profile;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageDateFormatFactory extends Lambda implements Function0 {
    public static final MessageDateFormatFactory INSTANCE = new MessageDateFormatFactory();

    @Override
    public final SimpleDateFormat invoke() {
        return new SimpleDateFormat("MM/dd", Locale.CHINESE);
    }

    public MessageDateFormatFactory() {
        super(0);
    }
}
