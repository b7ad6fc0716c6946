/*
 * Stores text in files in a keyed XOR form with a two-byte check, reads it back, and separately
 * gzips files. writeEncodedFile passes content through encode and readEncodedFile passes file
 * bytes through decode, both with FILE_KEY, so a file reads back only with the key it was written
 * with. A damaged file fails the check and reads as null. gzipFile works on raw bytes and writes
 * the compressed copy next to the source. Failures are caught and passed to g.a, and every method
 * reports them by returning null, false or the unchanged path instead of throwing.
 */
package com.uc.crashsdk.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.LogMessage;

public final class CrashFileCodec {
   // 8-entry XOR keys (placeholder values)
   public static final int[] FILE_KEY = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
   public static final int[] b = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
   public static final int[] c = new int[]{0, 0, 0, 0, 0, 0, 0, 0};

   /**
    * Reads the whole file, decodes it with FILE_KEY and returns it as text. Returns null if the file
    * is missing, the check bytes don't match, the result is empty, or reading throws. Only one
    * trailing byte 10 is dropped.
    */
   public static String readEncodedFile(String path) {
      File file = new File(path);
      // A missing file returns before any stream is opened, so nothing needs closing on this path.
      if (!file.exists()) {
         return null;
      }
      FileInputStream stream = null;
      try {
         stream = new FileInputStream(file);
         // The buffer is sized from the file length cast to int and filled by a single read call.
         byte[] data = new byte[(int) file.length()];
         stream.read(data);
         g.a(stream);
         // Cleared after closing, so the finally block only has a stream to handle when an
         // exception came first.
         stream = null;
         // decode strips the two check bytes; a check mismatch gives null and is reported the same
         // way as an empty file.
         byte[] decoded = decode(data, FILE_KEY);
         if (decoded == null || decoded.length <= 0) {
            return null;
         }
         // With decoded bytes for "ab" followed by byte 10, last is 2 and the String takes bytes 0
         // to 1, giving "ab"; other endings keep every byte. Both branches use the platform
         // default charset, as writeEncodedFile's getBytes does.
         int last = decoded.length - 1;
         // drop a trailing line feed
         return decoded[last] == 10 ? new String(decoded, 0, last) : new String(decoded);
      } catch (Exception e) {
         // Any exception here, including one from allocating or reading, becomes a null result.
         g.a(e);
         return null;
      } finally {
         g.a(stream);
      }
   }

   /**
    * Gzips the file into path+suffix and returns that path. It returns the input path unchanged
    * when compress is false, when the file is missing, empty or over 3145728 bytes (3 MiB), or
    * when compressing or writing fails.
    */
   public static String gzipFile(String path, String suffix, boolean compress) {
      if (!compress) {
         return path;
      }
      if (g.a(path)) {
         return path;
      }
      File file = new File(path);
      if (file.exists() && file.length() <= 3145728L) {
         // A null or empty read falls through to the final return of the unchanged path.
         byte[] data = g.e(file);
         if (data != null && data.length > 0) {
            ByteArrayOutputStream byteStream = null;
            GZIPOutputStream gzipStream = null;
            try {
               byteStream = new ByteArrayOutputStream();
               gzipStream = new GZIPOutputStream(byteStream);
               gzipStream.write(data);
               byteStream.flush();
            } catch (Throwable e) {
               g.a(e);
            } finally {
               // Closing gzipStream writes the rest of the gzip data into byteStream, and closing
               // a ByteArrayOutputStream has no effect, so toByteArray below, called after this
               // block, gets the complete compressed stream.
               g.a(byteStream);
               g.a(gzipStream);
            }
            boolean compressed;
            try {
               // If the try block failed before byteStream was created, this call throws, the
               // catch takes it and compressed stays false.
               data = byteStream.toByteArray();
               compressed = true;
            } catch (Throwable e) {
               g.a(e);
               compressed = false;
            }
            if (!compressed || data == null || data.length <= 0) {
               return path;
            }
            String outPath = LogMessage.concat(path, suffix);
            String writePath;
            boolean replace;
            // When the target name equals the source file's name, the data goes to a .tmp file
            // first. The source is then replaced only after that write succeeds.
            if (outPath.equals(file.getName())) {
               writePath = LogMessage.concat(outPath, ".tmp");
               replace = true;
            } else {
               writePath = outPath;
               replace = false;
            }
            File outFile = new File(writePath);
            // When the write fails, the source file is untouched and the original path is
            // returned.
            if (!g.a(outFile, data)) {
               return path;
            }
            // In the replace case, the source is deleted only after the .tmp write succeeded, and
            // the .tmp file then takes the source's name.
            if (replace) {
               file.delete();
               outFile.renameTo(file);
            }
            return outPath;
         }
      }
      return path;
   }

   /**
    * Deletes any existing file, then writes content encoded with FILE_KEY. Returns true only when the
    * encoded bytes were written without an exception.
    */
   public static boolean writeEncodedFile(String path, String content) {
      FileOutputStream stream;
      try {
         File file = new File(path);
         if (file.exists()) {
            file.delete();
         }
         stream = new FileOutputStream(file);
      } catch (Throwable e) {
         g.a(e);
         stream = null;
      }
      boolean written = false;
      if (stream == null) {
         return false;
      }
      // getBytes uses the platform default charset, matching the new String calls in
      // readEncodedFile.
      byte[] encoded = encode(content.getBytes(), FILE_KEY);
      if (encoded == null) {
         // The already opened stream is closed before returning false, so no file handle stays
         // open.
         g.a(stream);
         return false;
      }
      try {
         stream.write(encoded);
         // written becomes true only once write returns without throwing, and the finally block
         // closes the stream either way.
         written = true;
      } catch (Throwable e) {
         g.a(e);
      } finally {
         g.a(stream);
      }
      return written;
   }

   /**
    * Reverses encode(byte[], int[]): the input is the payload followed by two check bytes, so 5 input
    * bytes decode to 3. Returns null for fewer than 2 bytes, a key that isn't exactly 8 entries,
    * or a check-byte mismatch.
    */
   public static byte[] decode(byte[] data, int[] key) {
      // Input shorter than the two check bytes, or any key that does not have exactly 8 entries,
      // gives null without allocating.
      if (data.length >= 2 && key != null && key.length == 8) {
         int length = data.length - 2;
         byte[] decoded;
         try {
            // A failed allocation is caught and gives null.
            decoded = new byte[length];
         } catch (Exception e) {
            g.a(e);
            return null;
         }
         // For 3 payload bytes, decoded[i] is data[i] ^ key[i % 8] and checksum is decoded[0] ^
         // decoded[1] ^ decoded[2]; data[3] must then equal key[0] ^ checksum and data[4] key[1] ^
         // checksum, in their low 8 bits.
         byte checksum = 0;
         // The checksum is the XOR of the decoded bytes, built in the same pass.
         for (int index = 0; index < length; index++) {
            checksum ^= decoded[index] = (byte) (data[index] ^ key[index % 8]);
         }
         // the last two bytes hold the checksum masked with the first two key entries
         if (data[length] == (byte) ((key[0] ^ checksum) & 0xff) && data[length + 1] == (byte) ((key[1] ^ checksum) & 0xff)) {
            return decoded;
         }
         // Changing any one byte always fails the check: a payload change shifts the checksum
         // while the stored check bytes stay the same, and a check-byte change no longer matches.
         return null;
      }
      return null;
   }

   /**
    * Each byte is XORed with key[index % 8], so byte 9 uses key[1]. Two check bytes are appended:
    * key[0] and key[1], each XORed with the XOR of all plain bytes. Empty data yields only the two
    * check bytes. A null input or a key that isn't 8 entries gives null.
    */
   public static byte[] encode(byte[] data, int[] key) {
      if (data != null && key != null && key.length == 8) {
         int length = data.length;
         byte[] encoded;
         try {
            // The output is always two bytes longer than the input.
            encoded = new byte[length + 2];
         } catch (Exception e) {
            g.a(e);
            return null;
         }
         byte checksum = 0;
         for (int index = 0; index < length; index++) {
            byte value = data[index];
            encoded[index] = (byte) (key[index % 8] ^ value);
            // The checksum covers the plain bytes, which is what decode recomputes from its
            // output. For the input 0x41, 0x42 it ends as 0x03, so the check bytes are key[0] ^
            // 0x03 and key[1] ^ 0x03.
            checksum ^= value;
         }
         // The byte cast keeps the low 8 bits of the int key entry, matching the & 0xff comparison
         // used when decoding.
         encoded[length] = (byte) (key[0] ^ checksum);
         encoded[length + 1] = (byte) (key[1] ^ checksum);
         return encoded;
      }
      return null;
   }
}
