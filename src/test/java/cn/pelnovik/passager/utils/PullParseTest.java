/*
 * Checks that PullParse.getstatus still reads a status response whose direction element is empty.
 * The status parses as 2, direction falls back to 0, and distance is kept as the string "120".
 */
package cn.pelnovik.passager.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.model.DefaultModel;

import static org.junit.Assert.assertEquals;

/** The order status that the driver and trip screens poll. */
@RunWith(RobolectricTestRunner.class)
public class PullParseTest {

    @Test
    public void aStatusWhoseCarSendsNoHeadingStillReads() throws Exception {
        DefaultModel status = PullParse.getstatus("<?xml version=\"1.0\" encoding=\"utf-8\"?><response><result>0</result>"
                + "<status>2</status><lat>22.1936</lat><lon>113.5399</lon><direction></direction><distance>120</distance></response>");
        assertEquals(2, status.status);
        assertEquals(0, status.direction);
        assertEquals("120", status.distance);
    }
}
