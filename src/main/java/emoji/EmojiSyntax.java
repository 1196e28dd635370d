/*
 * Turns colon-marked text into an EmojiNode: both d and i return ':', f returns 1, and e reports
 * one matched character for any opener and closer. In h, the text between literal and opener is
 * passed to s together with space, tab, CR and LF. Only a result of -1 makes the span an
 * EmojiNode; any other result goes to literal.c.
 */
package emoji;

import emojiext.EmojiNode;

import h7.f;

import p6.v0_2;

public class EmojiSyntax implements l7.a_2 {

  @Override
  public char d() {
    return ':';
  }

  @Override
  public char i() {
    return ':';
  }

  @Override
  public int f() {
    return 1;
  }

  @Override
  public boolean g() {
    return true;
  }

  @Override
  public v0_2 c(j7.a_2 inlineParser, l7.b_2 delimiterRun) {
    return null;
  }

  @Override
  public int e(l7.b_2 opener, l7.b_2 closer) {
    // get matched number of characters
    if (opener.length() >= 1) {
      closer.length();
    }
    return 1;
  }

  @Override
  public void h(f literal, f opener,
                        int matchedChars) {
    // 判断 emoji 名称中是否有空格、换行等
    if (literal.f().subSequence(literal.d(), opener.k()).s(" \t\r\n") == -1) {
      // 可以作为 emoji
      literal.m(new EmojiNode(
          literal.l(matchedChars),
          x7.a_2.I,
          opener.g(matchedChars)), opener);
    } else {
      literal.c(matchedChars, opener);
    }
  }

  @Override
  public boolean a(String delimiterChars, String textAfter,
                               boolean leftFlanking, boolean rightFlanking,
                               boolean charBefore, boolean charAfter,
                               boolean beforeIsPunctuation, boolean afterIsPunctuation) {
    // contains tests whether delimiterChars is a substring of the digit string, so "5" or "34" is
    // rejected while ":" passes.
    return leftFlanking && !"0123456789".contains(delimiterChars);
  }

  @Override
  public boolean b(String delimiterChars, String textBefore, boolean leftFlanking,
                                boolean rightFlanking, boolean charBefore, boolean charAfter,
                                boolean beforeIsPunctuation,
                                boolean afterIsPunctuation) {
    // Applies the same substring test to textBefore: "7" blocks the match, "9a" does not.
    return rightFlanking && !"0123456789".contains(textBefore);
  }
}
