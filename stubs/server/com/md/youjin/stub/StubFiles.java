package com.md.youjin.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Files of the company backend's stand-in ({@link StubServer}): makes the seeded pictures
 * (one-colour PNGs), documents (one-page PDFs) and pages, and takes the "file" part out of an upload.
 */
final class StubFiles {

    private StubFiles() {
    }

    /** A 64×64 PNG of one colour (0xRRGGBB). */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < 64; y++) {
                    z.write(0);
                    for (int x = 0; x < 64; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(64);
            h.writeInt(64);
            h.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(o, "IHDR", header.toByteArray());
            chunk(o, "IDAT", pixels.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    /** A one-page PDF showing one line of (ASCII) text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A plain HTML page (the targets of banners and home items). */
    static byte[] html(String title, String text) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "html": return "text/html; charset=utf-8";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /**
     * The part named "file" of a multipart body: returns its bytes and puts its file name in
     * nameOut[0]; null when there is no such part.
     */
    static byte[] filePart(byte[] body, String contentType, String[] nameOut) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        // Quotes are dropped and everything after the first ';' is cut. For example,
        // boundary="xyz"; charset=utf-8 gives the marker --xyz, which is then searched for in the
        // body.
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps every byte to one char, so indexes into the text are indexes into the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(text.substring(start, headersEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int f = headers.indexOf("filename=\"");
                nameOut[0] = f < 0 ? "" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                return text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next + 2;
        }
        return null;
    }
}
