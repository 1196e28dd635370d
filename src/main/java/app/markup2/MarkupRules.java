/*
 * Inline delimiter rules that treat '@' as both opener and closer. The content between a matched
 * pair becomes a TextStyles node with FontStyle.NONE.
 */
package app.markup2;

import coredelimiter.DelimiterSpan;

import app.markdown2.TextStyles;

import delimiter.CellRules;
import delimiter.DelimiterToken;

import ast.MarkupNode;

import inline.InlineContext;

import sequence.FontStyle;

public class MarkupRules implements CellRules {
    @Override
    public char openingChar() {
        return '@';
    }

    @Override
    public char closingChar() {
        return '@';
    }

    @Override
    public int delimiterUse(DelimiterToken cellToken, DelimiterToken delimiter) {
        // One '@' is consumed per match whenever both runs have at least one. Run lengths 3 and 2
        // still give 1, and a zero-length run gives 0.
        return cellToken.length() >= 1 && delimiter.length() >= 1 ? 1 : 0;
    }

    @Override
    public void process(DelimiterSpan cellNode, DelimiterSpan delimiterRun, int minLength) {
        // Moves the nodes between the opener and the closer into a new TextStyles node. That node
        // is built from the last minLength opener chars and the first minLength closer chars.
        cellNode.moveNodesBetweenTo(new TextStyles(cellNode.tailChars(minLength), FontStyle.NONE, delimiterRun.leadChars(minLength)), delimiterRun);
    }

    @Override
    public boolean canOpen(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean spaceIsBefore, boolean spaceIsAfter, boolean punctBefore, boolean punctAfter) {
        return leftFlanking;
    }

    @Override
    public boolean canClose(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean spaceIsBefore, boolean spaceIsAfter, boolean punctBefore, boolean punctAfter) {
        return rightFlanking;
    }

    @Override
    public MarkupNode unmatchedNode(InlineContext inlineParserContext, DelimiterToken combinedDelimiter) {
        return null;
    }

    @Override
    public boolean skipsUnmatched() {
        return false;
    }

    @Override
    public int minLength() {
        return 1;
    }
}
