package charset.prober;

public class GB2312Distribution extends CharsetProber {

  @Override
  public int getOrder(byte[] line, int offset) {
    // Orders run 94 per lead row from 0xA1; 0xB0 0xA1 gives 94 * 15 + 0 = 1410. A trail byte below
    // 0xA1 gives -1, which is ignored.
    int firstByte = line[offset] & 255;
    if (firstByte >= 0xa1 && (line[offset + 1] & 255) >= 0xa1) {
      return 94 * (firstByte - 161) + (line[offset + 1] & 255) - 161;
    }
    else {
      return -1;
    }
  }
}
