/*
 * Section transport that remembers one preferred IP per host and builds network section requests
 * that carry a speed-stat snapshot. An address lookup first tries the remembered IP. Otherwise it
 * defers to the fallback executor and records the first address it returns. Marking the first
 * attempt swaps in the data source given at construction.
 */
package download.transport;

import download.IDownloaderTask;
import request.DownloadExecutor;
import app.wellenor.NetworkRequestTask;
import app.wellenor.SectionRequestBase;
import source.DownloaderDataSource;
import source.UrlTimeout;
import util.IpListUtils;
import app.log.Logger2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CdnTransport extends EmojiConfig implements DownloadExecutor {
    private static final String TAG = "halley-downloader-SectionTransportV2";

    /**
     * Host name mapped to the IP this transport last settled on; the owning control reads it when
     * it merges preferred IPs across all CdnTransports.
     */
    Map<String, InetAddress> resolvedHosts;
    private DownloadExecutor fallbackExecutor;
    private DownloaderDataSource sourceConfig;

    public CdnTransport(UrlTimeout urlTimeout, boolean primary, IDownloaderTask downloaderTask, CandidateChangeInfo candidateChangeInfo, Map<String, String> headers, boolean isMultiSection, DownloaderDataSource source, DownloadExecutor executor) {
        super(urlTimeout, primary, downloaderTask, candidateChangeInfo, headers, isMultiSection);
        this.resolvedHosts = new HashMap<>();
        this.sourceConfig = source;
        this.fallbackExecutor = executor;
    }

    @Override
    public final List<InetAddress> resolveAddresses(String host, List<InetAddress> addresses) {
        ArrayList<InetAddress> localArrayList = IpListUtils.copyOf(addresses);
        // 已记录的首选 IP 仍可用时直接使用
        if (IpListUtils.moveToFront(localArrayList, resolvedHosts.get(host), true, false)) {
            return localArrayList;
        }
        // The executor's first address becomes the host's remembered IP, so the next lookup for
        // this host can take the early return above.
        addresses = this.fallbackExecutor.resolveAddresses(host, addresses);
        resolvedHosts.put(host, addresses.get(0));
        Logger2.info(TAG, taskId + ":" + getTransportName() + "update firstIp, hostName:" + host + ", firstIp:" + addresses.get(0).getHostAddress());
        return addresses;
    }

    @Override
    protected SectionRequestBase newSectionRequest(CustomEmojiStatInfo statInfo, CustomEmojiStatInfo.SectionSpec section, boolean firstSection, boolean lastSection) {
        NetworkRequestTask localCDNTransportTask = new NetworkRequestTask(dataSource, timeoutConfig, statInfo, section, firstSection, this, dataSource.requestTimeout, sectionListener, lastSection, this);
        // Stores the current speed-stat snapshot on the new request as its starting value.
        localCDNTransportTask.startStat = speedStat.snapshot();
        return localCDNTransportTask;
    }

    @Override
    protected final void markFirstAttempt(boolean success, boolean fromRetry) {
        // Both arguments are ignored: the data source in use is replaced by the one passed to the
        // constructor, which is then flagged as marked.
        dataSource = sourceConfig;
        dataSource.firstAttemptMarked = true;
    }
}
