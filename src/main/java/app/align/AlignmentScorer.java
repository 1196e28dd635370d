/*
 * Handles runs of '-' delimiters for an inline parser. getDelimiterUse decides how many characters
 * of an opening and a closing run pair up, and process wraps the nodes between the matched pair in
 * a new SlotHolder built from the position and from values read off both delimiters.
 */
package app.align;

import ast.Node;

import core.Delimiter;

import delimiter.DelimiterProcessor;
import delimiter.DelimiterRun;

import app.misc.SlotHolder;

import parser.InlineParser;

public class AlignmentScorer implements DelimiterProcessor
{

    @Override
    public char d()
    {
        return '-';
    }

    @Override
    public boolean g()
    {
        return false;
    }

    @Override
    public char i()
    {
        return '-';
    }

    @Override
    public Node unmatchedDelimiterNode(InlineParser i, DelimiterRun c)
    {
        return null;
    }

    @Override
    public int getDelimiterUse(DelimiterRun l, DelimiterRun r)
    {
        // Runs shorter than two never match; otherwise the shorter run sets the count. For
        // example, lengths 3 and 5 use 3, and lengths 1 and 4 use 0.
        if (l.length() < 2 || r.length() < 2) 
            return 0;
        
        return Math.min(l.length(), r.length());
    }

    @Override
    public void process(Delimiter i, Delimiter g, int pos)
    {
        SlotHolder gap = new SlotHolder(pos, i.l(pos), x7.a_2.I, g.g(pos));

        i.moveNodesBetweenDelimitersTo(gap, g);
    }

    @Override
    public int f()
    {
        return 2;
    }

    @Override
    public boolean a(String str, String token, boolean curLeftMod, boolean curRightMod, boolean isLeft, boolean isMatch, boolean prevRight, boolean prevGapFree)
    {
        // Returns the incoming curLeftMod unchanged and reads none of the other arguments.
        return curLeftMod;
    }

    @Override
    public boolean b(String str, String token, boolean curLeftMod, boolean curRightMod, boolean isLeft,  boolean isMatch, boolean prevRight, boolean prevGapFree)
    {
        return curRightMod;
    }
}
