/*
 * Compresses and decompresses byte arrays in memory with the GZIP format. Both methods catch any
 * exception, print it and return null, so callers must check for null rather than catch.
 */
package cn.dradaria.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static byte[] compress(byte[] data) {
        byte[] compressRes = null;

        try {
            ByteArrayOutputStream compressOutStream = new ByteArrayOutputStream();
            GZIPOutputStream zipStream = new GZIPOutputStream(compressOutStream);
            // A null input throws here and ends up as a null result.
            zipStream.write(data);
            // finish writes the GZIP trailer. The array is taken only after close, so the whole
            // stream is captured.
            zipStream.finish();

            zipStream.close();
            compressRes = compressOutStream.toByteArray();
            compressOutStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return compressRes;
    }

    public static byte[] decompress(byte[] data) {
        byte[] decompressRes = null;

        try {
            ByteArrayInputStream decompressInStream = new ByteArrayInputStream(data);
            GZIPInputStream zipStream = new GZIPInputStream(decompressInStream);

            // Reads in 1 KB chunks until read returns -1. Input that is not valid GZIP makes the
            // constructor or read throw, which gives null.
            byte[] buf = new byte[1024];
            int num = -1;
            ByteArrayOutputStream decompressOutStream = new ByteArrayOutputStream();

            while ((num = zipStream.read(buf, 0, buf.length)) != -1) {
                decompressOutStream.write(buf, 0, num);
            }

            decompressRes = decompressOutStream.toByteArray();
            decompressOutStream.flush();
            decompressOutStream.close();

            zipStream.close();
            decompressInStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decompressRes;
    }

}
