/*
 * Unchecked exception that carries a failure message and no cause.
 */
package codec.error;

public class DecodingException extends RuntimeException {

  private final static long serialVersionUID = 1L;

  public DecodingException(String failReason) {
    super(failReason);
  }
}
