// Part of the stand-in for the mall server (stubs/server): GET answers - captcha image, generated images, APK and PDF downloads.
package bnmall.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

final class FileHandlers {
    static final String CAPTCHA = "intf-login.graphicTokenImg";
    /** 5x7 bitmaps of the digits 0-9, one row of 5 bits per entry; drawn without any font. */
    private static final int[][] DIGITS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
            {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
            {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private FileHandlers() {
    }

    static void serve(MallServer srv, HttpExchange ex, String path, String last) throws IOException {
        if (CAPTCHA.equals(last)) {
            MallServer.send(ex, 200, "image/png", captcha(srv, ex), null);
        } else if (path.contains("/img/")) {
            MallServer.send(ex, 200, "image/png", image(srv, last), null);
        } else if (last.endsWith(".apk")) {
            MallServer.send(ex, 200, "application/vnd.android.package-archive", apk(last, apkSize(srv, last)), null);
        } else if (last.endsWith(".pdf")) {
            MallServer.send(ex, 200, "application/pdf", pdf(last), null);
        } else {
            MallServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static byte[] captcha(MallServer srv, HttpExchange ex) {
        MallState st = srv.state;
        String code;
        synchronized (st) {
            code = st.digits(4);
            String cookie = MallServer.cookie(ex);
            String device = query(ex).get("_deviceId");
            if (cookie != null && st.sessions.containsKey(cookie) || device != null && !device.isEmpty()) {
                MallState.Session s = st.session(cookie, device);
                s.captcha = code;
                s.captchaAt = System.currentTimeMillis();
            } else {
                st.anonCaptcha = code;
            }
            st.lastCaptcha = code;
        }
        System.out.println("[mall-server] captcha: " + code);
        return drawCaptcha(code);
    }

    static byte[] drawCaptcha(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(120), r.nextInt(44), r.nextInt(120), r.nextInt(44));
        }
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(r.nextInt(120), r.nextInt(120), r.nextInt(120)));
            int[] rows = DIGITS[code.charAt(i) - '0'];
            int x0 = 10 + i * 27;
            int y0 = 6 + r.nextInt(6);
            for (int y = 0; y < 7; y++) {
                for (int x = 0; x < 5; x++) {
                    if ((rows[y] >> (4 - x) & 1) == 1) {
                        g.fillRect(x0 + x * 4, y0 + y * 4, 4, 4);
                    }
                }
            }
        }
        g.dispose();
        return png(img);
    }

    private static byte[] image(MallServer srv, String name) {
        synchronized (srv.state) {
            for (MallState.User u : srv.state.users.values()) {
                if (u.avatar != null && name.equals("avatar-" + u.userNo + ".jpg")) {
                    return u.avatar;
                }
            }
        }
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(100 + (h & 0x7f), 100 + (h >> 8 & 0x7f), 100 + (h >> 16 & 0x7f)));
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.WHITE);
        g.fillOval(60, 60, 80, 80);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int apkSize(MallServer srv, String name) {
        synchronized (srv.state) {
            return srv.state.appVersion.path("size").asInt(65536);
        }
    }

    /** Deterministic stand-in APK bytes; the version record announces their MD5. */
    static byte[] apk(String name, int size) {
        // Only the first four bytes match the ZIP local file header that every real APK archive
        // begins with; the rest is random data seeded from the name's hash, so unlike a real APK
        // these bytes are not a valid archive that a package installer could open.
        byte[] b = new byte[Math.max(size, 16)];
        new Random(name.hashCode()).nextBytes(b);
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        return b;
    }

    static byte[] pdf(String name) {
        String stream = "BT /F1 18 Tf 50 750 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
