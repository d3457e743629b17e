/*
 * CdnTransport variant used for PCDN expansion. It is always non-primary and keeps the parent's
 * remembered-IP lookup, but it builds range download requests instead of network section requests.
 */
package download.transport;

import download.IDownloaderTask;
import request.DownloadExecutor;
import app.wellenor.RangeDownloadTask;
import app.wellenor.SectionRequestBase;
import source.DownloaderDataSource;
import source.UrlTimeout;

import java.util.Map;

public final class PcdnTransport extends CdnTransport {
    public PcdnTransport(UrlTimeout urlTimeout, IDownloaderTask downloaderTask, CandidateChangeInfo candidateChangeInfo, Map<String, String> headers, boolean isMultiSection, DownloaderDataSource source, DownloadExecutor executor) {
        super(urlTimeout, false, downloaderTask, candidateChangeInfo, headers, isMultiSection, source, executor);
    }

    /**
     * Unlike the parent, no timeout config, request timeout or speed snapshot is passed, and
     * firstSection and lastSection are ignored.
     */
    @Override
    protected final SectionRequestBase newSectionRequest(CustomEmojiStatInfo statInfo, CustomEmojiStatInfo.SectionSpec section, boolean firstSection, boolean lastSection) {
        return new RangeDownloadTask(dataSource, statInfo, section, this, sectionListener);
    }
}
