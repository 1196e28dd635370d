/*
 * Renders EmojiNode through a shortcut lookup. The constructor reads the image prefix, size,
 * alignment and suffix options once, b registers a handler that sends every EmojiNode to
 * writeEmoji, and EmojiTagFactory builds an instance from the given options.
 */
package emoji;

import emojiext.EmojiNode;
import emojiext.EmojiOptions;

import f7.g;

import g7.i;
import g7.j;
import g7.k;
import g7.l;
import g7.m;
import g7.p_2;

import java.util.HashSet;
import java.util.Set;

public class EmojiTag implements j {
  public final String prefix, suffix;
  public final String height, align;

  public EmojiTag(w7.a_2 renderer) {
    prefix = renderer.a(EmojiOptions.IMAGE_PREFIX);
    height = renderer.a(EmojiOptions.IMAGE_SIZE);
    align = renderer.a(EmojiOptions.IMAGE_ALIGN);
    suffix = renderer.a(EmojiOptions.IMAGE_SUFFIX);
  }

  public static void renderEmoji(EmojiTag tag, EmojiNode emoji, k render, g ren) {
    tag.writeEmoji(emoji, render, ren);
  }

  @Override
  public Set<m<?>> b() {
    HashSet<m<?>> nodeTypes = new HashSet<>();
    // render emoji nodes through writeEmoji
    nodeTypes.add(new m<>(EmojiNode.class, new f7.c_2<EmojiNode>() {
      @Override
      public void a(EmojiNode emoji, k render, g ren) {
        renderEmoji(EmojiTag.this, emoji, render, ren);
      }
    }));
    return nodeTypes;
  }

  public final void writeEmoji(EmojiNode node, k render, g ren) {
    String emojiText = node.getText().toString();
    EmojiShortcuts.Shortcut emoji = EmojiShortcuts.find(emojiText);
    // When the text has no shortcut, the node goes to render.b between two ren.W calls, each given
    // ':'.
    if (emoji == null) { // 无相关表情
      ren.W(":");
      render.b(node);
      ren.W(":");
    } else { // 是表情
      // The src string is prefix + image + "." + suffix; prefix "e/", image "smile" and suffix
      // "png" give "e/smile.png".
      p_2 img = render.a(i.b,
          prefix + emoji.image + "." + suffix,
          null);
      ren.g("src", img.d());
      ren.g("alt", "emoji " + emoji.category + ":" + emoji.name);
      // An empty size option adds neither height nor width; a non-empty one is used for both.
      if (!height.isEmpty())
        ren.g("height", height)
          .g("width", height);
      if (!align.isEmpty())
        ren.g("align", align);
      ren.o0(img);
      ren.U("img");
    }
  }

  public static class EmojiTagFactory implements l {
    @Override
    public j d(w7.a_2 rendererOptions) {
      return new EmojiTag(rendererOptions);
    }
  }
}
