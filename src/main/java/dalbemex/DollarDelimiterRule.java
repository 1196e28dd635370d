/*
 * Pairs runs of dollar signs in inline text and records each matched math span as a StyleSet. Its
 * methods give '$' as the character on both sides, match runs by length, and decide opening and
 * closing from the caller's canOpen and canClose flags alone.
 */
package dalbemex;

import h7.f;

import app.markdown.StyleSet;

import p6.v0_2;

/** Delimiter rule for math enclosed in one or two dollar signs. */
public class DollarDelimiterRule implements l7.a_2 {
    // Only runs of the same length, one or two dollar signs, pair up.
    @Override
    public int e(l7.b_2 cell, l7.b_2 cell2) {
        // Lengths 1 and 1 give 1, lengths 2 and 2 give 2, and lengths 1 and 2 give 0.
        if (cell.length() == 1 && cell2.length() == 1) return 1;
        else if (cell.length() == 2 && cell2.length() == 2) return 2;
        else return 0;
    }

    @Override
    public void h(f opener, f closer, int length) {
        // The last StyleSet argument is true only when the matched length is 1.
        opener.m(
            new StyleSet(opener.l(length), x7.a_2.I, closer.g(length), length == 1),
            closer
        );
    }

    @Override
    public char d() {
        // d and i both return '$', so the opening and closing characters are the same.
        return '$';
    }

    @Override
    public char i() {
        return '$';
    }

    @Override
    public boolean g() {
        // Always answers false.
        return false;
    }

    @Override
    public v0_2 c(j7.a_2 spanBuilder, l7.b_2 delimiter) {
        // Always returns null.
        return null;
    }

    @Override
    public int f() {
        // Always returns 1.
        return 1;
    }

    @Override
    public boolean a(String startText, String endText, boolean canOpen, boolean canClose, boolean beforeIsPunctuation, boolean afterIsPunctuation, boolean beforeIsWhitespace, boolean afterIsWhitespace) {
        // Only canOpen decides; the punctuation and whitespace flags are ignored, and b below uses
        // canClose the same way.
        return canOpen;
    }

    @Override
    public boolean b(String startText, String endText, boolean canOpen, boolean canClose, boolean beforeIsPunctuation, boolean afterIsPunctuation, boolean beforeIsWhitespace, boolean afterIsWhitespace) {
        return canClose;
    }

}
