package com.network.protocol.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.network.protocol.ProtocolBodyParse;
import com.network.protocol.link.handler.MessageHelper;
import com.network.protocol.link.handler.MsgHandler;
import com.network.protocol.link.parse.LinkProtocolBodyParseHelper;
import com.network.utils.ClientTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Every link command the app sends or handles has a body parser, and every @MsgHandler is registered. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTableTest {
    /** cmdTypes the app builds with ClientTools.fetchRawMessage (LinkClientHandler, LinkTransportConnectorHelper, ChatSendMsgHelper, the vo requests). */
    private static final int[] SENT = {1, 3, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 22, 23, 24, 46, 49, 70, 73, 100, 103, 105, 107, 109, 111, 113};
    /** cmdTypes LinkClientHandler and LinkTransportConnector.processReceiveMessage act on. */
    private static final int[] RECEIVED = {2, 4, 31, 32, 33, 34, 40, 42, 44, 46, 48, 56, 72, 75, 76,
            101, 102, 104, 106, 108, 110, 112, 114, 115, 116, 255};

    @Test
    public void everySentAndReceivedCommandHasAParserThatRoundTripsItsBody() {
        List<Integer> codes = new ArrayList<>();
        for (int code : SENT) codes.add(code);
        for (int code : RECEIVED) codes.add(code);
        for (int code : codes) {
            ProtocolBodyParse parse = LinkProtocolBodyParseHelper.fetchProtocolBodyParse(code);
            assertNotNull("no parser for cmd " + code, parse);
            assertEquals(code, parse.getCode());
            // A protobuf body decodes (here: the empty one) and encodes back; a bodiless command decodes to null.
            Object body = parse.decodeBody(new byte[0]);
            if (body != null) {
                assertEquals(body, parse.decodeBody(parse.encodeBody(body)));
            }
            assertEquals(code, parse.genMessage(null).getHeader().getCmdType());
        }
    }

    @Test
    public void everyAnnotatedHandlerIsRegisteredUnderItsCodeAndHasAParser() throws Exception {
        String pkg = "com.network.protocol.link.handler";
        URL dir = getClass().getClassLoader().getResource(pkg.replace('.', '/'));
        int annotated = 0;
        for (File file : new File(dir.toURI()).listFiles()) {
            if (!file.getName().endsWith(".class") || file.getName().contains("$")) continue;
            Class<?> type = Class.forName(pkg + "." + file.getName().replace(".class", ""));
            MsgHandler annotation = type.getAnnotation(MsgHandler.class);
            if (annotation == null) continue;
            annotated++;
            assertNotNull("not registered: " + type.getSimpleName(), MessageHelper.fetchHandler(annotation.code()));
            assertEquals(type, MessageHelper.fetchHandler(annotation.code()).getClass());
            assertNotNull("no parser for handler code " + annotation.code(), LinkProtocolBodyParseHelper.fetchProtocolBodyParse(annotation.code()));
        }
        assertTrue(annotated >= 15);
        // A frame whose cmdType has no parser is found as such (the decoder would have nothing to decode with).
        assertEquals(null, ClientTools.fetchProtocolBodyParse(ClientTools.fetchRawMessage(1, 9).getHeader()));
    }
}
