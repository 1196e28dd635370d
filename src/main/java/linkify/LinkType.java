package linkify;

/**
 * Each constant enables one handler in LinkFinder.Builder. All three are enabled by default.
 */
public enum LinkType {
  URL,
  EMAIL,
  WWW,
}
