/*
 * Signature keyed by an arbitrary object. Equality and the hash code come from the wrapped object,
 * and the digest is fed the bytes of its toString in Signature.CHARSET.
 */
package app.cache.key;

import cache.Signature;

import com.google.android.gms.internal.measurement.m3_2;

import java.security.MessageDigest;

public final class ObjectKey implements Signature {
   public final Object object;

   public ObjectKey(Object object) {
      m3_2.e(object);
      this.object = object;
   }

   @Override
   public final void updateDigest(MessageDigest digest) {
      // The digest depends only on toString, so two equal objects digest alike only if they also
      // render the same string.
      byte[] bytes = object.toString().getBytes(Signature.CHARSET);
      digest.update(bytes);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = false;
      if (other instanceof ObjectKey) {
         ObjectKey key = (ObjectKey) other;
         equal = object.equals(key.object);
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return object.hashCode();
   }

   @Override
   public final String toString() {
      return "ObjectKey{object=" + object + '}';
   }
}
