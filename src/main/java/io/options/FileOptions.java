/*
 * Holds the settings for opening a DiskItem: buffer size, file, charset and delegate. open builds
 * a new item from the connection arguments plus the current values of these fields.
 */
package io.options;

import io.delegate.ItemDelegate;
import io.item.Item;
import io.item.ItemFactory;

import java.io.File;

public class FileOptions implements ItemFactory {

  public int bufferSize = 10240;
  public File file;
  public String charset = "ISO-8859-1";
  public ItemDelegate delegate;

  @Override
  public Item open(String server, String port, boolean global, String password) {
    DiskItem item = new DiskItem(server, port, global, password, bufferSize, file);
    item.setCharset(charset);
    item.setDelegate(getDelegate());
    return item;
  }

  public FileOptions() {
    // Leaves file null and the buffer at 10240; the charset stays ISO-8859-1 and the delegate
    // null.
    this(10240, null);
  }

  public FileOptions(int bufferSize, File file) {
    this.bufferSize = bufferSize;
    this.file = file;
  }

  public ItemDelegate getDelegate() {
    return delegate;
  }

  public void setFile(File e) {
    this.file = e;
  }

  public void setBufferSize(int s) {
    this.bufferSize = s;
  }
}
