/*
 * Supplies the lazily created date formatter for CloudActivity: a SimpleDateFormat with four-digit
 * year, two-digit month and two-digit day separated by " / ", using the Chinese locale.
 */
package cn.valtatra.reader.ui.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatFactory extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
	public static final DateFormatFactory INSTANCE;

	/**
	 * Each call returns a new formatter. The Lazy in CloudActivity calls it once per activity.
	 */
	public final SimpleDateFormat invoke() {
		return new SimpleDateFormat("yyyy / MM / dd", Locale.CHINESE);
	}

	public DateFormatFactory() {
		super(0);
	}

	static {
		INSTANCE = new DateFormatFactory();
	}
}
