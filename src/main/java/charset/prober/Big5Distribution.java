/*
 * Turns a double-byte sequence into a row-major order, 188 slots per row, that the base prober
 * looks up.
 */
package charset.prober;

public class Big5Distribution extends CharsetProber {
  @Override
  public int getOrder(byte[] line, int offset) {
    int firstByte = line[offset] & 255;
    int row;

    if (firstByte >= 129 && firstByte <= 159) {
      row = firstByte - 129;
    }
    else {
      if (firstByte < 224 || firstByte > 239) {
        return -1;
      }
      // Lead byte 224 continues at row 31.
      row = firstByte - 224 + 31;
    }

    int lastByte = line[offset + 1] & 255;
    int order = 188 * row + (lastByte - 64);
    return lastByte >= 128 ? order - 1 : order;
  }
}
