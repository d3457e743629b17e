/*
 * Checks that a ClientDictInfo message keeps every field through protobuf serialization: it builds
 * one, turns it into bytes, parses those bytes back and compares each field. Robolectric runs it
 * with a plain Application, so the manifest's application class is not booted.
 */
package com.tencent.wetype.pb;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.pb.ClientDictInfoOuterClass.ClientDictInfo;
import com.tencent.wetype.pb.ClientDictInfoOuterClass.SpecialDictKind;
import com.tencent.wetype.pb.ClientDictInfoOuterClass.SpecialDictSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dictionary list request describes each local dictionary as a ClientDictInfo message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClientDictInfoRoundTripTest {
    @Test
    public void clientDictInfoSurvivesRoundTripThroughBytes() throws Exception {
        // The strings are non-empty and the numbers non-zero, so a field dropped while encoding
        // could not pass by reading back as its default.
        ClientDictInfo sent = ClientDictInfo.newBuilder()
                .setName("hot_words")
                .setVersion(20260511)
                .setClientDictFeature(5)
                .setSpecialDictSize(SpecialDictSize.SPECIAL_DICT_SIZE_MEDIUM)
                .setSpecialDictKind(SpecialDictKind.SPECIAL_DICT_KIND_E2E)
                .setUniqueID("dict-42")
                .build();

        // parseFrom throws on malformed bytes, which the test method's throws clause lets through
        // as a failure.
        ClientDictInfo received = ClientDictInfo.parseFrom(sent.toByteArray());

        assertEquals("hot_words", received.getName());
        assertEquals(20260511, received.getVersion());
        assertEquals(5, received.getClientDictFeature());
        assertEquals(SpecialDictSize.SPECIAL_DICT_SIZE_MEDIUM, received.getSpecialDictSize());
        assertEquals(SpecialDictKind.SPECIAL_DICT_KIND_E2E, received.getSpecialDictKind());
        assertEquals("dict-42", received.getUniqueID());
    }
}
