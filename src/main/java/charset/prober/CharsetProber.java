/*
 * Counts two-byte characters by whether their order, looked up in charToFreqOrder, is below 512,
 * and turns that share into a confidence. Subclasses supply getOrder and handleData feeds the
 * counts. charToFreqOrder and distributionRatio must be assigned before use, because reset leaves
 * them alone.
 */
package charset.prober;

public abstract class CharsetProber {

  public boolean done;
  public int     totalCount;
  public int     freqCount;
  public float   distributionRatio;
  public int[]   charToFreqOrder;

  public CharsetProber() {
    reset();
  }

  public float getConfidence() {
    if (totalCount <= 0 || freqCount <= 4) {
      return (float) 0.01;
    }
    if (totalCount == freqCount) {
      return (float) 0.99;
    }
    // With 30 frequent out of 40 counted, r is 30 / 10 = 3, then scaled by distributionRatio and
    // capped at 0.99.
    float r = (float) (freqCount / (float) (totalCount - freqCount));
    r *= distributionRatio;
    if (r >= (float) 0.99) {
      return (float) 0.99;
    }
    return r;
  }

  public abstract int getOrder(byte[] line, int offset);

  public boolean hasEnoughData() {
    return totalCount > 1024;
  }

  public void handleData(byte[] data, int offset, int length) {
    int order;

    if (length == 2) {
      order = getOrder(data, offset);
    }
    else {
      order = -1;
    }

    if (order >= 0) {
      totalCount++;

      if (order < charToFreqOrder.length && 512 > charToFreqOrder[order]) {
        freqCount++;
      }
    }
  }

  public void reset() {
    done = false;
    totalCount = 0;
    freqCount = 0;
  }
}
