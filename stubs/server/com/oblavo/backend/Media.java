// Part of the stand-in for the app's backend server (stubs/server): image, video and download bytes.
package com.oblavo.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The media this server serves for the seed's paths, and the turning of paths into absolute URLs. */
public final class Media {
    final byte[] png;
    final byte[] video;
    final byte[] apk;

    Media() {
        png = makePng();
        // The video bytes are a fixed short ASCII text and not a playable video file, so a client
        // that tries to decode them as video will fail.
        video = "stand-in video bytes".getBytes(StandardCharsets.US_ASCII);
        apk = makeApk();
    }

    /** "http://" + host + path for a server path; full URLs and null pass through unchanged. */
    public static String url(String host, String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            return pathOrUrl;
        }
        if (!pathOrUrl.startsWith("/")) {
            return pathOrUrl;
        }
        return "http://" + host + pathOrUrl;
    }

    /** A 64×64 PNG drawn with javax.imageio; a hand-encoded one if AWT cannot be used here. */
    private static byte[] makePng() {
        try {
            return drawPng();
        } catch (Exception | LinkageError e) {
            return plainPng(64, 64, 0xF4, 0xB6, 0xC2);
        }
    }

    private static byte[] drawPng() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF4, 0xB6, 0xC2));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(0xD8, 0x4B, 0x6B));
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] plainPng(int w, int h, int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream d = new DeflaterOutputStream(z);
            d.write(raw.toByteArray());
            d.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[] {8, 2, 0, 0, 0});
            chunk(data, "IHDR", ihdr.toByteArray());
            chunk(data, "IDAT", z.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }

    /** A small zip (an .apk is a zip) with a text entry: enough for a download to complete. */
    private static byte[] makeApk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ZipOutputStream zip = new ZipOutputStream(out);
            // The package holds only this one text entry and no Android manifest or code, so
            // Android cannot install the downloaded file as an app.
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in download of the app package.".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
