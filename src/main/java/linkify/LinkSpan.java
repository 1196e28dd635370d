package linkify;

/**
 * The iterator resumes scanning at getEnd, so end marks where a link stops.
 */
public interface LinkSpan {

  /**
   * Returns the index at which this link ends.
   */
  int getEnd();

  /**
   * Returns the index at which this link begins.
   */
  int getStart();

  /**
   * Returns the type of this link.
   */
  LinkType getType();

}
