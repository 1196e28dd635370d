/*
 * Delimiter processor for inline runs opened by '{' and closed by '}'. It matches only when both
 * the opener and the closer are exactly two characters long, as in {{name}}. On a match, h()
 * builds a ColorScheme node from the opening and closing delimiter parts and hands it to
 * openingCell.m; BeanTagHandler then renders that node.
 */
package markdown2;

import app.setup.ColorScheme;

import h7.f;

import j7.a_2;

import l7.b_2;

import p6.v0_2;

public class BraceDelimiterProcessor implements l7.a_2 {
    @Override
    public char i() {
        return '{';
    }

    @Override
    public char d() {
        return '}';
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public boolean a(String text, String character, boolean canClose, boolean canOpen, boolean nextCanClose, boolean nextCanOpen, boolean prevIsWhiteSpace, boolean nextIsWhiteSpace) {
        // Closing is allowed exactly when the parser reports that the run can close, with no rule
        // of its own.
        return canClose;
    }

    @Override
    public boolean b(String text, String character, boolean canClose, boolean canOpen, boolean nextCanClose, boolean nextCanOpen, boolean prevIsWhiteSpace, boolean nextIsWhiteSpace) {
        // Opening likewise follows only the parser's canOpen flag.
        return canOpen;
    }

    @Override
    public int e(b_2 opener, b_2 closer) {
        // "{{" with "}}" uses 2 delimiters. A single brace or a run of three on either side
        // returns 0, which consumes none.
        if (opener.length() == 2 && closer.length() == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void h(f openingCell, f closingCell, int useDelims) {
        x7.a_2 opening = openingCell.l(useDelims);
        ColorScheme closing = new ColorScheme(opening, x7.a_2.I, closingCell.g(useDelims));
        openingCell.m(closing, closingCell);
    }

    @Override
    public v0_2 c(a_2 params, b_2 closer) {
        return null;
    }

    @Override
    public int f() {
        return 2;
    }
}
