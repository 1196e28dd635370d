/*
 * A node holding three FontStyle slots and an index, whose own span runs from the start of the
 * first slot to the end of the third. getSlots returns the slots in order, and only the second
 * slot can be replaced through the interface.
 */
package app.misc;

import ast.BaseRepository;
import ast.DelimitedText;

import sequence.FontStyle;

public class SlotHolder extends BaseRepository implements DelimitedText {
    /**
     * Every slot starts as EMPTY, which is all the no-argument constructor leaves in place, along
     * with an index of 0.
     */
    public FontStyle first = FontStyle.EMPTY;
    public FontStyle second = FontStyle.EMPTY;
    public FontStyle third = FontStyle.EMPTY;
    public int index = 0;

    public SlotHolder() {
    }

    @Override
    public void setSecond(FontStyle styles) {
        this.second = styles;
    }

    public SlotHolder(int index, FontStyle first, FontStyle styles, FontStyle styles2) {
        // the node spans from the start of the first slot to the end of the third
        super(first.baseSubSequence(first.getStartOffset(), styles2.getEndOffset()));
        FontStyle empty = FontStyle.EMPTY;
        this.first = empty;
        this.second = empty;
        this.third = empty;
        this.index = 0;
        // The later assignments overwrite the EMPTY defaults just set, so the arguments given are
        // what the node keeps.
        this.index = index;
        this.first = first;
        this.second = styles;
        this.third = styles2;
    }

    @Override
    public FontStyle[] getSlots() {
        // A new array is built on each call, so writing into it does not change the fields.
        return new FontStyle[]{this.first, this.second, this.third};
    }

    public int getIndex() {
        return this.index;
    }
}
