/*
 * Turns an inline link node into a span whose full range and text opening marker start one
 * character before the node's own characters; all other pieces are copied unchanged.
 */
package app.render;

import markdown.InlineLink;
import markdown.InlineLinkBase;

import sequence.TextSequence;

public class DelimitedSpan extends InlineLinkBase {
      public DelimitedSpan(InlineLink delimitedNode) {
        // Start offset minus one assumes that a character precedes the node in its base sequence.
        super(delimitedNode.getChars().baseSubSequence(delimitedNode.getChars().getStartOffset() - 1,delimitedNode.getChars().getEndOffset()),
                delimitedNode.getChars().baseSubSequence(delimitedNode.getChars().getStartOffset() - 1,delimitedNode.getTextOpeningMarker().getEndOffset()),
                delimitedNode.getText(),
                delimitedNode.getTextClosingMarker(),
                delimitedNode.getLinkOpeningMarker(),
                delimitedNode.getUrl(),
                delimitedNode.getTitleOpeningMarker(),
                delimitedNode.getTitle(),
                delimitedNode.getTitleClosingMarker(),
                delimitedNode.getLinkClosingMarker()
        );
      }

    // Splits the text into its first character, the trimmed middle and its last character.
    @Override
    public void setTextChars(TextSequence characters) {
        // Needs at least two characters: "[a]" gives the markers "[" and "]" and the text "a",
        // while "ab" leaves the text empty.
        int length = characters.length();
        textOpeningMarker = characters.subSequence(0, 1);
        text = characters.subSequence(1, length - 1).trim();
        textClosingMarker = characters.subSequence(length - 1, length);
    }
}
