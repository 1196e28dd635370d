/*
 * ContentBaseFragment casts its component to this to inject MainFragment.
 */
package app.ui2;

public interface ContentEntryPoint {
  void inject(MainFragment fragment);
}
