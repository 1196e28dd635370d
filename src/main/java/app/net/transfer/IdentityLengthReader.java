/*
 * Length strategy that wraps another strategy and turns a -1 length from it into a
 * ProtocolViolationException, returning every other length unchanged.
 */
package app.net.transfer;

import protocol.Message;
import protocol.ProtocolViolationException;

import entity.LengthStrategy;

public class IdentityLengthReader implements LengthStrategy {
   public static final IdentityLengthReader IDENTITY = new IdentityLengthReader(new LenientLengthReader(0));
   public final LengthStrategy delegate;

   public IdentityLengthReader(LengthStrategy delegate) {
      this.delegate = delegate;
   }

   @Override
   public long determineLength(Message message) throws ProtocolViolationException {
      long length = this.delegate.determineLength(message);
      // Only exactly -1 throws; for example, a delegate result of -2 or 0 is returned as is.
      if(length == -1L) {
         throw new ProtocolViolationException("Identity transfer encoding cannot be used");
      } else {
         return length;
      }
   }
}
