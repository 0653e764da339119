/*
 * Geocodes an address through an HTTP service into a LatLng, measures ellipsoidal distances in
 * metres between two LatLngs with Lambert's or Andoyer's formula, and builds a LatLngBounds box
 * around a point. getLocation catches any Exception and falls back to a LatLng at 0,0 with
 * adoption false. getBounds reuses the Lambert distance to size the east-west half of its box.
 * main runs the whole path on two sample addresses.
 */
package com.garvario.common.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 提供地址轉換經緯度坐標與經緯度距離等相關工具
 *
 */
public class GeoTools {

    private static final Logger log = Logger.getLogger(GeoTools.class);

    /**
     * Read once at class load and overridable through the geo.svcURL system property; the
     * URL-encoded address is appended directly, so the value must end where the address goes.
     */
    public static final String svcURL = System.getProperty("geo.svcURL", "http://geo.example:12/AL_Web/ALRespXml.aspx?addr=");
    /**
     * Equatorial and polar radii in metres. EARTH_F is the flattening, and 1 - EARTH_F is the
     * factor used for reduced latitude.
     */
    static final double EARTH_RADIUS = 6378136.49d;
    /**
     * getBounds uses this polar radius for the latitude span, while distances and the longitude
     * span use EARTH_RADIUS.
     */
    static final double EARTH_RADIUS_S = 6356752.314d;
    static final double EARTH_F = 0.0033528131778969143d;
    static final double PI = Math.PI;

    /**
     * True only for scores from -5 to 3 other than 0: 2 and -5 pass, while 0 and 4 do not.
     */
    private static boolean isAdoption(int score) {
        if(score==0 || score < -5 || score > 3) return false;
        else return true;
    }

    /**
     * The whole response is joined without separators before it is parsed.
     */
    public static LatLng getLocation(String addr) {
        HttpURLConnection con = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(svcURL + URLEncoder.encode(addr, "UTF-8"));
            con = (HttpURLConnection)url.openConnection();
            con.setDoInput(true);
            reader = new BufferedReader
                (new InputStreamReader(con.getInputStream(),"UTF-8"));
            String line = null; StringBuffer buf = new StringBuffer();
            while((line = reader.readLine()) != null) {
                buf.append(line);
            }
            line = buf.toString();
            if(log.isDebugEnabled()) {
                log.debug("编码回传-->"+line);
            }
            // StringUtils.split drops empty tokens, and only the last three fields are used:
            // score, latitude, longitude. For a reply ending in ",3,10.5,20.25" this gives score
            // 3, lat 10.5, lng 20.25 and adoption true.
            String[] results = StringUtils.split(line,",");
            int length = results.length;
            LatLng latlng = new LatLng(Double.parseDouble(results[length-2]),Double.parseDouble(results[length-1]));
            latlng.setAddr(addr);
            latlng.setScore(Integer.parseInt(results[length-3]));
            latlng.setAdoption(isAdoption(latlng.getScore()));
            return latlng;
        }catch(Exception e) {
            // Also reached when the reply has fewer than three fields or a non-numeric field.
            log.error("",e);
        }finally {
            if(con != null) con.disconnect();
            if(reader != null) {
                try {reader.close();
                }catch(Exception ex) {}
            }
        }
        // Fallback point: score stays 0, so adoption stays false.
        LatLng notFound = new LatLng(0,0);notFound.setAddr(addr);
        return notFound;
    }

    private static double getRad(double d) {
        return d*PI/180.0d;
    }

    /**
     * 用 Lambert 公式計算兩個經緯度點間的距離，公尺為單位
     */
    public static double getDistance(LatLng p1, LatLng p2) {
        return getFlatternDistance(p1.getLat(),p1.getLng(),p2.getLat(),p2.getLng());
    }

    /**
     * Works in radians on reduced latitudes. R is the central angle from the spherical law of
     * cosines, and the spherical arc EARTH_RADIUS*R is then corrected by the flattening through P
     * and Q weighted by X and Y.
     */
    private static double getFlatternDistance(double lat1, double lng1,double lat2, double lng2) {
        lat1 = getRad(lat1);
        lng1 = getRad(lng1);
        lat2 = getRad(lat2);
        lng2 = getRad(lng2);

        // reduced latitude: atan((1 - f) * tan(lat))
        lat1 = Math.atan((1 - EARTH_F)*Math.tan(lat1));
        lat2 = Math.atan((1 - EARTH_F)*Math.tan(lat2));

        double sl1 = Math.sin(lat1);
        double sl2 = Math.sin(lat2);

        // Squared sum and difference of the sines of the two reduced latitudes.
        double P = (sl1+sl2)*(sl1+sl2);
        double Q = (sl1-sl2)*(sl1-sl2);
        // Rounding can push the cosine just above 1 for one point given twice; it is held at 1.
        double R = Math.acos(Math.min(1, sl1*sl2 + Math.cos(lat1)*Math.cos(lat2)*Math.cos(lng1-lng2)));
        // The same point twice: no distance, and Y below would be 0/0.
        if(R == 0) return 0;
        // Correction weights for the P and Q terms, both functions of the central angle alone.
        double X = (R - Math.sin(R))/(4*(1+Math.cos(R)));
        double Y = (R + Math.sin(R))/(4*(1-Math.cos(R)));
        return EARTH_RADIUS*(R - EARTH_F*(P*X + Q*Y));
    }

    /**
     * 用 Andoyer 公式計算兩個經緯度點間的距離，公尺為單位
     */
    public static double getDistance2(LatLng p1, LatLng p2) {
        return getFlatternDistance2(p1.getLat(),p1.getLng(),p2.getLat(),p2.getLng());
    }

    /**
     * f is the mean latitude, g half the latitude difference and l half the longitude difference,
     * each halved in degrees before conversion to radians.
     */
    private static double getFlatternDistance2(double lat1, double lng1,double lat2, double lng2) {
        double f = getRad((lat1 + lat2) / 2);
        double g = getRad((lat1 - lat2) / 2);
        double l = getRad((lng1 - lng2) / 2);

        double sg = Math.sin(g);
        double sl = Math.sin(l);
        double sf = Math.sin(f);

        double s,c,w,r,d,h1,h2;
        double a = EARTH_RADIUS;
        double fl = EARTH_F;

        sg = sg*sg;
        sl = sl*sl;
        sf = sf*sf;

        // s is the squared sine of half the central angle, and c below is the squared cosine.
        s = sg*(1-sl) + (1-sf)*sl;
        // The same point twice: no distance, and r below would be 0/0.
        if(s == 0) return 0;
        c = (1-sg)*(1-sl) + sf*sl;
        // w is half the central angle, so d = 2wa is the spherical arc on the equatorial radius;
        // h1 and h2 then scale the flattening correction.
        w = Math.atan(Math.sqrt(s/c));
        r = Math.sqrt(s*c)/w;
        d = 2*w*a;
        h1 = (3*r -1)/2/c;
        h2 = (3*r +1)/2/s;
        return d*(1+fl*(h1*sf*(1-sg) - h2*(1-sf)*sg));
    }

    /**
     * 以現在經緯度位置為中心點，距離為半徑[公尺]的範圍
     */
    public static LatLngBounds getBounds(LatLng p, double distance) {
        // Degrees of latitude spanned by distance on the polar radius: 550 m gives
        // 180*550/6356752.314/π ≈ 0.004957°.
        double y = 180.0d*distance/EARTH_RADIUS_S/PI;        
        // The longitude span is found numerically, because a degree of longitude shrinks away from
        // the equator.
        double x = testX(p.getLat(),p.getLng(),distance,distance);        
        LatLng ne = new LatLng(p.getLat()+y,p.getLng()+x);
        LatLng sw = new LatLng(p.getLat()-y,p.getLng()-x);
        return new LatLngBounds(sw,ne);
    }

    /**
     * Converts x metres to degrees on the equatorial radius and measures the Lambert distance
     * along the parallel; while it falls more than 1 m short of d, it retries with x 10 m larger.
     * At latitude 0, P and Q are 0, so dd equals x and the first dx is returned. Farther from the
     * equator this takes more recursive steps.
     */
    private static double testX(double lat, double lng, double d, double x) {
        double dx = 180.0d*x/EARTH_RADIUS/PI;  
        double dd = getFlatternDistance(lat,lng,lat,lng+dx);
        if(d - dd > 1) {
            return testX(lat,lng,d,x+10);
        }
        return dx;
    }

    /**
     * Latitude and longitude are fixed at construction; score, adoption and addr carry the
     * geocoding result.
     */
    public static class LatLng {

        private double lat;
        private double lng;
        private int score;
        private boolean adoption;
        private String addr;

        public LatLng (double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {return lat;}
        public double getLng() {return lng;}

        public void setScore(int score) {this.score = score;}
        public int getScore() {return score;}

        public void setAddr(String addr) {this.addr = addr;}
        public String getAddr(){return addr;}

        public void setAdoption(boolean adoption) {this.adoption = adoption;}
        public boolean isAdoption() {return adoption;}

        public String toString() {
            StringBuffer buf = new StringBuffer();
            buf.append("{")
               .append("lat:").append(lat)
               .append(", lng:").append(lng)
               .append(", score:").append(score)
               .append(", adoption:").append(adoption)
               .append(", addr:").append(addr)
               .append("}");
            return buf.toString();
        }
    }

    public static class LatLngBounds {
        private LatLng ne;
        private LatLng sw;

        public LatLngBounds(LatLng sw, LatLng ne) {
            this.sw = sw;
            this.ne = ne;
        }

        public double getNorth() {return ne.getLat();}
        public double getSouth() {return sw.getLat();}
        public double getEast() {return ne.getLng();}
        public double getWest() {return sw.getLng();}

        /**
         * Edges count as inside.
         */
        public boolean contains(LatLng p) {
            double lat = p.getLat();
            double lng = p.getLng();
            if(lat < sw.getLat() || lat > ne.getLat() ||
               lng < sw.getLng() || lng > ne.getLng()) return false;
            return true;
        }

        public String toString() {
            StringBuffer buf = new StringBuffer();
            buf.append("{")
               .append("ne[")
               .append("lat:").append(ne.getLat())
               .append(", lng:").append(ne.getLng())
               .append("], sw[")
               .append("lat:").append(sw.getLat())
               .append(", lng:").append(sw.getLng())
               .append("]}");
            return buf.toString();
        }

    }

    /**
     * If the service cannot be reached, both points fall back to 0,0 and both distances print 0,
     * through the R == 0 and s == 0 early returns.
     */
    public static void main(String[] args) {
        LatLng p1 = getLocation("示范区测试路100号");
        LatLng p2 = getLocation("示范区测试路120号");
        System.out.println("p1--> "+p1);
        System.out.println("p2--> "+p2);
        System.out.println("用 Lambert 公式算距离:"+getDistance(p1,p2));
        System.out.println("用 Andoyer 公式算距离:"+getDistance2(p1,p2));

        LatLngBounds box = getBounds(p1,550d);
        System.out.println("p1 半径[550公尺]的范围方块:"+box);
        System.out.println("p2 点是否包含在区块中:"+box.contains(p2));

    }

}
