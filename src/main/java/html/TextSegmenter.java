/*
 * Builds an inline link node from a parsed link source and widens its span one character to the
 * left so a leading marker is included. When text characters are set, it reassigns the text and
 * marker slices.
 */
package html;

import link.InlineLinkBase;
import link.LinkSource;

import org.jetbrains.annotations.NotNull;

import text.FontStyle;

/**
 * Link-based node whose text is wrapped in single-character markers.
 */
public class TextSegmenter extends InlineLinkBase {

    public TextSegmenter(LinkSource segmenter) {
        // Both the whole-node span and the opening-marker span start at the source's start offset
        // minus one, so the character just before the source is taken as part of both.
        super(segmenter.getChars().baseSubSequence(segmenter.getChars().getStartOffset() - 1, segmenter.getChars().getEndOffset()),
                segmenter.getChars().baseSubSequence(segmenter.getChars().getStartOffset() - 1, segmenter.getTextOpeningMarker().getEndOffset()),
                segmenter.getText(),
                segmenter.getTextClosingMarker(),
                segmenter.getLinkOpeningMarker(),
                segmenter.getUrl(),
                segmenter.getTitleOpeningMarker(),
                segmenter.getTitle(),
                segmenter.getTitleClosingMarker(),
                segmenter.getLinkClosingMarker());
    }

    // First and last character are the markers, the trimmed rest is the text
    @Override
    public void setTextChars(@NotNull FontStyle fontStyle) {
        // For "[ ab ]" of length 6, the opening marker is "[", the text " ab " is trimmed to "ab",
        // and the closing marker is "]"; the input needs at least two characters for these ranges
        // to exist.
        int textLength = fontStyle.length();
        textOpeningMarker = fontStyle.subSequence(0, 1);
        text = fontStyle.subSequence(1, textLength - 1).trim();
        textClosingMarker = fontStyle.subSequence(textLength - 1, textLength);
    }
}
