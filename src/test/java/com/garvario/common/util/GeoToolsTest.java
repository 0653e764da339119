/*
 * Tests GeoTools against a local HTTP geocoder stub that answers from a gazetteer CSV. The stub is
 * started once before the class and stopped after it. Its URL reaches GeoTools only through the
 * geo.svcURL system property, so the property must be set before GeoTools is first used. The
 * lookup test queries a known and an unknown address, then stops the stub to see the fallback
 * result. A second test compares two distance formulas and a bounding box, and the last one
 * captures what GeoTools.main prints.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.garvario.common.util.GeoTools.LatLng;
import com.sun.net.httpserver.HttpServer;

import geocoder.GeocoderServer;

public class GeoToolsTest {
    private static HttpServer geocoder;

    @BeforeClass
    public static void startGeocoder() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back from the
        // server to build the URL.
        geocoder = startGeocoder(0);
        // GeoTools reads the address once, when it is loaded.
        System.setProperty("geo.svcURL", "http://localhost:" + geocoder.getAddress().getPort() + "/AL_Web/ALRespXml.aspx?addr=");
    }

    private static HttpServer startGeocoder(int port) throws Exception {
        // The gazetteer path is relative, so it resolves against the working directory the tests
        // run in.
        return GeocoderServer.start(port, Paths.get("stubs/geocoder/gazetteer.csv"));
    }

    @AfterClass
    public static void stopGeocoder() {
        geocoder.stop(0);
    }

    @Test
    public void getLocationAsksTheService() throws Exception {
        LatLng known = GeoTools.getLocation("示范区测试路100号");
        assertEquals(25.04, known.getLat(), 1e-9);
        assertEquals(121.56, known.getLng(), 1e-9);
        // A known address gives score 1, adoption true, and the queried text echoed back.
        assertEquals(1, known.getScore());
        assertTrue(known.isAdoption());
        assertEquals("示范区测试路100号", known.getAddr());
        LatLng unknown = GeoTools.getLocation("无此地址 1号");
        assertFalse(unknown.isAdoption());
        assertEquals(0, unknown.getScore());

        int port = geocoder.getAddress().getPort();
        // With the stub stopped, getLocation is expected to return zero coordinates and no
        // adoption rather than throw.
        geocoder.stop(0);
        try {
            LatLng unreachable = GeoTools.getLocation("示范区测试路100号");
            assertEquals(0, unreachable.getLat(), 0);
            assertEquals(0, unreachable.getLng(), 0);
            assertFalse(unreachable.isAdoption());
        } finally {
            // The stub is restarted on the same port because the URL that GeoTools read once holds
            // that port, and later tests still need it.
            geocoder = startGeocoder(port);
        }
    }

    @Test
    public void distancesAndBounds() {
        LatLng taipei = new LatLng(25.0330, 121.5654);
        LatLng kaohsiung = new LatLng(22.6273, 120.3014);
        // Taipei to Kaohsiung is expected to be about 295.9 km within 500 m by both formulas, and
        // the two formulas must agree within 50 m.
        assertEquals(295900, GeoTools.getDistance(taipei, kaohsiung), 500);
        assertEquals(295900, GeoTools.getDistance2(taipei, kaohsiung), 500);
        assertEquals(GeoTools.getDistance(taipei, kaohsiung), GeoTools.getDistance2(taipei, kaohsiung), 50);
        assertEquals(0, GeoTools.getDistance(taipei, new LatLng(25.0330, 121.5654)), 0.5);
        assertEquals(0, GeoTools.getDistance2(taipei, new LatLng(25.0330, 121.5654)), 0.5);

        GeoTools.LatLngBounds box = GeoTools.getBounds(taipei, 550);
        // 150/111000 of a degree of latitude is about 150 m north, inside the box; 1000/100900 of
        // a degree of longitude is about 1000 m east at this latitude, outside it.
        LatLng near = new LatLng(25.0330 + 150 / 111000.0, 121.5654);
        LatLng far = new LatLng(25.0330, 121.5654 + 1000 / 100900.0);
        assertEquals(150, GeoTools.getDistance(taipei, near), 5);
        assertEquals(1000, GeoTools.getDistance(taipei, far), 20);
        assertTrue(box.contains(near));
        assertFalse(box.contains(far));
        // The box's east edge lies 550 m from the centre along the same parallel, within 10 m.
        assertEquals(550, GeoTools.getDistance(taipei, new LatLng(taipei.getLat(), box.getEast())), 10);
    }

    @Test
    public void mainPrintsBothLocationsDistancesAndTheBox() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            GeoTools.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // main is expected to print exactly six lines: two located points, two distances, the box,
        // and a last line ending in "true".
        String[] lines = out.toString("UTF-8").split("\\R");
        assertEquals(6, lines.length);
        assertTrue(lines[0], lines[0].startsWith("p1--> {lat:25.04, lng:121.56, score:1, adoption:true"));
        assertTrue(lines[1], lines[1].startsWith("p2--> {lat:25.0415, lng:121.5618, score:1, adoption:true"));
        // Each distance is the number after the first colon on its line; both are about 250 m and
        // agree within 1 m.
        double lambert = Double.parseDouble(lines[2].substring(lines[2].indexOf(':') + 1));
        double andoyer = Double.parseDouble(lines[3].substring(lines[3].indexOf(':') + 1));
        assertEquals(250, lambert, 20);
        assertEquals(lambert, andoyer, 1);
        assertTrue(lines[4], lines[4].contains("{ne[lat:25.04"));
        assertTrue(lines[5], lines[5].endsWith("true"));
    }
}
