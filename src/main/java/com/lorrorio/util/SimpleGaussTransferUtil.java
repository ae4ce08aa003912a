/*
 * Converts between geodetic latitude/longitude and plane Gauss projection coordinates on the
 * ellipsoid given by the static fields a and f, using series expansions in the eccentricity.
 * Gaussian runs the forward direction and picks the central meridian from the longitude.
 * ReverseGaussian strips the 500000 m false easting, turns the northing into a footpoint latitude
 * via calcuBf, and corrects that by series in the reduced easting. Angles are degrees at the
 * public boundary and radians inside, and height passes through unchanged in both directions.
 */
package com.lorrorio.util;

public class SimpleGaussTransferUtil {

    /**
     * Shared by both conversions and by calcuBf, each of which derives the semi-minor axis and
     * eccentricities from these two values on every call.
     */
    public static double a = 6378137;//长半轴
    public static double f = 298.257223563;//1/f

    /**
     * Returns {latitude°, longitude°, height}; the easting must still carry the 500000 m offset
     * and no zone prefix.
     */
    public static double[] ReverseGaussian(double north, double easting, double hEll, double zoneWidth, int zoneNum) {

        double x = north;//北坐标
        double y = easting;//东坐标
        double H_Ell = hEll;
        double L0;//中央经线
        double b = a - a / f;// 短半轴
        double ee = (a * a - b * b) / (a * a);
        double ee_ = (a * a - b * b) / (b * b);

        double m0;
        double m2;
        double m4;
        double m6;
        double m8;

        double a0;
        double a2;
        double a4;
        double a6;
        double a8;

        double B0;
        double l;
        double N;
        double M;
        double t;
        double W;
        double g_2;
        double L;
        double B;
        double H;

        // The central meridian comes from the caller's zone number, e.g. width 3 and zone 37 give
        // 111°. Any other width leaves it at 0°.
        if (zoneWidth == 3) {
            L0 = 3 * zoneNum;//L0=3度带中央经线
        } else if (zoneWidth == 6) {
            L0 = 6 * zoneNum - 3;//L0=6度带中央经线
        } else {
            L0 = 0;
        }
        m0 = a * (1 - ee);
        m2 = 3 * ee * m0 / 2;
        m4 = 5 * ee * m2 / 4;
        m6 = 7 * ee * m4 / 6;
        m8 = 9 * ee * m6 / 8;

        a0 = m0 + m2 / 2 + m4 * 3 / 8 + m6 * 5 / 16 + m8 * 35 / 128;
        a2 = m2 / 2 + m4 / 2 + m6 * 15 / 32 + m8 * 7 / 16;
        a4 = m4 / 8 + m6 * 3 / 16 + m8 * 7 / 32;
        a6 = m6 / 32 + m8 / 16;
        a8 = m8 / 128;

        // Removes the false easting so y is the signed distance from the central meridian.
        y = y - 500000;
        // Treats the whole northing as meridian arc length, so the result is the latitude of the
        // footpoint on the central meridian, in radians.
        B0 = calcuBf(x);
        W = Math.sqrt(1 - ee * Math.sin(B0) * Math.sin(B0));

        N = a / W;
        M = a * (1 - ee) / (W * W * W);
        t = Math.tan(B0);
        g_2 = ee_ * Math.cos(B0) * Math.cos(B0);
        // Pulls the footpoint latitude back toward the true latitude with terms in y², y⁴ and y⁶;
        // every term vanishes when y is 0.
        B = B0 - t * y * y * 0.5 / (M * N) +
                t * (5 + 3 * t * t + g_2 - 9 * g_2 * t * t) * y * y * y * y / (24 * M * N * N * N) -
                t * (61 + 90 * t * t + 45 * t * t * t * t) * y * y * y * y * y * y / (720 * M * N * N * N * N * N);
        B = Arc2Degree(B);
        // Longitude difference in radians from the central meridian, as odd powers of y, each
        // scaled by 1/cos B0.
        l = y / (N * Math.cos(B0)) -
                (1 + 2 * t * t + g_2) * y * y * y / (6 * N * N * N * Math.cos(B0)) +
                (5 + 28 * t * t + 24 * t * t * t * t) * y * y * y * y * y / (120 * N * N * N * N * N * Math.cos(B0));

        L = L0 + Arc2Degree(l);


        H = H_Ell;
        return new double[]{B, L, H};

    }

    /**
     * 根据子午线弧长X算出底点纬度Bf
     */
    private static double calcuBf(double X) {
        double Bf;
        double c0;
        double e1, e1_4, e1_6, e1_8, e1_10, e1_12, e1_14, e1_16;
        double d1, d2, d3, d4, d5, d6, d7;

        double b0;

        // Computes its own first eccentricity squared, so it depends only on the static fields and
        // X.
        double b = a - a / f;//短半轴
        e1 = (a * a - b * b) / (a * a);//e^2=(a^2-b^2)/a^2
        e1_4 = Math.pow(e1, 2);
        e1_6 = Math.pow(e1, 3);
        e1_8 = Math.pow(e1, 4);
        e1_10 = Math.pow(e1, 5);
        e1_12 = Math.pow(e1, 6);
        e1_14 = Math.pow(e1, 7);
        e1_16 = Math.pow(e1, 8);
        c0 = 1.0 + e1 / 4.0 + 7.0 * e1_4 / 64.0 + 15.0 * e1_6 / 256.0 + 579.0 * e1_8 / 16384.0 +
                1515 * e1_10 / 65536.0 + 16837.0 * e1_12 / 1048576.0 + 48997.0 * e1_14 / 4194304.0
                + 9467419.0 * e1_16 / 1073741824.0;
        // c0 is the length of one radian of rectifying latitude, so X / c0 gives that latitude in
        // radians.
        c0 = a / c0;

        b0 = X / c0;
        d1 = 3.0 * e1 / 8.0 + 45.0 * e1_4 / 128.0 + 175.0 * e1_6 / 512.0 + 11025.0 * e1_8 / 32768.0 +
                43659.0 * e1_10 / 131072.0 + 693693.0 * e1_12 / 2097152.0 + 10863435.0 * e1_14 / 33554432.0;
        d2 = -21.0 * e1_4 / 64.0 - 277.0 * e1_6 / 384.0 - 19413.0 * e1_8 / 16384.0 -
                56331.0 * e1_10 / 32768.0 - 2436477.0 * e1_12 / 1048576.0 - 196473.0 * e1_14 / 65536.0;
        d3 = 151.0 * e1_6 / 384.0 + 5707.0 * e1_8 / 4096.0 + 53189.0 * e1_10 / 163840.0 +
                4599609.0 * e1_12 / 655360.0 + 15842375.0 * e1_14 / 1048576.0;
        d4 = -1097.0 * e1_8 / 2048.0 - 1687.0 * e1_10 / 640.0 - 3650333.0 * e1_12 / 327680.0 -
                114459079.0 * e1_14 / 27525120.0;
        d5 = 8011.0 * e1_10 / 1024.0 + 874457.0 * e1_12 / 98304.0 + 216344925.0 * e1_14 / 3670016.0;
        d6 = -682193.0 * e1_12 / 245760.0 - 46492223.0 * e1_14 / 1146880.0;
        d7 = 36941521.0 * e1_14 / 3440640.0;

        // Adds the correction series in powers of sin² b0, nested Horner-style, to turn the
        // rectifying latitude into the footpoint latitude in radians.
        Bf = b0 + Math.sin(2 * b0) * (d1 + Math.sin(b0) * Math.sin(b0) *
                (d2 + Math.sin(b0) * Math.sin(b0) * (d3 + Math.sin(b0) * Math.sin(b0) *
                        (d4 + Math.sin(b0) * Math.sin(b0) * (d5 + Math.sin(b0) * Math.sin(b0) *
                                (d6 + d7 * Math.sin(b0) * Math.sin(b0))))))
        );
        return Bf;

    }

    /**
     * Returns {northing, easting, height}; an unsupported zone width returns three zeros rather
     * than throwing.
     */
    public static double[] Gaussian(double lat, double lon, double height, int zoneWidth) {

        double B = lat;//纬度
        double L = lon;//经度
        double H_Ell = height;//大地高
        double L0;
        //中央经线
        double b = a - a / f;// 短半轴
        double ee = (a * a - b * b) / (a * a);
        double ee_ = (a * a - b * b) / (b * b);


        double l;

        double a0;
        double a2;
        double a4;
        double a6;
        double a8;

        double m0;
        double m2;
        double m4;
        double m6;
        double m8;

        double W;
        double N;
        double t;
        double g;
        double X;
        double m;

        double North;
        double Easting;
        double H;

        if (zoneWidth == 3) {
            // Integer truncation snaps to the nearest multiple of 3, e.g. 110.776755 + 1.5 → 112 →
            // 112 / 3 = 37 → 111°.
            L0 = (int) (L + 1.5) / 3 * 3;
        } else if (zoneWidth == 6) {
            // Picks the centre of the 6° strip, e.g. 110.77 → 110 / 6 = 18 → 19 · 6 − 3 = 111°.
            L0 = ((int) L / 6 + 1) * 6 - 3;
        } else {
            return new double[]{0, 0, 0};
        }
        // The offset is taken in degrees before B and L are converted in place, so it must come
        // first.
        l = Degree2Arc(L - L0);

        B = Degree2Arc(B);
        L = Degree2Arc(L);

        m0 = a * (1 - ee);
        m2 = 3 * ee * m0 / 2;
        m4 = 5 * ee * m2 / 4;
        m6 = 7 * ee * m4 / 6;
        m8 = 9 * ee * m6 / 8;

        a0 = m0 + m2 / 2 + m4 * 3 / 8 + m6 * 5 / 16 + m8 * 35 / 128;
        a2 = m2 / 2 + m4 / 2 + m6 * 15 / 32 + m8 * 7 / 16;
        a4 = m4 / 8 + m6 * 3 / 16 + m8 * 7 / 32;
        a6 = m6 / 32 + m8 / 16;
        a8 = m8 / 128;

        W = Math.sqrt(1 - ee * Math.sin(B) * Math.sin(B));
        N = a / W;
        // t holds tan² B; the northing term multiplies by tan B itself, keeping its sign south of the equator.
        t = Math.tan(B) * Math.tan(B);
        g = ee_ * Math.cos(B) * Math.cos(B);
        // Meridian arc length from the equator to latitude B, built from the a0..a8 series
        // coefficients.
        X = a0 * B - a2 * Math.sin(B * 2) / 2 +
                a4 * Math.sin(B * 4) / 4 -
                a6 * Math.sin(B * 6) / 6 +
                a8 * Math.sin(B * 8) / 8;
        // m is the longitude offset scaled by cos B; the northing terms use even powers of m and
        // the easting terms odd powers.
        m = Math.cos(B) * l;
        North = X + N * Math.tan(B) *
                ((0.5 + (1 / 24.0 * (5 - t + 9 * g + 4 * g * g) + 1 / 720.0 * (61 - 58 * t + t * t) * m * m) * m * m) * m * m);
        // Adds 500000 m so points west of the central meridian keep a positive easting.
        Easting = 500000 + N * ((1 + (1 / 6.0 * (1 - t + g) + 1 / 120.0 * (5 - 18 * t + t * t + 14 * g - 58 * g * t) * m * m) * m * m) * m);
        H = H_Ell;
        return new double[]{North, Easting, H};
    }

    private static double Arc2Degree(double arc) {
        return arc * 180 / Math.PI;
    }


    private static double Degree2Arc(double degree) {
        return degree * Math.PI / 180;
    }

    /**
     * Runs two inverse conversions in zone 37 and one forward conversion, printing each result
     * array one value per line.
     */
    public static void main(String[] args) {
        double[] results = ReverseGaussian(3611859.25582, 479050.6551, 223.124, 3, 37);
        for (double v : results) System.out.println(v);
        results = Gaussian(32.631106, 110.776755, 223.124, 3);
        for (double v : results) System.out.println(v);

        results = ReverseGaussian(3611704.4222714105, 479215.19584380166, 234.11161026824266, 3, 37);
        for (double v : results) System.out.println(v);
    }
}
