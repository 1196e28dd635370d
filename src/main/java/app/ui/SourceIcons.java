/*
 * Holds drawable ids for book sources and levels. getSourceIcon maps a source URL to an icon by
 * keyword, levelIcons is a ten-entry array read by index, and coverIcons is a list of cover
 * drawables. Both collections are built once in the static initializer and shared through public
 * static fields.
 */
package app.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SourceIcons {
    /**
     * Valid indexes run from 0 to 9; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] levelIcons;
    /**
     * A list of 38 drawable ids built by listOf in the static initializer.
     */
    public static final List<Integer> coverIcons;

    // Picks the icon of a book source by a keyword found in its URL; the first match wins.
    public static final int getSourceIcon(String url) {
        // Each test is a case-sensitive substring match anywhere in the URL, host and path alike,
        // so order decides overlaps. A keyword that contains a shorter one must be tested before
        // it. A short keyword near the end matches any URL that earlier, longer keywords did not
        // claim. A URL with no keyword gets the final fallback id.
        return StringsKt.contains(url, "qidian", false) ? 2131165650
                : StringsKt.contains(url, "zongheng", false) ? 2131165667
                : StringsKt.contains(url, "jjwxc", false) ? 2131165642
                : StringsKt.contains(url, "motie", false) ? 2131165649
                : StringsKt.contains(url, "hbook", false) ? 2131165628
                : StringsKt.contains(url, "faloo", false) ? 2131165634
                : StringsKt.contains(url, "douban", false) ? 2131165631
                : StringsKt.contains(url, "ebtang", false) ? 2131165633
                : StringsKt.contains(url, "linovelib", false) ? 2131165648
                : StringsKt.contains(url, "linovel", false) ? 2131165647
                : StringsKt.contains(url, "hongxiu", false) ? 2131165639
                : StringsKt.contains(url, "hanwujinian", false) ? 2131165637
                : StringsKt.contains(url, "gongzicp", false) ? 2131165636
                : StringsKt.contains(url, "17k", false) ? 2131165625
                : StringsKt.contains(url, "sfacg", false) ? 2131165653
                : StringsKt.contains(url, "doufu", false) ? 2131165632
                : StringsKt.contains(url, "heiyan", false) ? 2131165638
                : StringsKt.contains(url, "8kana", false) ? 2131165626
                : StringsKt.contains(url, "tiexue", false) ? 2131165658
                : StringsKt.contains(url, "jingyu", false) ? 2131165641
                : StringsKt.contains(url, "kujiang", false) ? 2131165645
                : StringsKt.contains(url, "shuqi", false) ? 2131165655
                : StringsKt.contains(url, "shushan", false) ? 2131165656
                : StringsKt.contains(url, "tadu", false) ? 2131165657
                : StringsKt.contains(url, "youdubook", false) ? 2131165664
                : StringsKt.contains(url, "163", false) ? 2131165624
                : StringsKt.contains(url, "xrzww", false) ? 2131165662
                : StringsKt.contains(url, "baidu", false) ? 2131165627
                : StringsKt.contains(url, "xiang5", false) ? 2131165661
                : StringsKt.contains(url, "dejian", false) ? 2131165640
                : StringsKt.contains(url, "kakuyomu", false) ? 2131165644
                : StringsKt.contains(url, "wenku8", false) ? 2131165659
                : StringsKt.contains(url, "shubl", false) ? 2131165654
                : StringsKt.contains(url, "weread", false) ? 2131165660
                : StringsKt.contains(url, "yousuu", false) ? 2131165665
                : StringsKt.contains(url, "ruochu", false) ? 2131165652
                : StringsKt.contains(url, "zhangyue", false) ? 2131165666
                : StringsKt.contains(url, "lc", false) ? 2131165646
                : StringsKt.contains(url, "qq", false) ? 2131165651
                : StringsKt.contains(url, "fanqienovel", false) ? 2131165635
                : StringsKt.contains(url, "yizhiqc", false) ? 2131165663
                : StringsKt.contains(url, "jyacg", false) ? 2131165643
                : StringsKt.contains(url, "ciyuanji", false) ? 2131165629 : 2131165630;
    }

    /**
     * Returns the shared array itself, so writing through it changes levelIcons for every caller.
     */
    public static final Integer[] getLevelIcons() {
        return levelIcons;
    }

    static {
        Integer[] numArr = new Integer[10];
        // Indexes 0 and 1 share one id and so show the same icon. Indexes 2 to 9 each have their
        // own.
        numArr[1] = (numArr[0] = 2131165697);
        numArr[2] = 2131165698;
        numArr[3] = 2131165699;
        numArr[4] = 2131165700;
        numArr[5] = 2131165701;
        numArr[6] = 2131165702;
        numArr[7] = 2131165703;
        numArr[8] = 2131165704;
        numArr[9] = 2131165705;
        levelIcons = numArr;
        coverIcons = CollectionsKt.listOf(2131165440, 2131165443, 2131165446, 2131165449, 2131165452, 2131165455, 2131165458,
                2131165461, 2131165464, 2131165467, 2131165470, 2131165473, 2131165476, 2131165479, 2131165482,
                2131165485, 2131165488, 2131165491, 2131165494, 2131165497, 2131165500, 2131165503, 2131165506,
                2131165509, 2131165512, 2131165515, 2131165518, 2131165521, 2131165524, 2131165527, 2131165530,
                2131165533, 2131165536, 2131165539, 2131165542, 2131165545, 2131165548, 2131165549);
    }
}
