import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Placeholder art: writes art/<K>.png for every image K the code draws (sizes in base units of
 * the 480x320 virtual screen). Run from the project root: java tools/MakeArt.java
 * Shapes: R rectangle, O rounded rectangle, C ellipse, ring (rounded outline), W rounded with a
 * transparent window in its middle half (the achievements gauge shows through), G grid of 20-px
 * cells. A trailing + marks a focus look: lighter fill and a thick yellow outline.
 * Colours are RRGGBB or AARRGGBB; '_' in a word is a space, '-' means no word.
 */
public class MakeArt {

    static final String[] TABLE = {
        // backgrounds and full-screen layers
        "35 480 320 R 1E3A4C -",        // menu, settings, quit background
        "38 60 320 R 203A28 -",         // loading tile (8 across)
        "39 480 320 R 2E1F3D -",        // shop and achievements background
        "40 480 45 R 4A3560 -",         // achievements header
        "41 480 20 R 4A3560 -",         // achievements footer
        "43 480 320 R 000000 -",        // fade overlay, tutorial underlay
        "84 1 1 R 000000 -",            // black, stretched
        "87 480 320 G 80FFFFFF -",      // editor grid
        "93 120 320 R 303030 -",        // editor side panel
        "36 480 320 R F0B890 -",        // sky: morning
        "37 480 320 R 88C8F0 -",        // sky: day
        "42 480 320 R D07850 -",        // sky: evening
        "28 480 320 R 101838 -",        // sky: night
        // background trees and clouds
        "29 32 90 O 2F5F2F -", "30 32 90 O 1F4A2A -",
        "31 32 90 O 2A5A3A -", "32 32 90 O 1A4A2A -", "33 32 90 O 4A4A2A -", "34 32 90 O 102A20 -", // firs
        "101 60 26 C F0F0F8 -", "102 48 20 C E0E8F0 -", "103 36 16 C D0D8E8 -",
        // bonuses (collectible, pulse, banner icon)
        "44 28 28 C 80C0FF W", "45 28 28 C C0E0FF W",
        "46 28 28 C FFD700 G", "47 28 28 C FFF0A0 G",
        "48 28 28 C FF4060 H", "49 28 28 C FFA0B0 H",
        "50 18 18 C FF2020 -", "51 18 18 C FF8080 -", "52 18 18 C 505050 -",
        "53 28 28 C FFFF60 S", "54 28 28 C FFFFB0 S",
        "55 28 28 C 9040C0 M", "56 28 28 C C080F0 M",
        // pickups shown in the editor and the shop
        "73 16 20 C 8B5A2B -", "74 24 24 C FFC800 -", "75 16 16 C E03030 -",
        // editor buttons
        "86 40 40 O 804040 Clr", "89 40 40 O 406080 Load", "90 40 40 O 408040 Play", "91 40 40 O 606020 Save",
        // enemies
        "94 44 30 C 302040 -", "95 36 26 C 7A4A20 -", "96 36 26 C 4A2A10 -",
        // particles and bonus effects
        "104 2 8 R FFFFFF -", "107 8 8 C C0E8FF -", "123 20 10 R FF80A0 -", "124 4 60 R FFF060 -",
        // firework sparks
        "108 8 8 C FF4040 -", "109 8 8 C FF8040 -", "110 8 8 C FFC040 -", "111 8 8 C FFFF40 -",
        "112 8 8 C C0FF40 -", "113 8 8 C 40FF40 -", "114 8 8 C 40FFC0 -", "115 8 8 C 40FFFF -",
        "116 8 8 C 40C0FF -", "117 8 8 C 4040FF -", "118 8 8 C C040FF -", "119 8 8 C FF40FF -",
        "120 8 8 C FF40A0 -", "121 8 8 C FFFFFF -",
        "126 16 16 C A040E0 -", "127 8 8 C E0E0E0 -", "128 16 16 C FFFF40 -",
        // platforms on the 20-px cells: wood, ground morning/day/evening/night, fill, cloud, water
        "140 20 12 R 8B5A2B -", "142 20 12 O 7A4A20 -", "141 20 12 O 7A4A20 -",
        "150 20 20 R 6CBE50 -", "146 20 20 R 3CAA3C -", "161 20 20 R A08C3C -", "156 20 20 R 285A46 -",
        "152 20 20 O 5CAE40 -", "148 20 20 O 2C9A2C -", "163 20 20 O 907C2C -", "158 20 20 O 1C4A36 -",
        "151 20 20 O 5CAE40 -", "147 20 20 O 2C9A2C -", "162 20 20 O 907C2C -", "157 20 20 O 1C4A36 -",
        "143 20 20 R 7A5230 -", "149 20 20 R 6A4525 -", "145 20 20 R 5A3A20 -", "144 20 20 R 3A2818 -",
        "153 20 12 R F0F0FF -", "155 20 12 O E0E0F0 -", "154 20 12 O E0E0F0 -",
        "164 40 20 R 3070C0 -", "165 20 20 R 3070C0 -",
        "166 24 14 C FF8030 -", "167 24 14 C FFD030 -", "168 24 14 C 30D0A0 -", "169 24 14 C E050A0 -",
        // shop
        "172 480 40 R 3A2A50 -", "186 75 320 R 3A2A50 -",
        "174 130 48 O 2A5A8A -", "331 130 48 O+ 2A5A8A -",                  // Buy / Select (text drawn)
        "183 70 60 O 6A3A3A Power", "184 70 60 O A05A5A Power",              // tabs off / on
        "175 70 60 O 5A3A6A Unique", "176 70 60 O 8A5AA0 Unique",
        "177 70 60 O 3A5A6A Skins", "178 70 60 O 5A8AA0 Skins",
        "179 70 60 O 6A5A20 Gold", "180 70 60 O A08A30 Gold",
        "182 64 56 O 2E7D32 Go", "181 64 56 O 5CB060 Go", "332 64 56 O+ 2E7D32 Go", // GO / Continue
        "185 80 60 O E0B020 -",
        "188 158 163 O 6B5535 -", "190 158 163 ring FFE000 -",
        "191 64 64 C E04040 -", "192 64 64 C 40E040 -", "195 64 64 C 4040E0 -", "196 64 64 C E0E040 -",
        "197 64 64 C 40E0E0 -", "198 64 64 C E040E0 -", "199 64 64 C F08040 -", "200 64 64 C 80F040 -",
        "201 64 64 C 4080F0 -", "202 64 64 C F04080 -", "203 64 64 C 80C0C0 -",
        "320 20 24 O 505050 -", "293 20 20 C 40C040 -",
        // achievements screen
        "268 12 24 O C0C0C0 -", "269 456 58 O 4A3A60 -", "270 12 250 O 2A2A3A -",
        // tutorial
        "271 210 140 O 2A3A5A -", "272 36 60 O 3A6A9A <", "275 36 60 O 3A6A9A >",
        "277 260 110 O 506070 1", "280 260 110 O 507060 2", "282 260 110 O 705060 3",
        "276 260 110 O 606050 4", "279 260 110 O 505080 5", "278 260 110 O 705070 6",
        "291 40 40 O 606060 Off", "292 40 40 O 40A040 On",
        // HUD, bars, panels
        "283 160 24 O F0F0F0 -", "284 120 60 O C09020 -", "308 30 30 C FFD040 -",
        "285 8 12 R 404040 -", "286 264 12 O 40C040 -", "287 8 30 R F0C020 -", "288 100 40 R 303030 -",
        "289 216 112 O 2A3A5A -", "290 180 250 O 2A2A40 -",
        "296 150 50 O 2A5A8A -", "341 150 50 O+ 2A5A8A -",                  // popup Yes / No (text drawn)
        "297 202 50 O 2A4A7A -", "330 202 50 O+ 2A4A7A -",                  // large text button
        "298 60 60 C 99FFE060 -",
        "299 56 56 W 8A6A20 Ach.", "324 56 56 W+ 8A6A20 Ach.",
        "300 56 56 O 8A2A2A Quit", "328 56 56 O+ 8A2A2A Quit",
        "301 56 56 O 2A6A8A Home", "325 56 56 O+ 2A6A8A Home",
        "304 80 80 O 2A7A4A Retry", "336 80 80 O+ 2A7A4A Retry",
        "305 56 56 O 5A5A6A Settings", "326 56 56 O+ 5A5A6A Settings",
        "306 56 56 O 3A5A3A About", "329 56 56 O+ 3A5A3A About",
        "307 56 56 O 6A3A7A Shop", "327 56 56 O+ 6A3A7A Shop",
        "310 26 26 C FFC800 G", "311 30 30 O 4060C0 Lv", "312 30 30 O A06030 Nut", "319 30 30 O 30A0A0 m",
        "314 44 40 O 506080 Pause", "313 44 40 O 8090B0 Pause",
        "316 44 40 O 3A7A3A Snd", "315 44 40 O 606060 Mute",
        "317 30 30 C FFD040 -", "318 30 30 C 4080FF -",
        "321 200 90 O C07830 Flying_Squirrel",
        "220 60 50 O B07040 -", "221 60 50 O B87848 -", "222 60 50 O C08050 -", "223 60 50 O B87848 -",
        "240 40 40 C B07040 -", "241 40 40 C B87848 -", "242 40 40 C C08050 -", "243 40 40 C B87848 -",
    };

    /** Skin colours in K order: none, afro, crown, blue party, yellow party, magician, samurai, sultan. */
    static final int[] SKINS = { 0xB07040, 0xE07030, 0xE0C020, 0x3080E0, 0xF0E040, 0x8040C0, 0xC03030, 0x30A080 };

    static Font font;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        font = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"));
        new File("art").mkdirs();
        for (String row : TABLE) {
            String[] f = row.split(" ");
            make(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], (int) Long.parseLong(f[4], 16), f[5]);
        }
        for (int s = 0; s < 8; s++) {
            int c = SKINS[s];
            make(204 + 2 * s, 60, 50, "O", c, "-");          // run, 2 frames
            make(205 + 2 * s, 60, 50, "O", lighter(c), "-");
            make(224 + 2 * s, 60, 50, "O", darker(c), "-");  // defeat, 2 frames
            make(225 + 2 * s, 60, 50, "O", darker(darker(c)), "-");
            make(244 + s, 60, 45, "O", c, "-");              // jump
            make(252 + 2 * s, 150, 40, "O", c, "-");         // fly, 2 frames
            make(253 + 2 * s, 150, 40, "O", lighter(c), "-");
        }
    }

    static int lighter(int c) { return new Color(c).brighter().getRGB() & 0xFFFFFF; }

    static int darker(int c) { return new Color(c).darker().getRGB() & 0xFFFFFF; }

    static void make(int k, int w, int h, String shape, int argb, String word) throws Exception {
        boolean focus = shape.endsWith("+");
        shape = shape.replace("+", "");
        if ((argb >>> 24) == 0) argb |= 0xFF000000;
        Color fill = new Color(argb, true);
        if (focus) fill = new Color(Math.min(255, fill.getRed() + 50), Math.min(255, fill.getGreen() + 50), Math.min(255, fill.getBlue() + 50));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int r = Math.min(w, h) / 4;
        Shape body = new RoundRectangle2D.Float(0, 0, w, h, r, r);
        g.setColor(fill);
        switch (shape) {
            case "R": body = new Rectangle(0, 0, w, h); g.fill(body); break;
            case "C": body = new Ellipse2D.Float(0, 0, w, h); g.fill(body); break;
            case "G":
                for (int x = 0; x < w; x += 20) g.fillRect(x, 0, 1, h);
                for (int y = 0; y < h; y += 20) g.fillRect(0, y, w, 1);
                break;
            case "ring":
                g.setStroke(new BasicStroke(6));
                g.draw(new RoundRectangle2D.Float(3, 3, w - 6, h - 6, r, r));
                break;
            default: g.fill(body);
        }
        int textTop = 0, textH = h;
        if (shape.equals("W")) {
            // the window the achievements gauge is drawn in: x w/4..3w/4, y h/4+5..3h/4+2
            g.setComposite(AlphaComposite.Clear);
            g.fillRect(w / 4, h / 4 + 5, w / 2, h / 2 - 3);
            g.setComposite(AlphaComposite.SrcOver);
            textH = h / 4 + 5;
        }
        if (focus) {
            g.setColor(new Color(0xFFE600));
            g.setStroke(new BasicStroke(4));
            g.draw(new RoundRectangle2D.Float(2, 2, w - 4, h - 4, r, r));
        }
        if (!word.equals("-")) {
            String text = word.replace('_', ' ');
            float size = Math.min(20, textH * 0.6f);
            FontMetrics fm;
            do {
                g.setFont(font.deriveFont(size));
                fm = g.getFontMetrics();
                size -= 0.5f;
            } while (fm.stringWidth(text) > w - 6 && size > 6);
            int lum = (fill.getRed() * 299 + fill.getGreen() * 587 + fill.getBlue() * 114) / 1000;
            g.setColor(lum > 150 ? Color.BLACK : Color.WHITE);
            g.drawString(text, (w - fm.stringWidth(text)) / 2, textTop + (textH - fm.getHeight()) / 2 + fm.getAscent());
        }
        g.dispose();
        ImageIO.write(opaque(img), "png", new File("art/" + k + ".png"));
    }

    /** Images without transparency are written as RGB, which keeps the tiny ones (K84) in their slot. */
    static BufferedImage opaque(BufferedImage img) {
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) >>> 24) != 0xFF) return img;
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(img, 0, 0, null);
        return rgb;
    }
}
