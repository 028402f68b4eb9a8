/*
 * Signature whose updateDigest adds no bytes, so it never changes a digest; the shared EMPTY
 * instance means no new copies have to be created.
 */
package app.cache.key;

import cache.Signature;

import java.security.MessageDigest;

public final class EmptySignature implements Signature {
   public static final EmptySignature EMPTY = new EmptySignature();

   @Override
   public final String toString() {
      return "EmptySignature";
   }

   @Override
   public final void updateDigest(MessageDigest digest) {
   }
}
