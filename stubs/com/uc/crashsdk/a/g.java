/*
 * Stand-in for the crash SDK's file helpers (the SDK is not served), written from the calls of
 * com.uc.crashsdk.a.CrashFileCodec.
 */
package com.uc.crashsdk.a;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public final class g {
   private g() {
   }

   /** Closes quietly; null is allowed. */
   public static void a(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Throwable e) {
            a(e);
         }
      }
   }

   /** Logs a caught exception. */
   public static void a(Throwable e) {
      Log.w("crashsdk", e);
   }

   /** True for a null or empty path. */
   public static boolean a(String path) {
      return path == null || path.isEmpty();
   }

   /** The whole file, or null when it can't be read. */
   public static byte[] e(File file) {
      try {
         return Files.readAllBytes(file.toPath());
      } catch (Throwable e) {
         a(e);
         return null;
      }
   }

   /** Writes the bytes to the file; true when they were written. */
   public static boolean a(File file, byte[] data) {
      FileOutputStream stream = null;
      try {
         stream = new FileOutputStream(file);
         stream.write(data);
         return true;
      } catch (Throwable e) {
         a(e);
         return false;
      } finally {
         a(stream);
      }
   }
}
