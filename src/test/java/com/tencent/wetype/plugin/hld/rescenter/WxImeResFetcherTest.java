/*
 * Runs a local HTTP server as the dictionary CDN, registers a canned dictionary-list reply with
 * WetapBusinessApi.serve, and triggers a resource update. The fetcher downloads the listed cell
 * dictionary from the server's address. The test polls the resource-center info until an entry
 * named cell_dict appears, then compares the MD5 of the kept file with that of the served bytes.
 */
package com.tencent.wetype.plugin.hld.rescenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import com.tencent.wetap.business.WetapBusinessApi;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.pb.DictTypeOuterClass.DictType;
import com.tencent.wetype.pb.ImeDictDownloadItemOuterClass.ImeDictDownloadItem;
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem;
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict;
import com.tencent.wetype.pb.WtGetImeDictListConfig.GetImeDictListConfigResp;

import files.FileUtils;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A dictionary the server lists is downloaded from its CDN address, checked and kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class)
public class WxImeResFetcherTest {
    @Test
    public void listedDictionaryIsDownloadedAndKept() throws Exception {
        byte[] bytes = "a dictionary made for the run".getBytes("UTF-8");
        // Formats the MD5 as 32 lowercase hex digits; the %032x width keeps leading zeros that the
        // BigInteger would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        // Port 0 lets the system choose a free port, which is read back below to build the CDN
        // URL.
        HttpServer cdn = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        cdn.createContext("/", exchange -> {
            // Every path gets the same 200 answer with an exact Content-Length, so a full download
            // equals bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        cdn.start();
        try {
            ImeDictItem dict = ImeDictItem.newBuilder().setName("cell_dict").setUniqueID("cell_dict")
                    .setDictType(DictType.DictTypeCellDict).setVersion(1).setMd5(md5)
                    .setFull(ImeDictDownloadItem.newBuilder().setCdnUrl("http://localhost:" + cdn.getAddress().getPort() + "/cell")
                            .setMd5(md5).setDictSizeInByte(bytes.length)).build();
            // The reply is registered before the trigger, so the list request made by the update
            // gets it.
            WetapBusinessApi.serve(4814, 5, GetImeDictListConfigResp.newBuilder().addDictItemList(dict).setInterval(3600).build().toByteArray());
            WxImeResFetcher.INSTANCE.triggerResUpdate(0L, false, null, null, false, false, "", false, null, "test", null);
            ImeLocalCloudDict kept = null;
            // Polls up to 200 times, 50 ms apart (about 10 s), scanning the kept cloud
            // dictionaries by name on each turn.
            for (int i = 0; i < 200 && kept == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                for (ImeLocalCloudDict d : ImeResCenterUtil.INSTANCE.getCurrentInfo().getCloudDictsList()) {
                    if (d.getName().equals("cell_dict")) kept = d;
                }
            }
            assertNotNull(kept);
            assertEquals(md5, FileUtils.INSTANCE.md5(kept.getPath()));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            cdn.stop(0);
        }
    }
}
